/*
 * Gives ConvenientBanner a fixed item layout and builds a GuideViewHolder for each page view.
 * GuideViewHolder is an inner class, so it needs the held GuidePageActivity to construct it.
 */
package io.cxc.user.ui.splash.activity;

import android.view.View;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

class GuideHolderCreator implements CBViewHolderCreator {
    final GuidePageActivity activity;

    GuideHolderCreator(GuidePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public Holder createHolder(View itemView) {
        return activity.new GuideViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return 2131361970;
    }
}
