/*
 * Lists points of interest by name and address. The text of one selected row gets a highlight
 * color, and every other row gets a second color. The selection is a row position stored here;
 * setSelectedPosition changes it and redraws all rows.
 */
package io.cxc.user.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.cxc.user.R;

public class PoiAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {


    /**
     * It is compared with layout positions, so it names a row index rather than a particular
     * PoiInfo. Replacing the data keeps the same index selected.
     */
    private int selectedPosition = 0;//默认选中第一条条目

    public PoiAdapter(int layoutResId) {
        super(layoutResId);
    }


    /**
     * All rows are redrawn so the old row loses the highlight and the new row gains it in one
     * pass.
     */
    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
        // 刷新
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder helper, PoiInfo item) {
        // Text and both colors are set on every bind because row views are reused. Without the
        // else branch, a recycled row that was once selected would keep the highlight.
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.address, item.getAddress());

        //判断是否被选中
        if (selectedPosition == helper.getLayoutPosition()) {
           ((TextView)helper.getView(R.id.name)).setTextColor(Color.parseColor("#F7B831"));
           ((TextView)helper.getView(R.id.address)).setTextColor(Color.parseColor("#F7B831"));
        } else {
            ((TextView)helper.getView(R.id.name)).setTextColor(Color.parseColor("#474747"));
            ((TextView)helper.getView(R.id.address)).setTextColor(Color.parseColor("#474747"));
        }


    }
}
