/*
 * Quick-adapter base whose rows are inflated through data binding. getItemView stores each row's
 * ViewDataBinding as a tag on the row's root view, and ViewHolder.getBinding reads it back when
 * items are bound. For a layout without data binding, DataBindingUtil returns null and the
 * library's plain inflation is used, so getBinding then returns null.
 */
package io.cxc.user.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.R;

import java.util.List;

public abstract class BaseBindingQuickAdapter<T>
    extends com.chad.library.adapter.base.BaseQuickAdapter<T, BaseBindingQuickAdapter.ViewHolder> {

  public BaseBindingQuickAdapter(int layoutResId, @Nullable List data) {
    super(layoutResId, data);
  }

  public BaseBindingQuickAdapter(@Nullable List data) {
    super(data);
  }

  public BaseBindingQuickAdapter(int layoutResId) {
    super(layoutResId);
  }

  @Override
  protected View getItemView(int layoutResId, ViewGroup parent) {
    ViewDataBinding binding =
        DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
    if (binding != null) {
      View view = binding.getRoot();
      // The library's own id is used as the tag key, so getBinding reads back this same object.
      view.setTag(R.id.BaseQuickAdapter_databinding_support, binding);
      return view;
    }
    return super.getItemView(layoutResId, parent);
  }

  public static class ViewHolder extends com.chad.library.adapter.base.BaseViewHolder {

    public ViewHolder(View view) {
      super(view);
    }

    public ViewDataBinding getBinding() {
      return (ViewDataBinding) itemView.getTag(R.id.BaseQuickAdapter_databinding_support);
    }
  }
}
