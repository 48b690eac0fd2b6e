/*
 * Forces a relative layout to be as tall as it is wide by measuring its content with the width as
 * both dimensions.
 */
package io.cxc.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * @ClassName: SquareRelativeLayout
 * @Description: 自定义一个能形成正方形的RelativeLayout
 */
public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);

        // The width spec, made EXACTLY, is passed for both sides, so the final measured size
        // replaces the one set above. A 300 by 500 slot gives a 300 by 300 square.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        //这里将宽度作为重新测量View的高度的标准
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
