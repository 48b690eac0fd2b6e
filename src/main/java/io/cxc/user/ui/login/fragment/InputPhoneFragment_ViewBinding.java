/*
 * Unbinder for InputPhoneFragment: the constructor looks up each view id in the source view and
 * assigns it to the matching field of the target, and unbind sets those fields back to null.
 */
package io.cxc.user.ui.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.cxc.user.R;

public class InputPhoneFragment_ViewBinding implements Unbinder {
    private InputPhoneFragment target;

    @UiThread
    public InputPhoneFragment_ViewBinding(InputPhoneFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is absent from source or the
        // view found has a different type.
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.tvTitleType = Utils.findRequiredViewAsType(source, R.id.tv_title_type, "field 'tvTitleType'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InputPhoneFragment target = this.target;
        // Because target is set to null just below, a second unbind throws, so each binding can be
        // released exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.tvTitleType = null;
        target.etPhone = null;
        target.ivDelete = null;
        target.tvNext = null;
    }
}
