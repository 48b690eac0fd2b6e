/*
 * Finishes the red packet dialog's open animation: when it ends, it reports the packet's type,
 * marker text and amount to the dialog's listener, removes the map marker, then dismisses the
 * dialog.
 */
package io.cxc.user.widget;

import android.view.animation.Animation;

class DismissAnimationListener implements Animation.AnimationListener {
	final RedPacketDialog owner;

	DismissAnimationListener(RedPacketDialog redpacketdialog) {
		super();
		owner = redpacketdialog;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.clickListener.onRedPacketClick(owner.packetType, owner.markerText,
				owner.amount);
		owner.marker.remove();
		owner.dismiss();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
