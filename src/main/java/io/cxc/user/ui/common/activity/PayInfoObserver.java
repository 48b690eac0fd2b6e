/*
 * Fills the pay screen from the payer info response. The amount goes into both the amount field
 * and the total, the field is locked against editing, and the portrait is either loaded or its
 * view hidden.
 */
package io.cxc.user.ui.common.activity;

import android.view.View;

import io.cxc.user.base.IBaseView;
import io.cxc.user.date.ImagePicker;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.responsebean.UserPayInfoBean;
import io.reactivex.disposables.Disposable;

class PayInfoObserver extends BaseObserver<UserPayInfoBean> {
    final CommonPayActivity activity;

    PayInfoObserver(CommonPayActivity activity, IBaseView view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void onNext(UserPayInfoBean userPayInfoBean) {
        // Appending an empty string turns the amount into text.
        activity.etMoney.setText(userPayInfoBean.getData().getSure_money() + "");
        activity.tvTotal.setText(userPayInfoBean.getData().getSure_money() + "");
        // Clearing both focus flags stops the user from changing an amount that the server has
        // fixed.
        activity.etMoney.setFocusable(false);
        activity.etMoney.setFocusableInTouchMode(false);
        // A null or empty portrait hides the header image instead of loading it.
        if (userPayInfoBean.getData().getPortrait() == null || userPayInfoBean.getData().getPortrait().isEmpty()) {
            activity.ivHeader.setVisibility(View.GONE);
        } else {
            ImagePicker.loadImage(activity, userPayInfoBean.getData().getPortrait(), activity.ivHeader);
        }
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.showProgress(2131558489);
    }
}
