/*
 * Presenter that holds a UserApi instance obtained through BasePresenter.getService.
 */
package io.cxc.user.ui.user.presenter;

import android.content.Context;

import io.cxc.user.api.UserApi;
import io.cxc.user.base.BasePresenter;

public class ServicePresenter extends BasePresenter{

    UserApi service;

    public ServicePresenter(Context context) {
        // context must be assigned before initService runs, because initService passes it to
        // getService.
        this.context=context;
        initService();
    }

    @Override
    protected void initService() {
        service=super.getService(UserApi.class,context);
    }
}
