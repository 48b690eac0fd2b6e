/**
 * Stand-in for SpringView's container.DefaultFooter: a text footer that says pull / release /
 * loading.
 */
package com.liaoinstan.springview.container;

import android.content.Context;

public class DefaultFooter extends TextDragHander {

    public DefaultFooter(Context context) {
        super(context, "上拉加载更多", "松开加载更多", "正在加载...");
    }
}
