/*
 * Loads branch information for the bank selection screen. A loading indicator shows from subscribe
 * until completion, and the returned list is kept on the activity and handed to its adapter.
 */
package io.cxc.user.ui.merchants;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.entity.merchants.BranchInformationBean;
import io.cxc.user.net.BaseObserver;
import io.reactivex.disposables.Disposable;

class BranchInfoObserver extends BaseObserver<BranchInformationBean> {
    final SelectBankActivity activity;

    BranchInfoObserver(SelectBankActivity activity, IBaseView view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void onNext(BranchInformationBean branchInformationBean) {
        // The list is kept on the activity as well as in the adapter, so the activity can read it
        // directly.
        activity.branches = branchInformationBean.getData();

        activity.adapter.addData(activity.branches);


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
