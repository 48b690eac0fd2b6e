/*
 * Shows each string in an item_specs_list row as the name text. The close view is registered as a
 * child click, so taps on it reach the adapter's item-child click listener.
 */
package io.cxc.user.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.cxc.user.R;

import java.util.List;

public class TagListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TagListAdapter(List<String> data) {
        super(R.layout.item_specs_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();

        helper.setText(R.id.item_specs_list_name, item);
        helper.addOnClickListener(R.id.item_specs_list_close);
    }
}
