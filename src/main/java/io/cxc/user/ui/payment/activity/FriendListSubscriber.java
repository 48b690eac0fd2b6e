/*
 * Applies a friend-list page to levelTwoFriendsActivity. The activity's refreshing flag, set by a
 * pull-to-refresh and initially true for the first load, chooses replacing over appending. An
 * empty appended page sets noMore, which stops FriendListRefreshListener from paging further.
 */
package io.cxc.user.ui.payment.activity;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.FriendEarningsBean;
import io.reactivex.disposables.Disposable;

import java.util.List;

class FriendListSubscriber extends BaseObserver<FriendEarningsBean> {
    final levelTwoFriendsActivity activity;

    FriendListSubscriber(levelTwoFriendsActivity activity,
                         IBaseView view) {
        super(view);
        this.activity = activity;
    }


    @Override
    public void onSubscribe(Disposable d) {
        activity.showProgress(R.string.loading);
    }

    @Override
    public void onNext(FriendEarningsBean bean) {
        List<FriendEarningsBean.DataBean> data = bean.getData();
        // Clearing refreshing makes later pages append. noMore is reset because the list starts
        // over from page 1.
        if (activity.refreshing) {
            activity.refreshing = false;
            activity.noMore = false;
            activity.adapter.replaceData(data);
            activity.springView.onFinishFreshAndLoad();
        } else {
            // pageNo was already advanced for this request and is not rolled back. Only a refresh
            // sets it to 1 again.
            if (data == null || data.isEmpty()) {
                activity.noMore = true;
                activity.showToast("没有更多");
                activity.springView.onFinishFreshAndLoad();
            } else {
                activity.adapter.addData(data);
                activity.springView.onFinishFreshAndLoad();
            }
        }
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
        activity.springView.onFinishFreshAndLoad();
    }
}
