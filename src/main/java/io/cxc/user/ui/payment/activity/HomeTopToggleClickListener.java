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
        // The branch on added keeps the icon paired with filterView: down_grey after dismiss(),
        // up_grey after show().
        if (activity.filterView.added) {
            activity.filterView.dismiss();
            activity.setRightIcon(activity.getResources().getDrawable(R.mipmap.down_grey));

        } else {
            activity.filterView.show();
            activity.setRightIcon(activity.getResources().getDrawable(R.mipmap.up_grey));

        }

    }
}
