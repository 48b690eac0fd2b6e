/*
 * Generated view binding for AppointmentActivity. The constructor looks up each annotated view by
 * id in the source view and assigns it to the matching field. unbind() clears those fields again,
 * and it may run only once.
 */
package io.cxc.user.ui.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.cxc.user.R;

/**
 * 预约
 */
public class AppointmentActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind() sets it to null, and that null marks the bindings as already
     * cleared.
     */
    private AppointmentActivity target;

    @UiThread
    public AppointmentActivity_ViewBinding(AppointmentActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type; the quoted
        // name appears in that error.
        target.tvStoreSms = Utils.findRequiredViewAsType(source, R.id.tv_store_sms, "field 'tvStoreSms'", TextView.class);
        target.ivJian = Utils.findRequiredViewAsType(source, R.id.iv_jian, "field 'ivJian'", ImageView.class);
        target.tvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'tvPeopleNum'", TextView.class);
        target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        target.tvDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_date_title, "field 'tvDateTitle'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
        target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AppointmentActivity target = this.target;
        // A second unbind() fails here instead of silently doing nothing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped first, so the binding no longer points at the activity once its
        // view fields are nulled.
        this.target = null;

        target.tvStoreSms = null;
        target.ivJian = null;
        target.tvPeopleNum = null;
        target.ivAdd = null;
        target.tvDateTitle = null;
        target.tvDate = null;
        target.tvTime = null;
        target.tvNotice = null;
        target.tvSure = null;
        target.et = null;
    }
}
