/*
 * Fills the merchant screen from one reply: the nickname with a role label, the merchant count,
 * the avatar loaded with Glide, both profit figures and one page of the merchant list. The
 * activity's hasLoaded flag, set by MerchantLoadMoreListener, decides whether the page is appended
 * or replaces the list. The flag is cleared after each success and after a load-more failure.
 */
package io.cxc.user.ui.user.activity;

import com.bumptech.glide.Glide;

import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.responsebean.MyEnterShopsBean;
import io.reactivex.disposables.Disposable;

class MerchantInfoObserver extends BaseObserver<MyEnterShopsBean> {
  final MyMerchantActivity activity;

  MerchantInfoObserver(MyMerchantActivity activity, IBaseView view) {
    super(view);
    this.activity = activity;
  }

  @Override
  public void onNext(MyEnterShopsBean myEnterShopsBean) {
    MyEnterShopsBean.DataBean dataBean = myEnterShopsBean.getData();
    String name = "";
    // Role 3 and role 2 each add their own label to the nickname. Any other role leaves the name
    // as an empty string.
    if (dataBean.getRole_id() == 3) {
      name = dataBean.getNickname() + "(城市达人)";
    } else if (dataBean.getRole_id() == 2) {
      name = dataBean.getNickname() + "(普通代理)";
    }
    activity.mTvName.setText(name);
    activity.tvMerchantNum.setText("当前商户（户）：" + dataBean.getShop_count());
    //头像
    Glide.with(activity).load(dataBean.getPortrait()).into(activity.ivAgent);
    //今日收益
    activity.mTvTodayProfit.setText(dataBean.getMydayprofit());
    //累计收益
    activity.mTvTotalProfit.setText(dataBean.getMyallprofit());
    if (activity.hasLoaded) {
      // A load-more page is appended and the spinner reset. A null or empty page calls
      // loadMoreEnd, so the adapter stops asking for more.
      if (dataBean.getRes_list() != null && !dataBean.getRes_list().isEmpty()) {
        activity.merchantAdapter.addData(dataBean.getRes_list());
        activity.merchantAdapter.loadMoreComplete();
      } else {
        activity.merchantAdapter.loadMoreEnd();
      }
    } else {
      // A first or refreshed load replaces the whole list with whatever the reply holds.
      activity.merchantAdapter.replaceData(dataBean.getRes_list());
      activity.merchantAdapter.loadMoreComplete();
    }
    // Reset so the next reply replaces the list unless the load-more listener sets the flag again
    // first.
    activity.hasLoaded = false;
  }

  @Override
  public void onComplete() {
    activity.hideProgress();
  }

  @Override
  public void onError(Throwable e) {
    super.onError(e);
    // Only a load-more failure offers a retry of the same page and clears the flag. A failed
    // first load leaves the list as it was.
    if (activity.hasLoaded) {
      activity.merchantAdapter.loadMoreFail();
      activity.pageNo--;
      activity.hasLoaded = false;
    }
  }

  @Override
  public void onSubscribe(Disposable d) {
    activity.showProgress(2131558489);
  }
}
