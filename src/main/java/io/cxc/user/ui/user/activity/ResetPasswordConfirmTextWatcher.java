/*
 * Watches the confirm-password field of ResetPasswordNewActivity. On each change it updates the
 * ivDeleteA icon through AppUtils.toggleVisibility. Once the field is not empty, it copies the
 * field's text to the activity's passwordAgain.
 */
package io.cxc.user.ui.user.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import io.cxc.user.date.AppUtils;

class ResetPasswordConfirmTextWatcher implements TextWatcher {
    final ResetPasswordNewActivity activity;

    ResetPasswordConfirmTextWatcher(ResetPasswordNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String passwordAgain = s.toString();
        // Spaces are removed before the text reaches toggleVisibility, so the decision about the
        // icon ignores them.
        String noSpace = passwordAgain.replace(" ", "");
        AppUtils.toggleVisibility(activity, noSpace, activity.ivDeleteA);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing the field returns early, so passwordAgain keeps the last non-empty entry
        // instead of becoming empty.
        if (TextUtils.isEmpty(activity.etPasswordAgain.getText())) {
            return;
        }
        activity.passwordAgain = activity.etPasswordAgain.getText();
    }
}
