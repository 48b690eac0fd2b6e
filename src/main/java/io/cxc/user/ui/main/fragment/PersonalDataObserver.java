/*
 * Receives a NewPersonalDataBean response for MineNewFragment, showing the owner's progress
 * indicator on subscribe and hiding it on completion. A response with null data is ignored.
 */
package io.cxc.user.ui.main.fragment;

import io.cxc.user.base.IBaseView;
import io.cxc.user.date.SpUtils;
import io.cxc.user.entity.responsebean.NewPersonalDataBean;
import io.cxc.user.net.BaseObserver;
import io.reactivex.disposables.Disposable;

class PersonalDataObserver extends BaseObserver<NewPersonalDataBean> {
  final MineNewFragment owner;

  PersonalDataObserver(MineNewFragment owner, IBaseView baseView) {
    super(baseView);
    this.owner = owner;
  }

  @Override
  public void onNext(NewPersonalDataBean personalDataBean) {
    NewPersonalDataBean.DataBean dataBean = personalDataBean.getData();
    if (dataBean == null) {
      return;
    }
    owner.showPersonalData(dataBean);
    // The real-name status is saved to SpUtils only when it is 0, 1 or 2. Any other value leaves
    // the previously saved is_realname unchanged, although the data is still shown.
    if (personalDataBean.getData().getIs_realname() == 2) {
      SpUtils.put(owner.getActivity(), "is_realname", 2);
    } else if (personalDataBean.getData().getIs_realname() == 1) {
      SpUtils.put(owner.getActivity(), "is_realname", 1);
    } else if (personalDataBean.getData().getIs_realname() == 0) {
      SpUtils.put(owner.getActivity(), "is_realname", 0);
    }
  }

  @Override
  public void onComplete() {
    owner.hideProgress();
  }

  @Override
  public void onSubscribe(Disposable d) {
    owner.showProgress(2131558489);
  }
}
