/*
 * Pull-to-refresh and load-more for HomeTopHarningsActivity, routed by pageType. Type 1 uses
 * consumePage with loadConsumeBills, and type 2 uses friendPage with loadFriendBills. Other values
 * send no request.
 */
package io.cxc.user.ui.payment.activity;

import com.liaoinstan.springview.widget.SpringView;

class HomeTopRefreshListener implements SpringView.OnFreshListener {
    final HomeTopHarningsActivity activity;


    HomeTopRefreshListener(HomeTopHarningsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // FriendEarningsSubscriber reads autoLoad to replace the list and reset filterShown.
        activity.autoLoad = true;
        if (activity.pageType == 1) {
            activity.consumePage = 1;
            activity.loadConsumeBills(false);
        } else if (activity.pageType == 2) {
            activity.friendPage = 1;
            activity.loadFriendBills(false);
        }

    }

    @Override
    public void onLoadmore() {
        // filterShown is set once an empty page was seen. The footer is closed here because no
        // request will run to close it.
        if (!activity.filterShown) {
            if (activity.pageType == 1) {
                activity.consumePage++;
                activity.loadConsumeBills(false);
            } else if (activity.pageType == 2) {
                activity.friendPage++;
                activity.loadFriendBills(false);
            }
        } else {
            activity.showToast("没有更多");
            activity.springView.onFinishFreshAndLoad();
        }
    }
}
