package io.cxc.user.widget;

import android.content.Context;

/**
 * 商品列表分割线: the same line as ListDividerDecoration, under the name the order detail uses.
 */
public class LineItemDecoration extends ListDividerDecoration {

    public LineItemDecoration(Context context, int orientation, int dividerSize, int color) {
        super(context, orientation, dividerSize, color);
    }
}
