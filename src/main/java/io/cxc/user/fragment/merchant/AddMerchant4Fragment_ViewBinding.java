/*
 * Binds the views of a multi-step form layout to fields of an AddMerchant4Fragment and sends their
 * clicks to that fragment. The constructor looks up each view in the supplied root by resource id,
 * casts it to the field's declared type and stores it on the fragment. Clickable views are also
 * kept in this object's own fields and given a listener that forwards to the fragment's single
 * onViewClicked. unbind reverses all of this and may run only once per instance; the fragment's
 * fields should not be used after that.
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

/**
 * Implements Butter Knife's Unbinder, so the owner is expected to keep the returned instance and
 * call unbind when its view is torn down.
 */
public class AddMerchant4Fragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind sets it to null and checks it, which is how
     * a second call is caught.
     */
    private AddMerchant4Fragment target;

    /**
     * Each of these fields holds one view that got a click listener, so unbind can remove exactly
     * those listeners. There are fifteen, matching the fifteen listeners set in the constructor.
     */
    private View view2131297027;
    private View view2131297269;
    private View view2131297366;
    private View view2131297317;
    private View view2131297263;
    private View view2131297264;
    private View view2131297363;
    private View view2131296386;
    private View view2131296382;
    private View view2131297049;
    private View view2131297066;
    private View view2131297051;
    private View view2131297071;
    private View view2131297056;
    private View view2131297055;

    /**
     * Must run on the main thread, and only after source has been inflated, since every lookup
     * below is required and fails at once if an id is absent.
     */
    @UiThread
    public AddMerchant4Fragment_ViewBinding(final AddMerchant4Fragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException if the id is not found under source
        // or the view is not of the given class. The quoted text is used only to name the field in
        // that error.
        target.mStepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'mStepView'", HorizontalStepView.class);
        target.mIvBangCard = Utils.findRequiredViewAsType(source, R.id.iv_bang_card, "field 'mIvBangCard'", ImageView.class);
        // Clickable views are looked up once as a plain View, then cast for the field, so the same
        // reference is kept here for the listener and for later cleanup.
        view = Utils.findRequiredView(source, R.id.rl_bang_card, "field 'mRlBangCard' and method 'onViewClicked'");
        target.mRlBangCard = Utils.castView(view, R.id.rl_bang_card, "field 'mRlBangCard'", RelativeLayout.class);
        view2131297027 = view;
        // The debouncing listener suppresses rapid repeat clicks before calling doClick. The
        // anonymous class captures target, so the view keeps a reference to the fragment until
        // unbind clears the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view calls the same method with itself as the argument, so
                // onViewClicked has to tell the views apart, for example by id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_card_type, "field 'mTvCardType' and method 'onViewClicked'");
        target.mTvCardType = Utils.castView(view, R.id.tv_card_type, "field 'mTvCardType'", TextView.class);
        view2131297269 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_payee_type, "field 'mTvPayeeType' and method 'onViewClicked'");
        target.mTvPayeeType = Utils.castView(view, R.id.tv_payee_type, "field 'mTvPayeeType'", TextView.class);
        view2131297366 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The three text inputs get no listener; they are only stored so the fragment can read and
        // set their contents.
        target.mEtCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'mEtCardNumber'", EditText.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mEtIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'mEtIdNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_id_expire_date, "field 'mTvIdExpireDate' and method 'onViewClicked'");
        target.mTvIdExpireDate = Utils.castView(view, R.id.tv_id_expire_date, "field 'mTvIdExpireDate'", TextView.class);
        view2131297317 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bank, "field 'mTvBank' and method 'onViewClicked'");
        target.mTvBank = Utils.castView(view, R.id.tv_bank, "field 'mTvBank'", TextView.class);
        view2131297263 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bank_area, "field 'mTvBankArea' and method 'onViewClicked'");
        target.mTvBankArea = Utils.castView(view, R.id.tv_bank_area, "field 'mTvBankArea'", TextView.class);
        view2131297264 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_open_branch, "field 'mTvOpenBranch' and method 'onViewClicked'");
        target.mTvOpenBranch = Utils.castView(view, R.id.tv_open_branch, "field 'mTvOpenBranch'", TextView.class);
        view2131297363 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The previous and next buttons use the same forwarding listener as the form rows, so step
        // navigation also goes through onViewClicked.
        view = Utils.findRequiredView(source, R.id.btn_pre, "field 'mBtnPre' and method 'onViewClicked'");
        target.mBtnPre = Utils.castView(view, R.id.btn_pre, "field 'mBtnPre'", Button.class);
        view2131296386 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
        target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
        view2131296382 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The image inside each clickable row is bound without a listener; the click is set on the
        // enclosing RelativeLayout below, so a tap anywhere on the row reaches onViewClicked.
        target.mIvOpenAccount = Utils.findRequiredViewAsType(source, R.id.iv_open_account, "field 'mIvOpenAccount'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_open_account, "field 'mRlOpenAccount' and method 'onViewClicked'");
        target.mRlOpenAccount = Utils.castView(view, R.id.rl_open_account, "field 'mRlOpenAccount'", RelativeLayout.class);
        view2131297049 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvTaxCard = Utils.findRequiredViewAsType(source, R.id.iv_tax_card, "field 'mIvTaxCard'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_tax_card, "field 'mRlTaxCard' and method 'onViewClicked'");
        target.mRlTaxCard = Utils.castView(view, R.id.rl_tax_card, "field 'mRlTaxCard'", RelativeLayout.class);
        view2131297066 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvOrgCode = Utils.findRequiredViewAsType(source, R.id.iv_org_code, "field 'mIvOrgCode'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_org_code, "field 'mRlOrgCode' and method 'onViewClicked'");
        target.mRlOrgCode = Utils.castView(view, R.id.rl_org_code, "field 'mRlOrgCode'", RelativeLayout.class);
        view2131297051 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvUncorporation = Utils.findRequiredViewAsType(source, R.id.iv_uncorporation, "field 'mIvUncorporation'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_uncorporation, "field 'mRlUncorporation' and method 'onViewClicked'");
        target.mRlUncorporation = Utils.castView(view, R.id.rl_uncorporation, "field 'mRlUncorporation'", RelativeLayout.class);
        view2131297071 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The last two rows follow the same pattern: image stored for display, surrounding layout
        // made clickable.
        target.mIvPriAccountIdcardZ = Utils.findRequiredViewAsType(source, R.id.iv_pri_account_idcard_z, "field 'mIvPriAccountIdcardZ'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_pri_account_idcard_z, "field 'mRlPriAccountIdcardZ' and method 'onViewClicked'");
        target.mRlPriAccountIdcardZ = Utils.castView(view, R.id.rl_pri_account_idcard_z, "field 'mRlPriAccountIdcardZ'", RelativeLayout.class);
        view2131297056 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvPriAccountIdcardF = Utils.findRequiredViewAsType(source, R.id.iv_pri_account_idcard_f, "field 'mIvPriAccountIdcardF'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_pri_account_idcard_f, "field 'mRlPriAccountIdcardF' and method 'onViewClicked'");
        target.mRlPriAccountIdcardF = Utils.castView(view, R.id.rl_pri_account_idcard_f, "field 'mRlPriAccountIdcardF'", RelativeLayout.class);
        view2131297055 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears the fragment's view fields and detaches every listener this object set, so neither
     * the fragment nor this object keeps views alive afterward.
     */
    @Override
    @CallSuper
    public void unbind() {
        // A local copy is taken because the field is set to null before the fragment's fields are
        // cleared through that copy.
        AddMerchant4Fragment target = this.target;
        // Calling unbind twice, or after the target was cleared, throws here instead of failing
        // later with a null dereference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a repeat call is rejected by the check above even if later steps
        // throw.
        this.target = null;

        // Only the fragment's references are dropped; the views themselves stay in the hierarchy
        // untouched.
        target.mStepView = null;
        target.mIvBangCard = null;
        target.mRlBangCard = null;
        target.mTvCardType = null;
        target.mTvPayeeType = null;
        target.mEtCardNumber = null;
        target.mEtName = null;
        target.mEtIdNumber = null;
        target.mTvIdExpireDate = null;
        target.mTvBank = null;
        target.mTvBankArea = null;
        target.mTvOpenBranch = null;
        target.mBtnPre = null;
        target.mBtnNext = null;
        target.mIvOpenAccount = null;
        target.mRlOpenAccount = null;
        target.mIvTaxCard = null;
        target.mRlTaxCard = null;
        target.mIvOrgCode = null;
        target.mRlOrgCode = null;
        target.mIvUncorporation = null;
        target.mRlUncorporation = null;
        target.mIvPriAccountIdcardZ = null;
        target.mRlPriAccountIdcardZ = null;
        target.mIvPriAccountIdcardF = null;
        target.mRlPriAccountIdcardF = null;

        // Setting the listener to null removes the anonymous class that holds target, breaking the
        // view-to-fragment reference; the field is then cleared so this object no longer holds the
        // view.
        view2131297027.setOnClickListener(null);
        view2131297027 = null;
        view2131297269.setOnClickListener(null);
        view2131297269 = null;
        view2131297366.setOnClickListener(null);
        view2131297366 = null;
        view2131297317.setOnClickListener(null);
        view2131297317 = null;
        view2131297263.setOnClickListener(null);
        view2131297263 = null;
        view2131297264.setOnClickListener(null);
        view2131297264 = null;
        view2131297363.setOnClickListener(null);
        view2131297363 = null;
        view2131296386.setOnClickListener(null);
        view2131296386 = null;
        view2131296382.setOnClickListener(null);
        view2131296382 = null;
        view2131297049.setOnClickListener(null);
        view2131297049 = null;
        view2131297066.setOnClickListener(null);
        view2131297066 = null;
        view2131297051.setOnClickListener(null);
        view2131297051 = null;
        view2131297071.setOnClickListener(null);
        view2131297071 = null;
        view2131297056.setOnClickListener(null);
        view2131297056 = null;
        // This is the last of the fifteen stored views; any view given a listener in the
        // constructor but missing here would keep the fragment reachable.
        view2131297055.setOnClickListener(null);
        view2131297055 = null;
    }
}
