/*
 * Butter Knife binding that assigns the three required views of ToMeAccountingRecordsActivity from
 * source; no click listeners are attached. unbind clears the fields and throws
 * IllegalStateException if it is called a second time.
 */
package io.cxc.user.ui.payment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;

import io.cxc.user.R;

public class ToMeAccountingRecordsActivity_ViewBinding implements Unbinder {
  private ToMeAccountingRecordsActivity target;

  @UiThread
  public ToMeAccountingRecordsActivity_ViewBinding(ToMeAccountingRecordsActivity target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the layout or the view has the wrong type.
    target.tvSumMoney = Utils.findRequiredViewAsType(source, R.id.tvSumMoney, "field 'tvSumMoney'", TextView.class);
    target.rec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'rec'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToMeAccountingRecordsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSumMoney = null;
    target.rec = null;
    target.springView = null;
  }
}
