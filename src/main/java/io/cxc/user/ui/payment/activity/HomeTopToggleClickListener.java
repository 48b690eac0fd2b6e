package io.cxc.user.ui.payment.activity;

import android.view.View;

import io.cxc.user.R;

class HomeTopToggleClickListener implements View.OnClickListener {
    final HomeTopHarningsActivity activity;

    HomeTopToggleClickListener(HomeTopHarningsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The branch on q keeps the icon paired with filterView: down_grey after a(), up_grey
        // after e().
        if (activity.filterView.q) {
            activity.filterView.a();
            activity.setRightIcon(activity.getResources().getDrawable(R.mipmap.down_grey));

        } else {
            activity.filterView.e();
            activity.setRightIcon(activity.getResources().getDrawable(R.mipmap.up_grey));

        }

    }
}
