/*
 * Lists map search results (PoiInfo) by name and address and highlights the single row chosen
 * through setPosition.
 */
package io.cxc.user.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.cxc.user.R;

public class AddressAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {

    /**
     * Layout position of the highlighted row. It starts at 0, so the first row is highlighted
     * until changed.
     */
    private int position = 0;

    public AddressAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setPosition(int position) {
        this.position = position;
        // Rebinds every row so both the old and the new highlighted row get their colours.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiInfo item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_address, item.getAddress());

        // Both branches set the colours because recycled holders keep whatever colour they had
        // before.
        if (position == helper.getLayoutPosition()) {
            ((TextView) helper.getView(R.id.tv_name)).setTextColor(Color.parseColor("#F7B831"));
            ((TextView) helper.getView(R.id.tv_address)).setTextColor(Color.parseColor("#F7B831"));
        } else {
            ((TextView) helper.getView(R.id.tv_name)).setTextColor(Color.parseColor("#474747"));
            ((TextView) helper.getView(R.id.tv_address)).setTextColor(Color.parseColor("#474747"));
        }
    }
}
