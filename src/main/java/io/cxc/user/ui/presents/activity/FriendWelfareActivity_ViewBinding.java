/*
 * Binds the layout views of FriendWelfareActivity for ButterKnife. The constructor finds each
 * bound field by id in the given root view and assigns it, and unbind clears the fields again.
 * tabSegment is left alone because the activity builds it itself.
 */
package io.cxc.user.ui.presents.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;

import io.cxc.user.R;

public class FriendWelfareActivity_ViewBinding implements Unbinder {
  private FriendWelfareActivity target;

  @UiThread
  public FriendWelfareActivity_ViewBinding(FriendWelfareActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is missing or the view has a
    // different type. Layout changes must keep these ids and types.
    target.amountDeclaredOfMonth = Utils.findRequiredViewAsType(source, R.id.amountDeclaredOfMonth, "field 'amountDeclaredOfMonth'", TextView.class);
    target.incomeOfMonth = Utils.findRequiredViewAsType(source, R.id.incomeOfMonth, "field 'incomeOfMonth'", TextView.class);
    target.validIncome = Utils.findRequiredViewAsType(source, R.id.validIncome, "field 'validIncome'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", LinearLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendWelfareActivity target = this.target;
    // Unbinding works only once. target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amountDeclaredOfMonth = null;
    target.incomeOfMonth = null;
    target.validIncome = null;
    target.tab = null;
    target.list = null;
    target.springView = null;
  }
}
