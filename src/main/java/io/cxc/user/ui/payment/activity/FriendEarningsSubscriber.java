/*
 * Fills HomeTopHarningsActivity with one page of friend earnings: three amounts, the friend's
 * portrait and nickname, and the friend list. A caller-set replaceMode forces the list to be
 * replaced. Otherwise the activity's autoLoad flag, set by a pull-to-refresh, chooses between
 * replacing and appending. An empty appended page sets filterShown, which blocks further
 * load-more. Every onNext branch ends the SpringView refresh/load animation.
 */
package io.cxc.user.ui.payment.activity;

import com.bumptech.glide.Glide;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.responsebean.UserFriendEarningsBean;
import io.reactivex.disposables.Disposable;

import java.util.List;

class FriendEarningsSubscriber extends BaseObserver<UserFriendEarningsBean> {
    final HomeTopHarningsActivity activity;
    final boolean replaceMode;

    FriendEarningsSubscriber(HomeTopHarningsActivity activity,
                             IBaseView view, boolean replaceMode) {
        super(view);
        this.activity = activity;
        this.replaceMode = replaceMode;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.showProgress(R.string.loading);
    }

    @Override
    public void onNext(UserFriendEarningsBean bean) {
        List<UserFriendEarningsBean.DataBean.FriendListBean> data
                = bean.getData().getFriend_list();
        // Each amount is shown as its string form, and when it equals zero an extra "0" is
        // appended to that text; the same pattern repeats below.
        if (bean.getData().getConsume_profit() == 0) {
            activity.tvFriendEarnings.setText(bean.getData().getConsume_profit() + "0");
        } else {
            activity.tvFriendEarnings.setText(bean.getData().getConsume_profit() + "");
        }
        if (bean.getData().getConsume_money() == 0) {
            activity.tvAddEarnings.setText(bean.getData().getConsume_money() + "0");
        } else {
            activity.tvAddEarnings.setText(bean.getData().getConsume_money() + "");
        }
        Glide.with(activity).load(bean.getData().getPortrait()).into(activity.ivIcon);
        activity.tvFriendName.setText(bean.getData().getNickname());
        if (bean.getData().getProfit() == 0) {
            activity.tvEarnings.setText(bean.getData().getProfit() + "0");
        } else {
            activity.tvEarnings.setText(bean.getData().getProfit() + "");
        }
        // In replaceMode the list is replaced without touching autoLoad or filterShown.
        if (replaceMode) {
            activity.adapter.replaceData(data);
            activity.springView.onFinishFreshAndLoad();
        } else {
            // autoLoad marks a pull-to-refresh. Clearing it makes later pages append, and
            // resetting filterShown lets load-more run again on the fresh first page.
            if (activity.autoLoad) {
                activity.autoLoad = false;
                activity.filterShown = false;
                activity.adapter.replaceData(data);
                activity.springView.onFinishFreshAndLoad();
            } else {
                // A null or empty page on load-more is taken as the end. filterShown then stays
                // true until the next refresh resets it.
                if (data == null || data.isEmpty()) {
                    activity.filterShown = true;
                    activity.showToast("没有更多");
                    activity.springView.onFinishFreshAndLoad();
                } else {
                    activity.adapter.addData(data);
                    activity.springView.onFinishFreshAndLoad();
                }
            }
        }
    }

    @Override
    public void onComplete() {
        // The animation is ended again on completion, whichever onNext branch ran.
        activity.hideProgress();
        activity.springView.onFinishFreshAndLoad();
    }
}
