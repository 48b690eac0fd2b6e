/*
 * Connects the comment fragment's list and SpringView fields to their views by id, and sets them
 * back to null on unbind. ButterKnife's Utils fails with the field name in its message when an id
 * is missing or the view has the wrong type. Calling unbind a second time throws
 * IllegalStateException.
 */
package io.cxc.user.ui.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;

import io.cxc.user.R;

/**
 * 评论
 */

public class ViewPagerCommentFragment_ViewBinding implements Unbinder {
    private ViewPagerCommentFragment target;

    @UiThread
    public ViewPagerCommentFragment_ViewBinding(ViewPagerCommentFragment target, View source) {
        this.target = target;

        target.mRvComment = Utils.findRequiredViewAsType(source, R.id.m_rv_comment, "field 'mRvComment'", RecyclerView.class);
        target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        ViewPagerCommentFragment target = this.target;
        // A null target means bindings were already cleared, so the repeat call is refused.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvComment = null;
        target.springView = null;

    }
}
