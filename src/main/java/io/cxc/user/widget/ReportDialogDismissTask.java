/*
 * Calls the report dialog's dismissNow from a posted callback. Any exception is caught and logged
 * as a warning with its stack trace under the ReportDialog tag instead of propagating.
 */
package io.cxc.user.widget;

import android.util.Log;

import com.qmuiteam.qmui.QMUILog;

class ReportDialogDismissTask implements Runnable {
	final ReportDialogAnimationListener owner;

	ReportDialogDismissTask(ReportDialogAnimationListener reportdialoganimationlistener) {
		super();
		owner = reportdialoganimationlistener;
	}

	public void run() {
		try {
			owner.owner.dismissNow();
		} catch (Exception exception) {
			QMUILog.w("ReportDialog", (new StringBuilder()).append("dismiss error\n").append(Log.getStackTraceString(exception)).toString());
		}
	}
}
