/*
 * Connects the fragment's annotated view fields and its click handler to views in a layout, and
 * later releases them. The constructor looks up each required view by id, fills the five fields,
 * and routes the finish, previous and out buttons to onViewClicked. unbind clears the same fields
 * and listeners and may run only once.
 */
package io.cxc.user.fragment.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.cxc.user.R;
import io.cxc.user.weight.HorizontalStepView;

public class AddMerchant6Fragment_ViewBinding implements Unbinder {
    private AddMerchant6Fragment target;

    /**
     * These views are kept so that unbind can remove the listeners set on them.
     */
    private View view2131296378;
    private View view2131296386;
    private View view2131296385;

    @UiThread
    public AddMerchant6Fragment_ViewBinding(final AddMerchant6Fragment target, View source) {
        this.target = target;

        View view;
        // A required lookup throws IllegalStateException naming the field when the id is missing
        // or has the wrong type, so the layout and the fields must match.
        target.mStepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'mStepView'", HorizontalStepView.class);
        target.mRlSuccess = Utils.findRequiredViewAsType(source, R.id.rl_success, "field 'mRlSuccess'", RelativeLayout.class);
        target.mRlFailed = Utils.findRequiredViewAsType(source, R.id.rl_failed, "field 'mRlFailed'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_finish, "field 'mBtnFinish' and method 'onViewClicked'");
        target.mBtnFinish = Utils.castView(view, R.id.btn_finish, "field 'mBtnFinish'", Button.class);
        view2131296378 = view;
        // The debouncing listener drops a click that comes right after another handled click, so a
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_pre, "method 'onViewClicked'");
        view2131296386 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_out, "method 'onViewClicked'");
        view2131296385 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddMerchant6Fragment target = this.target;
        // Clearing target first makes a second unbind throw instead of touching views that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStepView = null;
        target.mRlSuccess = null;
        target.mRlFailed = null;
        target.mBtnFinish = null;
        target.mLlBottom = null;

        // Removing the listeners stops these views from keeping a reference to the fragment.
        view2131296378.setOnClickListener(null);
        view2131296378 = null;
        view2131296386.setOnClickListener(null);
        view2131296386 = null;
        view2131296385.setOnClickListener(null);
        view2131296385 = null;
    }
}
