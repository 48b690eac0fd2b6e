package android.databinding;

import android.view.View;

import io.cxc.user.BR;
import io.cxc.user.R;
import io.cxc.user.storeinfo.ActivityBinding;
import io.cxc.user.storeinfo.ActivityStoreAddAddressBinding;
import io.cxc.user.storeinfo.AddressItemBinding;
import io.cxc.user.storeinfo.PersonalDataBinding;
import io.cxc.user.storeinfo.StoreInfoBindingImpl;

/**
 * Tells DataBindingUtil which binding class belongs to which of the app's layouts. Layouts not
 * listed have no binding: getDataBinder returns null for them.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 21;

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.store_info) {
            return new StoreInfoBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.activity_personal_data) {
            return new PersonalDataBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_address) {
            return new AddressItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_store_add_address) {
            return new ActivityStoreAddAddressBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_inut_content) {
            return new ActivityBinding(bindingComponent, view);
        }
        return null;
    }

    /** No layout of the app is a merge layout, so none binds several root views. */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /** Resolves a root tag "layout/<name>_0" to the layout's id, or 0 when it names no bound layout. */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/store_info_0":
                return R.layout.store_info;
            case "layout/activity_personal_data_0":
                return R.layout.activity_personal_data;
            case "layout/item_address_0":
                return R.layout.item_address;
            case "layout/activity_store_add_address_0":
                return R.layout.activity_store_add_address;
            case "layout/activity_inut_content_0":
                return R.layout.activity_inut_content;
            default:
                return 0;
        }
    }

    String convertBrIdToString(int id) {
        switch (id) {
            case BR._all:
                return "_all";
            case BR.storeInfo:
                return "storeInfo";
            case BR.bean:
                return "bean";
            case BR.data:
                return "data";
            case BR.item:
                return "item";
            default:
                return null;
        }
    }
}
