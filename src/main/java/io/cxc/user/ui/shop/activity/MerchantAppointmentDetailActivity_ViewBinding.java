/*
 * Connects MerchantAppointmentDetailActivity's three view fields to views in the inflated layout
 * and later clears them. The constructor looks each one up by id and fails if it is missing or of
 * another type, and unbind nulls the fields so the activity no longer holds the views; a second
 * unbind throws.
 */
package io.cxc.user.ui.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITabSegment;

import io.cxc.user.R;

public class MerchantAppointmentDetailActivity_ViewBinding implements Unbinder {
    private MerchantAppointmentDetailActivity target;

    @UiThread
    public MerchantAppointmentDetailActivity_ViewBinding(MerchantAppointmentDetailActivity activity, View view) {
        this.target = activity;
        activity.tabSegment = Utils.findRequiredViewAsType(view, R.id.tab_segment, "field 'tabSegment'", QMUITabSegment.class);
        activity.contentViewPager = Utils.findRequiredViewAsType(view, R.id.content_view_pager, "field 'contentViewPager'", ViewPager.class);
        activity.tvComment = Utils.findRequiredViewAsType(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // target is cleared on the first call, so it also serves as the flag that detects a
        // repeated unbind.
        MerchantAppointmentDetailActivity activity = this.target;
        if (activity != null) {
            this.target = null;
            activity.tabSegment = null;
            activity.contentViewPager = null;
            activity.tvComment = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
