/*
 * Adapter that binds each address entry to its row through data binding.
 */
package io.cxc.user.ui.user.adapter;

import io.cxc.user.base.BaseBindingQuickAdapter;
import io.cxc.user.storeinfo.AddressItemBinding;
import io.cxc.user.entity.responsebean.GetAddressListBean;

public class AddressListAdapter extends BaseBindingQuickAdapter<GetAddressListBean.DataBean> {

    public AddressListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(ViewHolder viewHolder, GetAddressListBean.DataBean item) {
        // The cast requires the row layout given to the constructor to produce an
        // AddressItemBinding. executePendingBindings applies the new item at once, so a recycled
        // row does not briefly show the previous address.
        AddressItemBinding binding = (AddressItemBinding) viewHolder.getBinding();
        binding.setItem(item);
        binding.executePendingBindings();
    }


}
