/*
 * Connects each @BindView field of MerchantTakeOutDetailActivity to its view, found under the
 * given root view, and clears the fields again on unbind. The constructor must run before the
 * activity uses any bound field, and unbind may run only once.
 */
package io.cxc.user.ui.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.cxc.user.R;

public class MerchantTakeOutDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private MerchantTakeOutDetailActivity target;

  @UiThread
  public MerchantTakeOutDetailActivity_ViewBinding(MerchantTakeOutDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup is required: Butter Knife throws if the id is missing under source or the view
    // has another type, naming the field from the description string.
    target.ivBgCard = Utils.findRequiredViewAsType(source, R.id.iv_bg_card, "field 'ivBgCard'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.tab1Tv = Utils.findRequiredViewAsType(source, R.id.tab_1_tv, "field 'tab1Tv'", TextView.class);
    target.tab2Tv = Utils.findRequiredViewAsType(source, R.id.tab_2_tv, "field 'tab2Tv'", TextView.class);
    target.tab3Tv = Utils.findRequiredViewAsType(source, R.id.tab_3_tv, "field 'tab3Tv'", TextView.class);
    // cursor and background are declared as plain View, so they are fetched without a type cast.
    target.cursor = Utils.findRequiredView(source, R.id.cursor, "field 'cursor'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.tvNameStore = Utils.findRequiredViewAsType(source, R.id.tv_name_store, "field 'tvNameStore'", TextView.class);
    target.tvDispatchingTime = Utils.findRequiredViewAsType(source, R.id.tv_dispatching_time, "field 'tvDispatchingTime'", TextView.class);
    target.tvShopNotice = Utils.findRequiredViewAsType(source, R.id.tv_shop_notice, "field 'tvShopNotice'", TextView.class);
    target.rlStore = Utils.findRequiredViewAsType(source, R.id.rl_store, "field 'rlStore'", RelativeLayout.class);
    target.ivShopIcon = Utils.findRequiredViewAsType(source, R.id.iv_shop_icon, "field 'ivShopIcon'", ImageView.class);
    target.rlDown = Utils.findRequiredViewAsType(source, R.id.rl_down, "field 'rlDown'", RelativeLayout.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
    target.ivUp = Utils.findRequiredViewAsType(source, R.id.iv_up, "field 'ivUp'", ImageView.class);
    target.background = Utils.findRequiredView(source, R.id.background, "field 'background'");
    target.tvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'tvNoticeTitle'", TextView.class);
    target.tvDownNotice = Utils.findRequiredViewAsType(source, R.id.tv_down_notice, "field 'tvDownNotice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target, then clears the field before nulling views, so a repeated call hits the
    // check and throws instead of running twice.
    MerchantTakeOutDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference so the activity no longer holds views after unbinding; later
    // reads of these fields see null.
    target.ivBgCard = null;
    target.ivBack = null;
    target.tablayout = null;
    target.tab1Tv = null;
    target.tab2Tv = null;
    target.tab3Tv = null;
    target.cursor = null;
    target.mViewPager = null;
    target.tvNameStore = null;
    target.tvDispatchingTime = null;
    target.tvShopNotice = null;
    target.rlStore = null;
    target.ivShopIcon = null;
    target.rlDown = null;
    target.ivDown = null;
    target.ivUp = null;
    target.background = null;
    target.tvNoticeTitle = null;
    target.tvDownNotice = null;
  }
}
