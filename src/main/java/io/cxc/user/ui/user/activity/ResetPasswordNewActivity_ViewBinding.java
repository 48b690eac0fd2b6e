/*
 * Binds the five views of the reset-password screen onto the activity's fields and clears them
 * again on unbind.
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

public class ResetPasswordNewActivity_ViewBinding implements Unbinder {
    private ResetPasswordNewActivity target;

    @UiThread
    public ResetPasswordNewActivity_ViewBinding(ResetPasswordNewActivity target, View source) {
        this.target = target;

        target.tvSetOk = Utils.findRequiredViewAsType(source, R.id.tv_set_ok, "field 'tvSetOk'", TextView.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etPasswordAgain= Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'etPasswordAgain'", EditText.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        target.ivDeleteA = Utils.findRequiredViewAsType(source, R.id.iv_delete_a, "field 'ivDeleteA'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResetPasswordNewActivity target = this.target;
        // A second unbind throws, since the first one sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvSetOk = null;
        target.etPassword = null;
        target.etPasswordAgain = null;
        target.ivDelete = null;
        target.ivDeleteA = null;
    }
}
