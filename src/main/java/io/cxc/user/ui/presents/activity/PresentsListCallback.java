/*
 * Applies one page of the presents list to PresentsListActivity, and the activity's loading flag
 * chooses between appending a load-more page and replacing the list on refresh. An empty load-more
 * page sets noMore, so PresentsRefreshListener stops requesting further pages; a refresh clears
 * noMore again. Every path ends the SpringView animation.
 */
package io.cxc.user.ui.presents.activity;

import android.widget.Toast;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.ocrBean.PresentsListBean;
import io.reactivex.disposables.Disposable;

import java.util.List;

class PresentsListCallback extends BaseObserver<PresentsListBean> {
    final PresentsListActivity activity;

    PresentsListCallback(PresentsListActivity activity, IBaseView iBaseView) {
        super(iBaseView);
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.showProgress(R.string.loading);
    }

    @Override
    public void onNext(PresentsListBean presentsListBean) {
        List<PresentsListBean.DataBean> data = presentsListBean.getData();
        if (activity.loading) {
            if (null != data && !data.isEmpty()) {
                activity.adapter.addData(data);
                activity.springView.onFinishFreshAndLoad();
            } else {
                activity.noMore = true;
                Toast.makeText(activity, "没有更多", Toast.LENGTH_SHORT).show();
                activity.springView.onFinishFreshAndLoad();
            }
        } else {
            activity.noMore = false;
            // A refresh replaces the data without the emptiness check used for load-more.
            activity.adapter.replaceData(presentsListBean.getData());
            activity.springView.onFinishFreshAndLoad();
        }
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
    }
}
