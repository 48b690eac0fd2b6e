/*
 * Binds each DetailTypeBean's text into the tv_text view of the supplied item layout. Nothing else
 * is shown.
 */
package io.cxc.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.cxc.user.R;
import io.cxc.user.bean.DetailTypeBean;

public class DetailTypeAdapter extends BaseQuickAdapter<DetailTypeBean, BaseViewHolder>{

    public DetailTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailTypeBean item) {
        helper.setText(R.id.tv_text, item.getText());
    }
}
