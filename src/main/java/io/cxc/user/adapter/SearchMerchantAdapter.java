/*
 * Shows a merchant search result: the shop name, and the distance joined to its unit with a space.
 * For example, 1.2 and "km" show as "1.2 km".
 */
package io.cxc.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.cxc.user.R;
import io.cxc.user.bean.SearchMerchantBean;

public class SearchMerchantAdapter extends BaseQuickAdapter<SearchMerchantBean.DataBean.DatasBean, BaseViewHolder> {
    public SearchMerchantAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchMerchantBean.DataBean.DatasBean item) {
        helper.setText(R.id.tv_merchant_name, item.getShop_name())
                .setText(R.id.tv_distance, item.getDistance() + " " + item.getUnit());
    }
}
