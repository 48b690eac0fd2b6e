/*
 * A timer task that asks the input method manager to toggle the soft keyboard for the pay screen,
 * using HIDE_NOT_ALWAYS as the hide flag; it runs on the Timer's thread.
 */
package io.cxc.user.ui.common.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {
    final CommonPayActivity activity;

    ShowKeyboardTask(CommonPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
