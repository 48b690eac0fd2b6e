/*
 * Binds each string from the supplied list into tv_key, one key label per cell.
 */
package io.cxc.user.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.cxc.user.R;

import java.util.List;

public class KeyboardAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public KeyboardAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The label is shown as given, so what each cell reads depends entirely on the list's
        // contents and order.
        helper.setText(R.id.tv_key, item);
    }
}
