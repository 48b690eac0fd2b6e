/*
 * Text watcher for a PhoneLoginFragment that, on every text change, hands the current text and the
 * fragment's clearPasswordIcon to AppUtils.toggleVisibility; the before and after callbacks do
 * nothing.
 */
package io.cxc.user.ui.login.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import io.cxc.user.date.AppUtils;

class ButtonStateWatcher implements TextWatcher {

    final PhoneLoginFragment loginFragment;

    ButtonStateWatcher(PhoneLoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence username, int i, int i1, int i2) {
        // The icon field is read on each change rather than captured once, so whatever view the
        // fragment holds at that moment is used.
        AppUtils.toggleVisibility(loginFragment.getActivity(), username.toString(), loginFragment.clearPasswordIcon);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
