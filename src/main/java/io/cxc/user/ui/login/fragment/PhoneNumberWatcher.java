/*
 * Text watcher for a PhoneLoginFragment's phone field: each change passes the text and
 * clearPhoneIcon to AppUtils.checkNumberInput, and afterwards the text is saved under
 * GET_PHONE_NUMBER.
 */
package io.cxc.user.ui.login.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import io.cxc.user.date.AppUtils;
import io.cxc.user.date.SpUtils;

class PhoneNumberWatcher implements TextWatcher {

    final PhoneLoginFragment loginFragment;

    PhoneNumberWatcher(PhoneLoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence username, int i, int i1, int i2) {
        AppUtils.checkNumberInput(loginFragment.getActivity(), username.toString(), loginFragment.clearPhoneIcon);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The save happens only when the field is non-empty and the fragment's phone value passes
        // isPhoneNumber; the raw field text is stored, spaces included.
        if (!TextUtils.isEmpty(loginFragment.phoneEdit.getText()) && AppUtils.isPhoneNumber(loginFragment.phone)) {
            SpUtils.put(loginFragment.getActivity(), "GET_PHONE_NUMBER", loginFragment.phoneEdit.getText().toString());
        }
    }
}
