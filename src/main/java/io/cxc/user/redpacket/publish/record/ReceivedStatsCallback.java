/*
 * Fills the shared list header with received totals, the sum and the maximum of money got. The
 * labels are set in code because SentStatsCallback fills the same header layout with other values.
 * Progress shows on subscribe and hides on completion.
 */
package io.cxc.user.redpacket.publish.record;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.responsebean.GetallRedBean;
import io.reactivex.disposables.Disposable;

class ReceivedStatsCallback extends BaseObserver<GetallRedBean> {
    final ReceivedRedPacketFragment fragment;

    ReceivedStatsCallback(ReceivedRedPacketFragment fragment, IBaseView iBaseView) {
        super(iBaseView);
        this.fragment = fragment;
    }

    @Override
    public void onNext(GetallRedBean getallRedBean) {
        fragment.luckLabel.setText("最佳手气（元）");
        // Concatenating with an empty string turns the value into text, whatever its numeric type.
        fragment.sumText.setText(""+getallRedBean.getData().getSum_get_money());
        fragment.maxText.setText(""+getallRedBean.getData().getMax_get_money());
        fragment.amountLabel.setText("收到金额（元）");
    }

    @Override
    public void onComplete() {
        fragment.hideProgress();
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        fragment.showProgress(R.string.content_loading);
    }
}
