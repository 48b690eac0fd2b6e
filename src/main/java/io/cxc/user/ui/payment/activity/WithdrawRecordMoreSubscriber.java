/*
 * Appends a further page of withdrawal records to WithdrawRecordActivity's adapter. A null or
 * empty page counts as the end of the list. It sets the activity's loading flag, which
 * WithdrawRecordRefreshListener reads to stop load-more, and shows a toast.
 */
package io.cxc.user.ui.payment.activity;

import android.widget.Toast;

import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.responsebean.UserCashRecordBean;
import io.reactivex.disposables.Disposable;

import java.util.List;

class WithdrawRecordMoreSubscriber extends BaseObserver<UserCashRecordBean> {
    final WithdrawRecordActivity activity;

    WithdrawRecordMoreSubscriber(WithdrawRecordActivity activity,
                                 IBaseView view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.showLoading();
    }

    @Override
    public void onNext(UserCashRecordBean result) {
        List<UserCashRecordBean.DataBean> data = result.getData();
        // pageNum was advanced before this request and stays advanced. A refresh resets it to 1
        // and clears loading through the load or reload subscriber.
        if (data == null || data.isEmpty()) {
            activity.loading = true;
            Toast.makeText(activity, "没有更多", Toast.LENGTH_SHORT).show();
            activity.refreshView.onFinishFreshAndLoad();
        } else {
            activity.adapter.addData(data);
            activity.refreshView.onFinishFreshAndLoad();
        }
    }

    @Override
    public void onComplete() {
        // The animation is ended again here, covering completion after either onNext branch.
        activity.hideProgress();
        activity.refreshView.onFinishFreshAndLoad();
    }
}
