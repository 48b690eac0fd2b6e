/*
 * Reacts to guide page changes by showing GuidePageActivity's skip button only on position 2, the
 * last of the three non-looping pages, and hiding it elsewhere. It reads the activity's
 * package-private fields directly, and the scroll callbacks are left empty.
 */
package io.cxc.user.ui.splash.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bigkoo.convenientbanner.listener.OnPageChangeListener;

class PageChangeListener implements OnPageChangeListener {
    final GuidePageActivity activity;

    PageChangeListener(GuidePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 2) {
            activity.skipButton.setVisibility(View.VISIBLE);
            activity.banner.setPointViewVisible(false);
        } else {
            activity.skipButton.setVisibility(View.GONE);
            activity.banner.setPointViewVisible(false);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }
}
