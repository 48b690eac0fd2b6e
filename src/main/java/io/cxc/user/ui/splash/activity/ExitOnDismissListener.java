/*
 * Finishes the held SplashActivity when its dialog is dismissed; it is used for the
 * denied-permissions modal.
 */
package io.cxc.user.ui.splash.activity;

import android.content.DialogInterface;

class ExitOnDismissListener implements DialogInterface.OnDismissListener {
    final SplashActivity activity;

    ExitOnDismissListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
