/*
 * Presenter that stores the context and, during construction, creates the UserApi service through
 * BasePresenter.getService. It adds nothing beyond that.
 */
package io.cxc.user.ui.merchants.presenter;

import android.content.Context;

import io.cxc.user.api.UserApi;
import io.cxc.user.base.BasePresenter;

public class BankPresenter extends BasePresenter {
    /**
     * 初始化
     */
    public BankPresenter(Context context) {
        this.context = context;
        initService();
    }

    @Override
    protected void initService() {
        super.getService(UserApi.class, context);
    }
}
