/*
 * Applies one earnings response to HomeTopHarningsActivity: three totals go into its text views,
 * then the list is replaced or extended. The choice rests on the constructor's refresh flag and
 * the activity's autoLoad flag, which are read alongside its adapter and springView.
 */
package io.cxc.user.ui.payment.activity;

import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.responsebean.UserConsumeEarningsBean;
import io.reactivex.disposables.Disposable;

import java.util.List;

class ConsumeEarningsObserver extends BaseObserver<UserConsumeEarningsBean> {

    final HomeTopHarningsActivity activity;
    final boolean refresh;

    ConsumeEarningsObserver(HomeTopHarningsActivity activity, IBaseView baseView, boolean refresh) {
        super(baseView);
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onNext(UserConsumeEarningsBean baseBean) {
        List<UserConsumeEarningsBean.DataBean.ConsumeListBean> mData = baseBean.getData().getConsume_list();
        activity.tvAddEarnings.setText(baseBean.getData().getConsume_profit() + "");
        activity.tvFriendEarnings.setText(baseBean.getData().getConsume_money() + "");
        activity.tvEarnings.setText(baseBean.getData().getSum_profit() + "");

        if (refresh) {
            activity.adapter.replaceData(mData);
            activity.springView.onFinishFreshAndLoad();
        } else {
            // Without refresh, autoLoad marks the first load: clearing it here makes later
            // non-refresh responses append, and filterShown is reset.
            if (activity.autoLoad) {
                activity.autoLoad = false;
                activity.filterShown = false;
                activity.adapter.replaceData(mData);
                activity.springView.onFinishFreshAndLoad();
            } else {
                // Otherwise this is a next-page response; an empty or null list sets filterShown
                // and shows a toast instead of touching the adapter.
                if (mData == null || mData.isEmpty()) {
                    activity.filterShown = true;
                    activity.showToast("没有更多");
                    activity.springView.onFinishFreshAndLoad();
                } else {
                    activity.adapter.addData(mData);
                    activity.springView.onFinishFreshAndLoad();
                }
            }
        }
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
        // Also stops the SpringView here, so its animation ends even if no item arrived.
        activity.springView.onFinishFreshAndLoad();
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.showProgress(2131558489);
    }
}
