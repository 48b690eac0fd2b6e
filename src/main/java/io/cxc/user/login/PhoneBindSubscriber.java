/*
 * Handles the reply to LoginPresenter.register. It saves the real-name flag, the user id, the
 * phone given at construction and a success flag to preferences, then starts MainActivity and
 * closes the code view. Every write uses the context last stored on BasePresenter.
 */
package io.cxc.user.login;

import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.responsebean.WeChatLoginBean;
import io.cxc.user.date.SpUtils;
import io.cxc.user.ui.main.activity.MainActivity;
import io.cxc.user.view.ICodeView;

class PhoneBindSubscriber extends BaseObserver<WeChatLoginBean> {

  private final LoginPresenter presenter;
  private final ICodeView view;

  private final String phone;

  PhoneBindSubscriber(LoginPresenter presenter, IBaseView view, String p,
      ICodeView v) {
    super(view);
    this.presenter = presenter;
    this.phone = p;
    this.view = v;
  }

  @Override
  public void onNext(WeChatLoginBean result) {

    // Only 0, 1 and 2 are saved. Any other value writes nothing, so a response with 3 keeps
    // whatever is_realname an earlier login stored.
    if (result.getData().getIs_realname() == 2){
      SpUtils.put(LoginPresenter.currentContext(), "is_realname", 2);
    } else  if (result.getData().getIs_realname() == 1){
      SpUtils.put(LoginPresenter.currentContext(), "is_realname", 1);
    } else  if (result.getData().getIs_realname() == 0){
      SpUtils.put(LoginPresenter.currentContext(), "is_realname", 0);
    }

    SpUtils.put(LoginPresenter.currentContext(), "USER_ID", result.getData().getUser_id());
    SpUtils.put(LoginPresenter.currentContext(), "PHONE", phone);
    SpUtils.put(LoginPresenter.currentContext(), "SUCCEED", true);

    // The activity starts from the shared BasePresenter context, which is whatever the most
    // recently constructed presenter assigned.
    MainActivity.start(LoginPresenter.currentContext());
    view.close();

  }
}
