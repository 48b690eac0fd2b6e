/*
 * Builds a UserApi service. Constructing it overwrites BasePresenter's static context, the same
 * one LoginPresenter.currentContext hands to the login subscribers.
 */
package io.cxc.user.presenter;

import android.content.Context;

import io.cxc.user.api.UserApi;
import io.cxc.user.base.BasePresenter;

public class ServicePresenter extends BasePresenter {

    UserApi apiService;

    public ServicePresenter(Context context) {
        BasePresenter.context = context;
        initService();
    }


    /**
     * 初始化网络请求接口
     */
    @Override
    protected void initService() {
        apiService = getService(UserApi.class, BasePresenter.context);
    }


}
