/*
 * Binds the views of the settle-account screen to fields of MerchantSettleAccountActivity, and
 * clears them again when unbind is called. The constructor looks up each view by resource id
 * inside source and casts it to the field's type, so the activity can use these fields only after
 * the constructor has run. Most rows come as a pair: a tv TextView that shows the value and an rl
 * RelativeLayout that holds it. unbind reverses the lookups and works only once per binding.
 */
package io.cxc.user.ui.merchants;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.cxc.user.R;

public class MerchantSettleAccountActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity from the constructor until unbind runs. A null value marks the
   * bindings as already cleared.
   */
  private MerchantSettleAccountActivity target;

  /**
   * Each Utils.findRequiredViewAsType call throws an IllegalStateException if source has no view
   * with that id or the view has another type. The quoted "field '...'" text only names the field
   * in that error message.
   */
  @UiThread
  public MerchantSettleAccountActivity_ViewBinding(MerchantSettleAccountActivity target,
      View source) {
    this.target = target;

    target.tvSettleAccountType = Utils.findRequiredViewAsType(source, R.id.tv_settle_account_type, "field 'tvSettleAccountType'", TextView.class);
    target.rlSettleAccountType = Utils.findRequiredViewAsType(source, R.id.rl_settle_account_type, "field 'rlSettleAccountType'", RelativeLayout.class);
    target.tvBankAccountPeo = Utils.findRequiredViewAsType(source, R.id.tv_bank_account_peo, "field 'tvBankAccountPeo'", TextView.class);
    target.rlBankAccountPeo = Utils.findRequiredViewAsType(source, R.id.rl_bank_account_peo, "field 'rlBankAccountPeo'", RelativeLayout.class);
    target.tvBankAccountNo = Utils.findRequiredViewAsType(source, R.id.tv_bank_account_no, "field 'tvBankAccountNo'", TextView.class);
    target.rlBankAccountNo = Utils.findRequiredViewAsType(source, R.id.rl_bank_account_no, "field 'rlBankAccountNo'", RelativeLayout.class);
    // textView2 and tvSave are bound without a matching rl row layout.
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.tvBankPhoneNo = Utils.findRequiredViewAsType(source, R.id.tv_bank_phone_no, "field 'tvBankPhoneNo'", TextView.class);
    target.rlBankPhoneNo = Utils.findRequiredViewAsType(source, R.id.rl_bank_phone_no, "field 'rlBankPhoneNo'", RelativeLayout.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.rlAccount = Utils.findRequiredViewAsType(source, R.id.rl_account, "field 'rlAccount'", RelativeLayout.class);
    target.tvZHSF = Utils.findRequiredViewAsType(source, R.id.tv_ZHSF, "field 'tvZHSF'", TextView.class);
    target.rlZHSF = Utils.findRequiredViewAsType(source, R.id.rl_ZHSF, "field 'rlZHSF'", RelativeLayout.class);
    target.tvZHS = Utils.findRequiredViewAsType(source, R.id.tv_ZHS, "field 'tvZHS'", TextView.class);
    target.rlZHS = Utils.findRequiredViewAsType(source, R.id.rl_ZHS, "field 'rlZHS'", RelativeLayout.class);
    target.tvZHQX = Utils.findRequiredViewAsType(source, R.id.tv_ZHQX, "field 'tvZHQX'", TextView.class);
    target.rlZHQX = Utils.findRequiredViewAsType(source, R.id.rl_ZHQX, "field 'rlZHQX'", RelativeLayout.class);
    target.tvZhName = Utils.findRequiredViewAsType(source, R.id.tv_zh_name, "field 'tvZhName'", TextView.class);
    target.rlZhName = Utils.findRequiredViewAsType(source, R.id.rl_zh_name, "field 'rlZhName'", RelativeLayout.class);
    target.tvSfzhm = Utils.findRequiredViewAsType(source, R.id.tv_sfzhm, "field 'tvSfzhm'", TextView.class);
    target.rlSfzhm = Utils.findRequiredViewAsType(source, R.id.rl_sfzhm, "field 'rlSfzhm'", RelativeLayout.class);
    target.tvSfzyxq = Utils.findRequiredViewAsType(source, R.id.tv_sfzyxq, "field 'tvSfzyxq'", TextView.class);
    target.rlSfzyxq = Utils.findRequiredViewAsType(source, R.id.rl_sfzyxq, "field 'rlSfzyxq'", RelativeLayout.class);
    target.tvFj = Utils.findRequiredViewAsType(source, R.id.tv_fj, "field 'tvFj'", TextView.class);
    target.rlFj = Utils.findRequiredViewAsType(source, R.id.rl_fj, "field 'rlFj'", RelativeLayout.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  /**
   * Must be called at most once for each binding. It gives the views up so the activity holds no
   * references to them once it is torn down.
   */
  @Override
  @CallSuper
  public void unbind() {
    MerchantSettleAccountActivity target = this.target;
    // A second call fails here, because the line below cleared this.target on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any call to unbind that comes back in
    // during the nulling also fails at the check above.
    this.target = null;

    target.tvSettleAccountType = null;
    target.rlSettleAccountType = null;
    target.tvBankAccountPeo = null;
    target.rlBankAccountPeo = null;
    target.tvBankAccountNo = null;
    target.rlBankAccountNo = null;
    target.textView2 = null;
    target.tvBankPhoneNo = null;
    target.rlBankPhoneNo = null;
    target.tvAccount = null;
    target.rlAccount = null;
    target.tvZHSF = null;
    target.rlZHSF = null;
    target.tvZHS = null;
    target.rlZHS = null;
    target.tvZHQX = null;
    target.rlZHQX = null;
    target.tvZhName = null;
    target.rlZhName = null;
    target.tvSfzhm = null;
    target.rlSfzhm = null;
    target.tvSfzyxq = null;
    target.rlSfzyxq = null;
    target.tvFj = null;
    target.rlFj = null;
    target.tvSave = null;
  }
}
