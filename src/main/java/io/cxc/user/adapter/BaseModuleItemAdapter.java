/*
 * Binds each BaseModuleItemBean's name into tv_text.
 */
package io.cxc.user.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.cxc.user.R;
import io.cxc.user.bean.BaseModuleItemBean;

import java.util.List;

/**
 * All three constructors only forward to BaseQuickAdapter. convert writes to tv_text, so whichever
 * item layout is used must contain that id.
 */
public class BaseModuleItemAdapter extends BaseQuickAdapter<BaseModuleItemBean,BaseViewHolder> {
    public BaseModuleItemAdapter(int layoutResId, @Nullable List<BaseModuleItemBean> data) {
        super(layoutResId, data);
    }

    public BaseModuleItemAdapter(@Nullable List<BaseModuleItemBean> data) {
        super(data);
    }

    public BaseModuleItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseModuleItemBean item) {
        helper.setText(R.id.tv_text,item.getName());
    }
}
