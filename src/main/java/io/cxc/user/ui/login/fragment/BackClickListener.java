/*
 * Click handler that posts a LoginFragmentChangeEvent carrying 0 on the default EventBus,
 * whichever view was clicked, for a subscriber elsewhere to act on.
 */
package io.cxc.user.ui.login.fragment;

import android.view.View;

import io.cxc.user.entity.event.LoginFragmentChangeEvent;

import org.greenrobot.eventbus.EventBus;

class BackClickListener implements View.OnClickListener {

    final InputPhoneFragment fragment;
    BackClickListener(InputPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v){
        EventBus.getDefault().post(new LoginFragmentChangeEvent(0));
    }
}
