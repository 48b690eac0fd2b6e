package io.cxc.user.ui.presents.activity;

import io.cxc.user.base.IBaseView;
import io.cxc.user.date.AmountUtils;
import io.cxc.user.entity.ocrBean.WelfareApplyBean;
import io.cxc.user.net.BaseObserver;
import io.reactivex.disposables.Disposable;

/**
 * 福利申请订阅信息
 */
class WelfareApplyObserver extends BaseObserver<WelfareApplyBean> {
    /**
     * Activity whose views and stage are written from each result; the observer holds a
     * reference to it for as long as the subscription lives.
     */
    final WelfareApplyActivity activity;

    WelfareApplyObserver(WelfareApplyActivity activity, IBaseView baseView) {
        super(baseView);
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        // The progress shown in onSubscribe is hidden only here; onError only delegates to the
        // base observer and does not call hideProgress itself.
        activity.hideProgress();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.showProgress(2131558489);
    }

    @Override
    public void onNext(WelfareApplyBean response) {
        // A response without data leaves the stage and every view at their previous values.
        if (response.getData() != null) {
            WelfareApplyBean.DataBean dataBean = response.getData();

            activity.setStage(dataBean.getState());

            //体验金累计
            activity.expenseProfitView.setText("" + AmountUtils.format(dataBean.getExpense_profit()));
            //好友返利累加收益
            activity.friendProfitView.setText("" + AmountUtils.format(dataBean.getFriend_profit()));
            //累加收益
            activity.allProfitView.setText("" + AmountUtils.format(dataBean.getAll_profit()));

            activity.allExpenseView.setText("" + AmountUtils.format(dataBean.getAll_expense()));
            activity.friendExpenseView.setText("" + AmountUtils.format(dataBean.getFrined_expense()));

            //邀请好友
            activity.allFriendNumsView.setText(dataBean.getAll_friend_nums() + "");
            activity.effectFriendNumsView.setText(dataBean.getEfect_friend_nums() + "");
            //收益预测
            activity.predictProfitView.setText("" + AmountUtils.format(dataBean.getPredict_profit()));
            activity.effectProfitView.setText("" + AmountUtils.format(dataBean.getEfect_profit()));
        }
    }
}
