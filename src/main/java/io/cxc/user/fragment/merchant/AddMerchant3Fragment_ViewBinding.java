/*
 * Connects the views of an inflated layout to AddMerchant3Fragment. The constructor looks up each
 * view by ID under the root, stores typed references in the fragment's fields, and attaches
 * debouncing click listeners to eleven views. All eleven listeners call the fragment's single
 * onViewClicked(View). The rl_id_handheld view has only a listener and no fragment field. unbind()
 * nulls the fields and detaches the listeners, and it may run once per binding.
 */
package io.cxc.user.fragment.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.cxc.user.R;
import io.cxc.user.weight.HorizontalStepView;

public class AddMerchant3Fragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null value means the bindings are already released.
   */
  private AddMerchant3Fragment target;

  /**
   * Every view that carries a listener is kept here so unbind() can remove it. rlIdHandheldClick
   * is the only reference to its view, since the fragment has no field for it.
   */
  private View rlIdFrontClick;
  private View rlIdBackClick;
  private View tvServiceRateClick;
  private View tvIndustryClick;
  private View tvBusinessScopeClick;
  private View tvLicenseExpireDateClick;
  private View tvLegalIdExpireDateClick;
  private View btnPreClick;
  private View btnNextClick;
  private View tvAddressClick;
  private View rlIdHandheldClick;

  /**
   * Any required ID missing under source, or bound to a view of the wrong class, raises
   * IllegalStateException with the quoted description in the message. Fields assigned before that
   * point stay set.
   */
  @UiThread
  public AddMerchant3Fragment_ViewBinding(final AddMerchant3Fragment target, View source) {
    this.target = target;

    View view;
    target.mStepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'mStepView'", HorizontalStepView.class);
    target.mIvIdFront = Utils.findRequiredViewAsType(source, R.id.iv_id_front, "field 'mIvIdFront'", ImageView.class);
    // The container gets the listener while the ImageView above only gets a field, so taps
    // anywhere in the container reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_id_front, "field 'mRlIdFront' and method 'onViewClicked'");
    target.mRlIdFront = Utils.castView(view, R.id.rl_id_front, "field 'mRlIdFront'", RelativeLayout.class);
    rlIdFrontClick = view;
    // Each DebouncingOnClickListener shares one global gate that is re-enabled by a post to the
    // main thread. A second tap on any bound view before that post runs is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Uses the captured final constructor parameter, so the view keeps the fragment reachable
        // until unbind() removes this listener.
        target.onViewClicked(clicked);
      }
    });
    target.mIvIdBack = Utils.findRequiredViewAsType(source, R.id.iv_id_back, "field 'mIvIdBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_id_back, "field 'mRlIdBack' and method 'onViewClicked'");
    target.mRlIdBack = Utils.castView(view, R.id.rl_id_back, "field 'mRlIdBack'", RelativeLayout.class);
    rlIdBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The EditTexts are field-only; their text is read through the fragment's fields, and no
    // listener is attached.
    target.mEtMerchantName = Utils.findRequiredViewAsType(source, R.id.et_merchant_name, "field 'mEtMerchantName'", EditText.class);
    target.mEtMerchantNameAbb = Utils.findRequiredViewAsType(source, R.id.et_merchant_name_abb, "field 'mEtMerchantNameAbb'", EditText.class);
    target.mEtLicenseNumber = Utils.findRequiredViewAsType(source, R.id.et_license_number, "field 'mEtLicenseNumber'", EditText.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    // TextViews such as mTvServiceRate are both fields and click targets. The fragment can react
    // to the tap and write the result back through the same field.
    view = Utils.findRequiredView(source, R.id.tv_service_rate, "field 'mTvServiceRate' and method 'onViewClicked'");
    target.mTvServiceRate = Utils.castView(view, R.id.tv_service_rate, "field 'mTvServiceRate'", TextView.class);
    tvServiceRateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_industry, "field 'mTvIndustry' and method 'onViewClicked'");
    target.mTvIndustry = Utils.castView(view, R.id.tv_industry, "field 'mTvIndustry'", TextView.class);
    tvIndustryClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_business_scope, "field 'mTvBusinessScope' and method 'onViewClicked'");
    target.mTvBusinessScope = Utils.castView(view, R.id.tv_business_scope, "field 'mTvBusinessScope'", TextView.class);
    tvBusinessScopeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_license_expire_date, "field 'mTvLicenseExpireDate' and method 'onViewClicked'");
    target.mTvLicenseExpireDate = Utils.castView(view, R.id.tv_license_expire_date, "field 'mTvLicenseExpireDate'", TextView.class);
    tvLicenseExpireDateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEtLegalName = Utils.findRequiredViewAsType(source, R.id.et_legal_name, "field 'mEtLegalName'", EditText.class);
    target.mEtLegalId = Utils.findRequiredViewAsType(source, R.id.et_legal_id, "field 'mEtLegalId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_legal_id_expire_date, "field 'mTvLegalIdExpireDate' and method 'onViewClicked'");
    target.mTvLegalIdExpireDate = Utils.castView(view, R.id.tv_legal_id_expire_date, "field 'mTvLegalIdExpireDate'", TextView.class);
    tvLegalIdExpireDateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The same btn_pre/btn_next IDs are used in AddMerchant2Fragment_ViewBinding, but each binding
    // looks them up only under its own source root.
    view = Utils.findRequiredView(source, R.id.btn_pre, "field 'mBtnPre' and method 'onViewClicked'");
    target.mBtnPre = Utils.castView(view, R.id.btn_pre, "field 'mBtnPre'", Button.class);
    btnPreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    btnNextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'mTvAddress' and method 'onViewClicked'");
    target.mTvAddress = Utils.castView(view, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    tvAddressClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Click-only binding: there is no cast and no fragment field, so the description names just
    // the method.
    view = Utils.findRequiredView(source, R.id.rl_id_handheld, "method 'onViewClicked'");
    rlIdHandheldClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMerchant3Fragment target = this.target;
    // Throws on a second call, so the owner must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the field clears, so the check above rejects any later call.
    this.target = null;

    // Removes the fragment's references to views, so the view hierarchy is not kept alive through
    // the fragment.
    target.mStepView = null;
    target.mIvIdFront = null;
    target.mRlIdFront = null;
    target.mIvIdBack = null;
    target.mRlIdBack = null;
    target.mEtMerchantName = null;
    target.mEtMerchantNameAbb = null;
    target.mEtLicenseNumber = null;
    target.mEtAddress = null;
    target.mTvServiceRate = null;
    target.mTvIndustry = null;
    target.mTvBusinessScope = null;
    target.mTvLicenseExpireDate = null;
    target.mEtLegalName = null;
    target.mEtLegalId = null;
    target.mTvLegalIdExpireDate = null;
    target.mBtnPre = null;
    target.mBtnNext = null;
    target.mTvAddress = null;

    // Detaching each listener drops the reference from the view back to the fragment. All of these
    // fields were set by the constructor, so none is null here.
    rlIdFrontClick.setOnClickListener(null);
    rlIdFrontClick = null;
    rlIdBackClick.setOnClickListener(null);
    rlIdBackClick = null;
    tvServiceRateClick.setOnClickListener(null);
    tvServiceRateClick = null;
    tvIndustryClick.setOnClickListener(null);
    tvIndustryClick = null;
    tvBusinessScopeClick.setOnClickListener(null);
    tvBusinessScopeClick = null;
    tvLicenseExpireDateClick.setOnClickListener(null);
    tvLicenseExpireDateClick = null;
    tvLegalIdExpireDateClick.setOnClickListener(null);
    tvLegalIdExpireDateClick = null;
    btnPreClick.setOnClickListener(null);
    btnPreClick = null;
    btnNextClick.setOnClickListener(null);
    btnNextClick = null;
    tvAddressClick.setOnClickListener(null);
    tvAddressClick = null;
    rlIdHandheldClick.setOnClickListener(null);
    rlIdHandheldClick = null;
  }
}
