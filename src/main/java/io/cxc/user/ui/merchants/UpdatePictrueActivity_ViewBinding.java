/*
 * Butter Knife binding for UpdatePictrueActivity. The constructor looks up each bound id in the
 * source view and assigns it to the matching field. unbind nulls the same fields and drops the
 * activity reference.
 */
package io.cxc.user.ui.merchants;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.cxc.user.R;

public class UpdatePictrueActivity_ViewBinding implements Unbinder {
    private UpdatePictrueActivity target;

    @UiThread
    public UpdatePictrueActivity_ViewBinding(UpdatePictrueActivity target, View source) {
        this.target = target;

        // Each id must exist in the inflated layout with the stated view type, or
        // findRequiredViewAsType throws. The string names the field in that error message.
        target.rlUploadPictrue = Utils.findRequiredViewAsType(source, R.id.rl_upload_pictrue, "field 'rlUploadPictrue'", RelativeLayout.class);
        target.tvUpdata = Utils.findRequiredViewAsType(source, R.id.tv_updata, "field 'tvUpdata'", TextView.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        target.tvUpdate2 = Utils.findRequiredViewAsType(source, R.id.tv_update2, "field 'tvUpdate2'", TextView.class);
        target.ivPic2 = Utils.findRequiredViewAsType(source, R.id.iv_pic2, "field 'ivPic2'", ImageView.class);
        target.rlUploadPictrue2 = Utils.findRequiredViewAsType(source, R.id.rl_upload_pictrue2, "field 'rlUploadPictrue2'", RelativeLayout.class);
        target.tvTitleStore = Utils.findRequiredViewAsType(source, R.id.tv_title_store, "field 'tvTitleStore'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind works only once. Clearing target before the fields means a second call finds null
        // and throws IllegalStateException.
        UpdatePictrueActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlUploadPictrue = null;
        target.tvUpdata = null;
        target.ivPic = null;
        target.tvSave = null;
        target.tvUpdate2 = null;
        target.ivPic2 = null;
        target.rlUploadPictrue2 = null;
        target.tvTitleStore = null;
    }
}
