/*
 * Reloads FriendWelfareActivity's gains list when the user switches tabs, and resets the shared
 * paging state first; a first or repeated selection only records the index.
 */
package io.cxc.user.ui.presents.activity;

import com.qmuiteam.qmui.widget.QMUITabSegment;

class TabSelectedListener implements QMUITabSegment.OnTabSelectedListener {
    final FriendWelfareActivity activity;

    TabSelectedListener(FriendWelfareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int index) {
        // tabType -1 means no tab has been recorded yet, so the first selection loads nothing; for
        // example, with tabType 0 and index 1 the state resets to page 1 and loadGains(1, 1) is
        // called.
        if (activity.tabType == -1 || activity.tabType == index) {
            activity.tabType = index;
        } else {
            activity.tabType = index;
            activity.refreshing = true;
            activity.noMore = false;
            activity.pageNum = 1;
            activity.loadGains(activity.tabType, activity.pageNum);
            activity.tabSegment.hideSignCountView(index);//隐藏未读消息数
        }
    }

    @Override
    public void onTabUnselected(int index) {

    }

    @Override
    public void onTabReselected(int index) {
        activity.tabSegment.hideSignCountView(index);//隐藏未读消息数
    }

    @Override
    public void onDoubleTap(int index) {

    }
}
