/**
 * Stand-in for ConvenientBanner's Holder: a RecyclerView view holder for one banner page. The
 * constructor hands the item view to initView; updateUI shows one data item.
 */
package com.bigkoo.convenientbanner.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class Holder<T> extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
