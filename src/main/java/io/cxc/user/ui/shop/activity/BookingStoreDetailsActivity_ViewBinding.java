/*
 * Generated view binding for BookingStoreDetailsActivity. It binds only the comment list, the
 * input box and the send button, while the header views are found by hand in the activity.
 * unbind() nulls those three fields and may run once.
 */
package io.cxc.user.ui.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.cxc.user.R;

public class BookingStoreDetailsActivity_ViewBinding implements Unbinder {

    private BookingStoreDetailsActivity target;

    @UiThread
    public BookingStoreDetailsActivity_ViewBinding(BookingStoreDetailsActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or has another view type.
        target.rec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'rec'", RecyclerView.class);
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        target.ivSend = Utils.findRequiredViewAsType(source, R.id.iv_send, "field 'ivSend'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BookingStoreDetailsActivity target = this.target;
        // A second unbind() fails because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rec = null;
        target.etInput = null;
        target.ivSend = null;
    }
}
