/*
 * Shows each string of the given list as the text of view 2131231749, one row per string.
 */
package io.cxc.user.adapter2;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StringAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public StringAdapter(int layoutResId, @Nullable List<String> data) {
        // A null list is allowed by the annotation. BaseQuickAdapter then starts the adapter with
        // an empty list of its own.
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(2131231749, item);
    }
}
