/*
 * Binds SubBankActivity's search field and branch list to the views with IDs et_search and
 * rv_sub_bank, and clears both fields again on unbind.
 */
package io.cxc.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.cxc.user.R;

public class SubBankActivity_ViewBinding implements Unbinder {
  private SubBankActivity target;

  @UiThread
  public SubBankActivity_ViewBinding(SubBankActivity target) {
    // With no explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubBankActivity_ViewBinding(SubBankActivity target, View source) {
    this.target = target;

    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRvSubBank = Utils.findRequiredViewAsType(source, R.id.rv_sub_bank, "field 'mRvSubBank'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubBankActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mRvSubBank = null;
  }
}
