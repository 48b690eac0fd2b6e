/*
 * Binds one address row. setItem stores a DataBean and marks it changed, and executeBindings
 * composes the name, phone and address texts from it. The three TextViews come from slots 0-2 of
 * sViewsWithIds.
 */
package io.cxc.user.storeinfo;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import io.cxc.user.BR;
import io.cxc.user.R;
import io.cxc.user.entity.responsebean.GetAddressListBean;

/**
 * Binding of layout item_address, one row of the address list: the receiver with 先生/女士 by
 * sex, the phone, and the address followed by the door number.
 */
public class AddressItemBinding extends BindingBase {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 0);
        sViewsWithIds.put(R.id.tv_phone, 1);
        sViewsWithIds.put(R.id.tv_address, 2);
    }

    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvAddress;

    @Nullable
    private GetAddressListBean.DataBean item;

    public AddressItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private AddressItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.tvName = (TextView) bindings[0];
        this.tvPhone = (TextView) bindings[1];
        this.tvAddress = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void setItem(@Nullable GetAddressListBean.DataBean item) {
        this.item = item;
        variableChanged(BR.item);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR.item) {
            setItem((GetAddressListBean.DataBean) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking the flags clears them, so the texts are written once for each change.
        long dirty = takeDirtyFlags();
        GetAddressListBean.DataBean item = this.item;
        if ((dirty & (VARIABLE | ALL)) == 0 || item == null) {
            return;
        }
        // If a suffix is added to a null name, Java concatenation writes it as "null".
        String name = item.getName();
        // Sex 1 appends "(先生)" and 0 appends "(女士)". Any other value leaves the bare name; for
        // example, name "Li" with sex 1 shows "Li(先生)".
        if (item.getSex() == 1) {
            name = name + "(先生)";
        } else if (item.getSex() == 0) {
            name = name + "(女士)";
        }
        TextViewBindingAdapter.setText(tvName, name);
        TextViewBindingAdapter.setText(tvPhone, item.getPhone());
        // Null parts become empty strings, so address "A" with a null floor shows "A" rather than
        // "Anull".
        String address = item.getAddress() == null ? "" : item.getAddress();
        String floor = item.getFlooraddress() == null ? "" : item.getFlooraddress();
        TextViewBindingAdapter.setText(tvAddress, address + floor);
    }
}
