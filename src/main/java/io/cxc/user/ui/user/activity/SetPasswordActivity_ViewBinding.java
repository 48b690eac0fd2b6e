/*
 * Binds the eight views of the set-password screen onto the activity's fields and sets them back
 * to null on unbind, after which the activity must not use them.
 */
package io.cxc.user.ui.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.cxc.user.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
    private SetPasswordActivity target;

    @UiThread
    public SetPasswordActivity_ViewBinding(SetPasswordActivity target, View source) {
        this.target = target;

        target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
        target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
        target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'etPasswordAgain'", EditText.class);
        target.tvSetOk = Utils.findRequiredViewAsType(source, R.id.tv_set_ok, "field 'tvSetOk'", TextView.class);
        target.tvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        target.ivDeleteA = Utils.findRequiredViewAsType(source, R.id.iv_delete_a, "field 'ivDeleteA'", ImageView.class);
        target.ivDeleteB = Utils.findRequiredViewAsType(source, R.id.iv_delete_b, "field 'ivDeleteB'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetPasswordActivity target = this.target;
        // Unbinding twice throws, because the first call clears target; a class that overrides
        // this method must call it.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etOldPassword = null;
        target.etNewPassword = null;
        target.etPasswordAgain = null;
        target.tvSetOk = null;
        target.tvForgetPassword = null;
        target.ivDelete = null;
        target.ivDeleteA = null;
        target.ivDeleteB = null;
    }
}
