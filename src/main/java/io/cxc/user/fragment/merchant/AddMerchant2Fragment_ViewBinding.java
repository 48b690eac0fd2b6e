/*
 * Connects the views of an inflated layout to AddMerchant2Fragment. The constructor finds each
 * view by resource ID under the given root and stores typed references in the fragment's fields.
 * It also attaches a debouncing click listener to fifteen views, and every one of them forwards to
 * the fragment's single onViewClicked(View). Views that only need a click handler get no fragment
 * field; they are held in this object's own fields so unbind() can remove their listeners. The
 * constructor runs on the UI thread, and unbind() may be called only once for each binding.
 */
package io.cxc.user.fragment.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.cxc.user.R;
import io.cxc.user.weight.HorizontalStepView;

public class AddMerchant2Fragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the views. unbind() sets it to null, and that null is the marker
     * unbind() checks for a second call.
     */
    private AddMerchant2Fragment target;

    /**
     * Each view with a listener is kept here only so unbind() can clear that listener. From
     * llNormalClick down, the views have no matching fragment field, so these are the only
     * references this code keeps to them.
     */
    private View btnPreClick;
    private View btnNextClick;
    private View rlIdDirectClick;
    private View rlIdObverseClick;
    private View rlIdHandheldClick;
    private View llAgainClick;
    private View llNormalClick;
    private View llPersonalLicenseClick;
    private View llThreeLicenseClick;
    private View llIdLicenseClick;
    private View rlUploadLicenseClick;
    private View rlOpenAccountClick;
    private View rlOrgClick;
    private View rlTaxCardClick;
    private View rlPersonalLicenseClick;

    /**
     * Utils.findRequiredView throws IllegalStateException when the ID is not under source.
     * castView throws the same exception when the view has another class, and the message includes
     * the quoted description. Either failure stops the constructor partway, leaving earlier fields
     * set and earlier listeners attached.
     */
    @UiThread
    public AddMerchant2Fragment_ViewBinding(final AddMerchant2Fragment target, View source) {
        this.target = target;

        // Reused for every view that needs both a field and a listener, so a single lookup feeds
        // both the cast and setOnClickListener.
        View view;
        // findRequiredViewAsType does the lookup and the cast in one call; it is used for views
        // that only need a field.
        target.mStepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'mStepView'", HorizontalStepView.class);
        view = Utils.findRequiredView(source, R.id.btn_pre, "field 'mBtnPre' and method 'onViewClicked'");
        target.mBtnPre = Utils.castView(view, R.id.btn_pre, "field 'mBtnPre'", Button.class);
        // Kept so unbind() can detach this listener later.
        btnPreClick = view;
        // All listeners pass the clicked view to the same onViewClicked, so the fragment must tell
        // the views apart itself, for example by clicked.getId(). DebouncingOnClickListener drops
        // a click that arrives before the main thread has run the re-enable posted after the
        // previous click. That gate is shared by all such listeners, so two of these views tapped
        // in the same frame produce one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // target here is the final constructor parameter captured by the listener, not
                // this.target. The view therefore holds a reference to the fragment until unbind()
                // removes the listener.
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
        // Field-only bindings like this one attach no listener, so unbind() only nulls their
        // fragment fields.
        target.mRlLicense = Utils.findRequiredViewAsType(source, R.id.rl_license, "field 'mRlLicense'", RelativeLayout.class);
        target.mIvUploadLicense = Utils.findRequiredViewAsType(source, R.id.iv_upload_license, "field 'mIvUploadLicense'", ImageView.class);
        target.mIvOpenAccount = Utils.findRequiredViewAsType(source, R.id.iv_open_account, "field 'mIvOpenAccount'", ImageView.class);
        target.mIvOrg = Utils.findRequiredViewAsType(source, R.id.iv_org, "field 'mIvOrg'", ImageView.class);
        target.mIvTaxCard = Utils.findRequiredViewAsType(source, R.id.iv_tax_card, "field 'mIvTaxCard'", ImageView.class);
        target.mLlNormalMerchant = Utils.findRequiredViewAsType(source, R.id.ll_normal_merchant, "field 'mLlNormalMerchant'", LinearLayout.class);
        target.mIvPersonalLicense = Utils.findRequiredViewAsType(source, R.id.iv_personal_license, "field 'mIvPersonalLicense'", ImageView.class);
        target.mLlPersonalMerchant = Utils.findRequiredViewAsType(source, R.id.ll_personal_merchant, "field 'mLlPersonalMerchant'", LinearLayout.class);
        target.mIvIdDirect = Utils.findRequiredViewAsType(source, R.id.iv_id_direct, "field 'mIvIdDirect'", ImageView.class);
        // The ID-photo containers get both a field and a listener, while the ImageViews inside
        // them, such as mIvIdDirect, are field-only.
        view = Utils.findRequiredView(source, R.id.rl_id_direct, "field 'mRlIdDirect' and method 'onViewClicked'");
        target.mRlIdDirect = Utils.castView(view, R.id.rl_id_direct, "field 'mRlIdDirect'", RelativeLayout.class);
        rlIdDirectClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mIvIdObverse = Utils.findRequiredViewAsType(source, R.id.iv_id_obverse, "field 'mIvIdObverse'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_id_obverse, "field 'mRlIdObverse' and method 'onViewClicked'");
        target.mRlIdObverse = Utils.castView(view, R.id.rl_id_obverse, "field 'mRlIdObverse'", RelativeLayout.class);
        rlIdObverseClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mIvIdHandheld = Utils.findRequiredViewAsType(source, R.id.iv_id_handheld, "field 'mIvIdHandheld'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_id_handheld, "field 'mRlIdHandheld' and method 'onViewClicked'");
        target.mRlIdHandheld = Utils.castView(view, R.id.rl_id_handheld, "field 'mRlIdHandheld'", RelativeLayout.class);
        rlIdHandheldClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mLlIdCard = Utils.findRequiredViewAsType(source, R.id.ll_id_card, "field 'mLlIdCard'", LinearLayout.class);
        // ll_again gets both a field and a click handler, unlike ll_bottom just below, which only
        // gets a field.
        view = Utils.findRequiredView(source, R.id.ll_again, "field 'mLlAgain' and method 'onViewClicked'");
        target.mLlAgain = Utils.castView(view, R.id.ll_again, "field 'mLlAgain'", LinearLayout.class);
        llAgainClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
        // Click-only binding: the description names just the method and no cast is made, so any
        // View type with this ID is accepted.
        view = Utils.findRequiredView(source, R.id.ll_normal, "method 'onViewClicked'");
        llNormalClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_personal_license, "method 'onViewClicked'");
        llPersonalLicenseClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_three_license, "method 'onViewClicked'");
        llThreeLicenseClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_id_license, "method 'onViewClicked'");
        llIdLicenseClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The four rl_* upload areas from here on have clicks bound but no fields. Their
        // ImageViews (mIvUploadLicense and the others) were bound as fields earlier.
        view = Utils.findRequiredView(source, R.id.rl_upload_license, "method 'onViewClicked'");
        rlUploadLicenseClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_open_account, "method 'onViewClicked'");
        rlOpenAccountClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_org, "method 'onViewClicked'");
        rlOrgClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_tax_card, "method 'onViewClicked'");
        rlTaxCardClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Last click binding. A new clickable view needs a field here, a listener, and a matching
        // clear in unbind().
        view = Utils.findRequiredView(source, R.id.rl_personal_license, "method 'onViewClicked'");
        rlPersonalLicenseClick = view;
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
        AddMerchant2Fragment target = this.target;
        // A second call finds target null and throws, so each binding must be unbound exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the rest of the work so a repeat call fails at the check above, even
        // though this call goes on.
        this.target = null;

        // Drops the fragment's references to the views so the view tree is not kept alive through
        // the fragment.
        target.mStepView = null;
        target.mBtnPre = null;
        target.mBtnNext = null;
        target.mRlLicense = null;
        target.mIvUploadLicense = null;
        target.mIvOpenAccount = null;
        target.mIvOrg = null;
        target.mIvTaxCard = null;
        target.mLlNormalMerchant = null;
        target.mIvPersonalLicense = null;
        target.mLlPersonalMerchant = null;
        target.mIvIdDirect = null;
        target.mRlIdDirect = null;
        target.mIvIdObverse = null;
        target.mRlIdObverse = null;
        target.mIvIdHandheld = null;
        target.mRlIdHandheld = null;
        target.mLlIdCard = null;
        target.mLlAgain = null;
        target.mLlBottom = null;

        // Removing each listener breaks the view-to-fragment reference held by the captured
        // target. The constructor assigns every one of these fields before it returns, so none is
        // null when unbind() runs.
        btnPreClick.setOnClickListener(null);
        btnPreClick = null;
        btnNextClick.setOnClickListener(null);
        btnNextClick = null;
        rlIdDirectClick.setOnClickListener(null);
        rlIdDirectClick = null;
        rlIdObverseClick.setOnClickListener(null);
        rlIdObverseClick = null;
        rlIdHandheldClick.setOnClickListener(null);
        rlIdHandheldClick = null;
        llAgainClick.setOnClickListener(null);
        llAgainClick = null;
        llNormalClick.setOnClickListener(null);
        llNormalClick = null;
        llPersonalLicenseClick.setOnClickListener(null);
        llPersonalLicenseClick = null;
        llThreeLicenseClick.setOnClickListener(null);
        llThreeLicenseClick = null;
        llIdLicenseClick.setOnClickListener(null);
        llIdLicenseClick = null;
        rlUploadLicenseClick.setOnClickListener(null);
        rlUploadLicenseClick = null;
        rlOpenAccountClick.setOnClickListener(null);
        rlOpenAccountClick = null;
        rlOrgClick.setOnClickListener(null);
        rlOrgClick = null;
        rlTaxCardClick.setOnClickListener(null);
        rlTaxCardClick = null;
        rlPersonalLicenseClick.setOnClickListener(null);
        rlPersonalLicenseClick = null;
    }
}
