package io.cxc.user.ui.presents.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import io.cxc.user.R;

/**
 * Connects PresentImgUploadActivity to its layout for ButterKnife. It assigns five display views
 * and two buttons, and routes clicks on both buttons to onViewClicked. It keeps the two button
 * views so that unbind can detach their click listeners as well as null the fields.
 */
public class PresentImgUploadActivity_ViewBinding implements Unbinder {
  private PresentImgUploadActivity target;

  /**
   * Kept only so that unbind can remove the click listener from this button.
   */
  private View reUploadView;

  private View uploadSubmitView;

  @UiThread
  public PresentImgUploadActivity_ViewBinding(final PresentImgUploadActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type.
    target.imgUpload = Utils.findRequiredViewAsType(source, R.id.img_upload, "field 'imgUpload'", ImageView.class);
    target.typePay = Utils.findRequiredViewAsType(source, R.id.typePay, "field 'typePay'", TextView.class);
    target.payValue = Utils.findRequiredViewAsType(source, R.id.payValue, "field 'payValue'", TextView.class);
    target.expectedValue = Utils.findRequiredViewAsType(source, R.id.expectedValue, "field 'expectedValue'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    // The description names both the field and the method. It appears in the exception if the view
    // is absent.
    view = Utils.findRequiredView(source, R.id.reUpload, "field 'reUpload' and method 'onViewClicked'");
    // Checks that the found view is a QMUIRoundButton before storing it in the field.
    target.reUpload = Utils.castView(view, R.id.reUpload, "field 'reUpload'", QMUIRoundButton.class);
    reUploadView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // dispatched, so a quick double tap normally triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same steps as for reUpload. Both buttons share onViewClicked, which tells them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.uploadSubmit, "field 'uploadSubmit' and method 'onViewClicked'");
    target.uploadSubmit = Utils.castView(view, R.id.uploadSubmit, "field 'uploadSubmit'", QMUIRoundButton.class);
    uploadSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PresentImgUploadActivity target = this.target;
    // Unbinding works only once. target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUpload = null;
    target.typePay = null;
    target.payValue = null;
    target.expectedValue = null;
    target.tvHint = null;
    target.reUpload = null;
    target.uploadSubmit = null;

    // Clearing the listeners stops the buttons from calling into the activity after unbind.
    reUploadView.setOnClickListener(null);
    reUploadView = null;
    uploadSubmitView.setOnClickListener(null);
    uploadSubmitView = null;
  }
}
