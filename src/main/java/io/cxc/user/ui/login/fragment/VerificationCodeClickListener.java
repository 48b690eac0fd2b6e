/*
 * Click handler for GetVerificationCodeFragment that posts a LoginFragmentChangeEvent carrying 0
 * on the default EventBus, the same event BackClickListener sends, regardless of which view was
 * clicked.
 */
package io.cxc.user.ui.login.fragment;

import android.view.View;

import io.cxc.user.entity.event.LoginFragmentChangeEvent;

import org.greenrobot.eventbus.EventBus;

class VerificationCodeClickListener implements View.OnClickListener {

    final GetVerificationCodeFragment fragment;
    VerificationCodeClickListener(GetVerificationCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v){
        EventBus.getDefault().post(new LoginFragmentChangeEvent(0));
    }
}
