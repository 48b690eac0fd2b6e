package io.cxc.user.weight;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The steps bar of the merchant wizard: StepView's horizontal steps.
 */
public class HorizontalStepView extends com.baoyachi.stepview.HorizontalStepView {
    public HorizontalStepView(Context context) {
        super(context);
    }

    public HorizontalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
