package io.cxc.user.ui.red.activity;

import com.liaoinstan.springview.widget.SpringView;

class SpringRefreshListener implements SpringView.OnFreshListener {
    final RedPacketInfoActivity infoActivity;

    SpringRefreshListener(RedPacketInfoActivity mActivity) {
        infoActivity = mActivity;
    }

    @Override
    public void onLoadmore() {
        // The page advances only until an empty page has arrived; then the user is told there is no more.
        if (!infoActivity.noMore) {
            infoActivity.pageNo += 1;
            infoActivity.loadCommentPage();
        } else {
            infoActivity.showToast("没有更多");
            infoActivity.springView.onFinishFreshAndLoad();
        }

    }

    @Override
    public void onRefresh() {
        // Resets paging to page 1 before reloading the info.
        infoActivity.firstPage = true;
        infoActivity.pageNo = 1;
        infoActivity.loadRedPacketInfo();
    }
}
