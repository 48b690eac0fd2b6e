/*
 * Fills the shared list header with sent totals. maxText shows getRed_flow_num and sumText shows
 * getRed_menoy, and the labels are overwritten so that the layout shared with the received list
 * reads correctly. Progress shows on subscribe and hides on completion.
 */
package io.cxc.user.redpacket.publish.record;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.responsebean.GetallRedBean;
import io.reactivex.disposables.Disposable;

class SentStatsCallback extends BaseObserver<GetallRedBean> {
    final SentRedPacketFragment fragment;

    SentStatsCallback(SentRedPacketFragment fragment, IBaseView iBaseView) {
        super(iBaseView);
        this.fragment = fragment;
    }

    @Override
    public void onNext(GetallRedBean getallRedBean) {
        fragment.luckLabel.setText("影响人数（个）");
        // The empty-string concatenation converts the value to text, whatever its numeric type.
        fragment.maxText.setText(""+getallRedBean.getData().getRed_flow_num());
        fragment.sumText.setText(""+getallRedBean.getData().getRed_menoy());
        fragment.amountLabel.setText("发出金额（元）");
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
