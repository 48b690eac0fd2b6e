/*
 * Holds a UserApi service created from the given context as soon as the presenter is constructed.
 */
package io.cxc.user.presenter2;

import android.content.Context;

import io.cxc.user.api.UserApi;
import io.cxc.user.base.BasePresenter;

/**
 * 网络请求对象的P层
 */
public class ServicePresenter extends BasePresenter {
    UserApi service;

    public ServicePresenter(Context context) {
        // The context must be set before initService, because getService uses it to build the
        // UserApi.
        this.context = context;
        initService();
    }

    @Override
    protected void initService() {
        service = getService(UserApi.class, context);
    }
}
