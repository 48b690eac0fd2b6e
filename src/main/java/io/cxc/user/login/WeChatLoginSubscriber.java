/*
 * Handles the reply to LoginPresenter.loginByWeChat and branches on the response state. State 0
 * finishes the login: MainActivity starts, SUCCEED is stored and the view closes. Any other state
 * keeps the whole response on the BaseApplication singleton, sets TAG_BIND_FROME to 1 and posts a
 * LoginFragmentChangeEvent(3) on the default EventBus, leaving the view open.
 */
package io.cxc.user.login;

import org.greenrobot.eventbus.EventBus;

import io.cxc.user.base.BaseApplication;
import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.event.LoginFragmentChangeEvent;
import io.cxc.user.entity.responsebean.WeChatLoginBean;
import io.cxc.user.date.SpUtils;
import io.cxc.user.ui.main.activity.MainActivity;
import io.cxc.user.view.ILoginView;

class WeChatLoginSubscriber extends BaseObserver<WeChatLoginBean> {

    private final LoginPresenter presenter;
    private final ILoginView view;

    WeChatLoginSubscriber(LoginPresenter presenter, IBaseView view, ILoginView v) {
        super(view);
        this.presenter = presenter;
        this.view =  v;
    }

    @Override
    public void onNext(WeChatLoginBean result) {

        // As in the other login subscribers, only 0, 1 and 2 are written, and other values leave
        // the stored flag unchanged.
        if (result.getData().getIs_realname() == 2){
            SpUtils.put(LoginPresenter.currentContext(), "is_realname", 2);
        } else  if (result.getData().getIs_realname() == 1){
            SpUtils.put(LoginPresenter.currentContext(), "is_realname", 1);
        } else  if (result.getData().getIs_realname() == 0){
            SpUtils.put(LoginPresenter.currentContext(), "is_realname", 0);
        }
        // USER_ID is saved before the branch, so it is written even when the state is not 0 and
        // SUCCEED is not written.
        SpUtils.put(LoginPresenter.currentContext(), "USER_ID", result.getData().getUser_id());

        if (result.getData().getState() == 0) {

            MainActivity.start(LoginPresenter.currentContext());

            SpUtils.put(LoginPresenter.currentContext(), "SUCCEED", true);
            view.close();

        } else {
            // The event carries only a number, so the response is reachable afterwards only
            // through the application object.
            BaseApplication.getInstance().setWeChatLoginBean(result);

            SpUtils.put(LoginPresenter.currentContext(), "TAG_BIND_FROME", 1);
            EventBus.getDefault().post(new LoginFragmentChangeEvent(3));
        }

    }
}
