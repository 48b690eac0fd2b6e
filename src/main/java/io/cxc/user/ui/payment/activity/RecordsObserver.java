/*
 * Applies one page of income records to ToMeAccountingRecordsActivity, updating the total sum text
 * and the adapter and ending the SpringView refresh or load animation. It reads and writes the
 * activity's hasMore and isLoading flags, which RecordsRefreshListener also sets, so the two
 * classes together decide whether a page replaces or extends the list.
 */
package io.cxc.user.ui.payment.activity;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.bean.UserGainRecordingBean;
import io.reactivex.disposables.Disposable;

class RecordsObserver extends BaseObserver<UserGainRecordingBean> {

    final ToMeAccountingRecordsActivity activity;

    final boolean refresh;

    RecordsObserver(ToMeAccountingRecordsActivity activity, IBaseView IBaseView, boolean refresh) {
        super(IBaseView);
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onNext(UserGainRecordingBean userGainRecordingBean) {
        UserGainRecordingBean.DataBean dataBean = userGainRecordingBean.getData();
        // hasMore is set true by a pull-to-refresh, so this branch treats the page as fresh data
        // and replaces the list, then clears both flags so later loads can append.
        if (activity.hasMore) {
            //下拉刷新后重置数据
            activity.tvSumMoney.setText("￥" + dataBean.getSum_money());
            activity.hasMore = false;
            activity.isLoading = false;
            activity.adapter.replaceData(dataBean.getRecording());
            activity.springView.onFinishFreshAndLoad();
            return;
        }
        if (dataBean.getRecording() != null && !dataBean.getRecording().isEmpty()) {
            //本页有数据
            activity.tvSumMoney.setText("￥" + dataBean.getSum_money());
            if (refresh) {
                activity.adapter.replaceData(dataBean.getRecording());
            } else {
                activity.adapter.addData(dataBean.getRecording());
            }
            activity.springView.onFinishFreshAndLoad();
        } else {
            if (refresh) {
                activity.tvSumMoney.setText("￥" + dataBean.getSum_money());
                activity.adapter.replaceData(dataBean.getRecording());
            } else {
                //最后一页无数据
                activity.isLoading = true;
                activity.showToast("没有更多");
                activity.springView.onFinishFreshAndLoad();
            }
        }
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.showProgress(R.string.loading);
    }
}
