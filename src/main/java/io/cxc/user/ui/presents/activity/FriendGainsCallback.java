/*
 * Handles one page of a friend-gains request for FriendWelfareActivity and writes straight into
 * the activity's shared paging state. The activity's refreshing flag picks the mode. A refresh
 * replaces the adapter contents and clears noMore. Any other result appends the page, or, if the
 * page is empty, sets noMore and shows a toast. Each branch ends the SpringView pull animation,
 * and the progress shown at subscribe is hidden on completion.
 */
package io.cxc.user.ui.presents.activity;

import android.widget.Toast;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.ocrBean.FriendGainsListBean;
import io.reactivex.disposables.Disposable;

class FriendGainsCallback extends BaseObserver<FriendGainsListBean> {
    final FriendWelfareActivity activity;

    FriendGainsCallback(FriendWelfareActivity activity, IBaseView iBaseView) {
        super(iBaseView);
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.showProgress(R.string.loading);
    }

    @Override
    public void onNext(FriendGainsListBean friendGainsListBean) {
        // gainsList is overwritten with this page alone and is not accumulated across pages.
        activity.gainsList = friendGainsListBean.getData();
        if (activity.refreshing) {
            activity.refreshing = false;
            activity.noMore = false;
            activity.adapter.setNewData(activity.gainsList);
            activity.springView.onFinishFreshAndLoad();
        } else {
            if (null != activity.gainsList && !activity.gainsList.isEmpty()) {
                // Non-empty later pages are appended to the shown list.
                activity.adapter.addData(activity.gainsList);
                activity.springView.onFinishFreshAndLoad();
            } else {
                activity.noMore = true;
                Toast.makeText(activity, "没有更多", Toast.LENGTH_SHORT).show();
                activity.springView.onFinishFreshAndLoad();
            }
        }
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
    }
}
