/*
 * Connects SendCommentActivity's text field et and picture grid rec to the views with those ids in
 * the given layout, and clears both on unbind.
 */
package io.cxc.user.ui.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.cxc.user.R;

public class SendCommentActivity_ViewBinding implements Unbinder {
    private SendCommentActivity target;

    @UiThread
    public SendCommentActivity_ViewBinding(SendCommentActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when a view is missing or of another type, so the layout
        // must contain both ids.
        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
        target.rec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'rec'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SendCommentActivity target = this.target;
        // A second unbind fails loudly instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et = null;
        target.rec = null;
    }
}
