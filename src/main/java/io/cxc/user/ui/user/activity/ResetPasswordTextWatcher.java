/*
 * Does the same for the new-password field: it drives ivDelete and keeps the last non-empty entry
 * in the activity's password.
 */
package io.cxc.user.ui.user.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import io.cxc.user.date.AppUtils;

class ResetPasswordTextWatcher implements TextWatcher {
    final ResetPasswordNewActivity activity;

    ResetPasswordTextWatcher(ResetPasswordNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String password = s.toString();
        // The text without spaces is what toggleVisibility receives for ivDelete.
        String noSpace = password.replace(" ", "");
        AppUtils.toggleVisibility(activity, noSpace, activity.ivDelete);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // An emptied field leaves password at its previous non-empty value; only non-empty input
        // overwrites it.
        if (TextUtils.isEmpty(activity.etPassword.getText())) {
            return;
        }
        activity.password = activity.etPassword.getText();
    }
}
