/*
 * ButterKnife binding for levelTwoFriendsActivity. The constructor looks up list and springView in
 * the source view and assigns them to the activity. unbind later clears both fields and the stored
 * target.
 */
package io.cxc.user.ui.payment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;

import io.cxc.user.R;

public class levelTwoFriendsActivity_ViewBinding implements Unbinder {
  private levelTwoFriendsActivity target;

  @UiThread
  public levelTwoFriendsActivity_ViewBinding(levelTwoFriendsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in its message.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    levelTwoFriendsActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.springView = null;
  }
}
