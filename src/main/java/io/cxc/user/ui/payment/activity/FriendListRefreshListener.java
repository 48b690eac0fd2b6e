/*
 * Drives paging for levelTwoFriendsActivity. Pull-down resets to page 1 and sets refreshing, so
 * the next result replaces the list. Pull-up requests the next page unless noMore is set.
 */
package io.cxc.user.ui.payment.activity;

import com.liaoinstan.springview.widget.SpringView;

class FriendListRefreshListener implements SpringView.OnFreshListener {
    final levelTwoFriendsActivity activity;

    FriendListRefreshListener(levelTwoFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshing = true;
        activity.pageNo = 1;
        activity.loadFriends();
    }

    @Override
    public void onLoadmore() {
        // With noMore set no request is made, so the footer has to be closed here directly.
        if (!activity.noMore) {
            activity.pageNo++;
            activity.loadFriends();
        } else {
            activity.showToast("没有更多");
            activity.springView.onFinishFreshAndLoad();
        }
    }
}
