/*
 * Text watcher for an InputPhoneFragment that passes each new text, along with the fragment's
 * delete icon, to AppUtils.checkNumberInput; the other callbacks are empty.
 */
package io.cxc.user.ui.login.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import io.cxc.user.date.AppUtils;

class ClearButtonWatcher implements TextWatcher {

    final InputPhoneFragment fragment;

    ClearButtonWatcher(InputPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence username, int i, int i1, int i2) {
        // InputPhoneFragment.setupListeners registers this watcher on etPhone.
        AppUtils.checkNumberInput(fragment.getActivity(), username.toString(), fragment.ivDelete);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
