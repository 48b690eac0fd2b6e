/*
 * Holds ReportDialog's dismissing flag true while an animation runs. When it ends, the flag is
 * cleared and a ReportDialogDismissTask is posted to contentView, so dismissNow runs later on the
 * UI thread rather than inside this callback.
 */
package io.cxc.user.widget;

import android.view.animation.Animation;

class ReportDialogAnimationListener implements Animation.AnimationListener {
	final ReportDialog owner;

	ReportDialogAnimationListener(ReportDialog reportdialog) {
		super();
		owner = reportdialog;
	}

	public void onAnimationEnd(Animation animation) {
		owner.dismissing = false;
		owner.contentView.post(new ReportDialogDismissTask(this));
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
		owner.dismissing = true;
	}
}
