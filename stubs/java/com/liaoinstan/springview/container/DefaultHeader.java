/**
 * Stand-in for SpringView's container.DefaultHeader: a text header that says pull / release /
 * refreshing.
 */
package com.liaoinstan.springview.container;

import android.content.Context;

public class DefaultHeader extends TextDragHander {

    public DefaultHeader(Context context) {
        super(context, "下拉刷新", "松开刷新数据", "正在刷新...");
    }
}
