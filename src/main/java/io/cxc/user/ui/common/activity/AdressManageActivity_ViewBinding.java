/*
 * Binds the address list and the empty-list notice of AdressManageActivity by id, throwing with
 * the field name if either view is missing or of the wrong type. unbind clears both fields and may
 * run only once; a second call throws IllegalStateException.
 */
package io.cxc.user.ui.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.cxc.user.R;

public class AdressManageActivity_ViewBinding implements Unbinder {
    private AdressManageActivity target;

    @UiThread
    public AdressManageActivity_ViewBinding(AdressManageActivity target, View source) {
        this.target = target;

        target.list = Utils.findRequiredViewAsType(source, R.id.id_list, "field 'list'", RecyclerView.class);
        target.notice = Utils.findRequiredViewAsType(source, R.id.tv_id_null_list, "field 'notice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdressManageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list = null;
        target.notice = null;
    }
}
