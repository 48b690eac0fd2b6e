/*
 * Binds MerchantFragment's view fields to views found by id under a layout root, and wires nine
 * clickable views to the fragment's click handlers. unbind then undoes all of it. The constructor
 * fills the fragment's fields and keeps its own references to the clickable views so that unbind
 * can detach their listeners later. Construction must come before unbind, and unbind may run only
 * once: a second call throws IllegalStateException because target has already been cleared.
 */
package io.cxc.user.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.youth.banner.Banner;

import io.cxc.user.R;

public class MerchantFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. It is set in the constructor and nulled by unbind, which uses that null
   * as its already-unbound marker.
   */
  private MerchantFragment target;

  /**
   * Only views that got click listeners are held here, so unbind can remove those listeners.
   * Display-only views are not kept.
   */
  private View rlCityView;
  private View ivArrowView;
  private View qllSearchView;
  private View ivTabLeftView;
  private View ivTabRightView;
  private View tvFoodView;
  private View tvHotelView;
  private View tvRecreationView;
  private View tvOtherView;

  /**
   * Every lookup uses findRequiredView or findRequiredViewAsType, which throw when source has no
   * view with that id. The description string names the field and handler for that error message,
   * so all of these ids must exist in the layout.
   */
  @UiThread
  public MerchantFragment_ViewBinding(final MerchantFragment target, View source) {
    this.target = target;

    View view;
    // A clickable view is found as a plain View first, cast into its typed field, and then kept in
    // rlCityView for unbinding.
    view = Utils.findRequiredView(source, R.id.rl_city, "field 'rlCity' and method 'onRlCityClicked'");
    target.rlCity = Utils.castView(view, R.id.rl_city, "field 'rlCity'", RelativeLayout.class);
    rlCityView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a rapid
    // double tap calls onRlCityClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlCityClicked();
      }
    });
    // Display-only views are found and cast in one step and get no listener.
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow' and method 'onIvArrowClicked'");
    target.ivArrow = Utils.castView(view, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    ivArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvArrowClicked();
      }
    });
    // qll_search is bound as a QMUILinearLayout. castView throws if the view at that id is of
    // another type.
    view = Utils.findRequiredView(source, R.id.qll_search, "field 'qllSearch' and method 'onQllSearchClicked'");
    target.qllSearch = Utils.castView(view, R.id.qll_search, "field 'qllSearch'", QMUILinearLayout.class);
    qllSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQllSearchClicked();
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.qllBanner = Utils.findRequiredViewAsType(source, R.id.qll_banner, "field 'qllBanner'", QMUILinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_tab_left, "field 'ivTabLeft' and method 'onIvTabLeftClicked'");
    target.ivTabLeft = Utils.castView(view, R.id.iv_tab_left, "field 'ivTabLeft'", ImageView.class);
    ivTabLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvTabLeftClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tab_right, "field 'ivTabRight' and method 'onIvTabRightClicked'");
    target.ivTabRight = Utils.castView(view, R.id.iv_tab_right, "field 'ivTabRight'", ImageView.class);
    ivTabRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvTabRightClicked();
      }
    });
    target.llOrderShow = Utils.findRequiredViewAsType(source, R.id.ll_order_show, "field 'llOrderShow'", LinearLayout.class);
    // The four category views follow the same pattern, each calling its own handler on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.tv_food, "field 'tvFood' and method 'onTvFoodClicked'");
    target.tvFood = Utils.castView(view, R.id.tv_food, "field 'tvFood'", TextView.class);
    tvFoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvFoodClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hotel, "field 'tvHotel' and method 'onTvHotelClicked'");
    target.tvHotel = Utils.castView(view, R.id.tv_hotel, "field 'tvHotel'", TextView.class);
    tvHotelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvHotelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recreation, "field 'tvRecreation' and method 'onTvRecreationClicked'");
    target.tvRecreation = Utils.castView(view, R.id.tv_recreation, "field 'tvRecreation'", TextView.class);
    tvRecreationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvRecreationClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other, "field 'tvOther' and method 'onTvOtherClicked'");
    target.tvOther = Utils.castView(view, R.id.tv_other, "field 'tvOther'", TextView.class);
    tvOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvOtherClicked();
      }
    });
    // The four sort radio buttons and their group are bound here without any listener.
    target.rbType = Utils.findRequiredViewAsType(source, R.id.rb_type, "field 'rbType'", RadioButton.class);
    target.rbPrice = Utils.findRequiredViewAsType(source, R.id.rb_price, "field 'rbPrice'", RadioButton.class);
    target.rbSales = Utils.findRequiredViewAsType(source, R.id.rb_sales, "field 'rbSales'", RadioButton.class);
    target.rbDistance = Utils.findRequiredViewAsType(source, R.id.rb_distance, "field 'rbDistance'", RadioButton.class);
    target.rgSort = Utils.findRequiredViewAsType(source, R.id.rg_sort, "field 'rgSort'", RadioGroup.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.rvMerchant = Utils.findRequiredViewAsType(source, R.id.rv_merchant, "field 'rvMerchant'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the field, so the rest of the method can still null
    // the fragment's fields.
    MerchantFragment target = this.target;
    // A second unbind finds target null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references into the view tree, so the views
    // can be collected once the fragment's view is gone.
    target.rlCity = null;
    target.tvCity = null;
    target.ivArrow = null;
    target.qllSearch = null;
    target.banner = null;
    target.qllBanner = null;
    target.ivTabLeft = null;
    target.ivTabRight = null;
    target.llOrderShow = null;
    target.tvFood = null;
    target.tvHotel = null;
    target.tvRecreation = null;
    target.tvOther = null;
    target.rbType = null;
    target.rbPrice = null;
    target.rbSales = null;
    target.rbDistance = null;
    target.rgSort = null;
    target.appBar = null;
    target.rvMerchant = null;
    target.springView = null;

    // Each clickable view loses its listener, whose anonymous class holds the final target. The
    // kept reference is then dropped.
    rlCityView.setOnClickListener(null);
    rlCityView = null;
    ivArrowView.setOnClickListener(null);
    ivArrowView = null;
    qllSearchView.setOnClickListener(null);
    qllSearchView = null;
    ivTabLeftView.setOnClickListener(null);
    ivTabLeftView = null;
    ivTabRightView.setOnClickListener(null);
    ivTabRightView = null;
    tvFoodView.setOnClickListener(null);
    tvFoodView = null;
    tvHotelView.setOnClickListener(null);
    tvHotelView = null;
    tvRecreationView.setOnClickListener(null);
    tvRecreationView = null;
    tvOtherView.setOnClickListener(null);
    tvOtherView = null;
  }
}
