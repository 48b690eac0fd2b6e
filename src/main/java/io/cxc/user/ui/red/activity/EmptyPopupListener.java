/*
 * Item-delete listener for the comment adapter whose avatar-click and delete-comment callbacks
 * both do nothing when called.
 */
package io.cxc.user.ui.red.activity;

import io.cxc.user.redpacket.adapter.RedPacketCommentAdapter;

class EmptyPopupListener implements RedPacketCommentAdapter.OnItemDeleteListener {
    final RedPacketInfoActivity infoActivity;

    EmptyPopupListener(RedPacketInfoActivity mActivity) {
        infoActivity = mActivity;
    }

    @Override
    public void onAvatarClick() {

    }

    @Override
    public void onDeleteComment() {

    }
}
