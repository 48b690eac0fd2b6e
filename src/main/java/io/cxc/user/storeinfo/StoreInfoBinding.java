/*
 * Declares the abstract binding for one layout: final references to nine RelativeLayout rows and
 * thirteen TextViews, plus the StoreInfoBean currently shown. A subclass looks up the views,
 * passes them into the constructor, and implements setStoreInfo to take a new bean and schedule
 * the views to be refilled.
 */
package io.cxc.user.storeinfo;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.cxc.user.entity.merchants.StoreInfoBean;

/**
 * All view fields are final and set once in the constructor, so the set of views cannot change
 * after construction; only storeInfo changes over time.
 */
public abstract class StoreInfoBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout addressRow;
    @NonNull
    public final RelativeLayout contactRow;
    @NonNull
    public final RelativeLayout industryRow;
    @NonNull
    public final RelativeLayout keyRow;
    @NonNull
    public final RelativeLayout keyNRow;
    @NonNull
    public final RelativeLayout mailRow;
    @NonNull
    public final RelativeLayout nameRow;
    @NonNull
    public final RelativeLayout phoneRow;
    @NonNull
    public final RelativeLayout standbyPhoneRow;
    @NonNull
    public final TextView addressValue;
    @NonNull
    public final TextView contactValue;
    @NonNull
    public final TextView extraValue;
    @NonNull
    public final TextView hintValue;
    @NonNull
    public final TextView industryValue;
    @NonNull
    public final TextView keyNValue;
    @NonNull
    public final TextView keyValue;
    @NonNull
    public final TextView mailValue;
    @NonNull
    public final TextView phoneValue;
    @NonNull
    public final TextView standbyPhoneValue;
    @NonNull
    public final TextView nameValue;
    @NonNull
    public final TextView titleValue;
    @NonNull
    public final TextView storeNameValue;

    /**
     * Holds the last bean handed to setStoreInfo. It may be null, and in that case the subclass
     * fills every value view with fallback text.
     */
    protected StoreInfoBean storeInfo;

    /**
     * The parameters come in a different order from the field declarations. Nine of them share the
     * RelativeLayout type and thirteen share the TextView type, so the compiler cannot catch a
     * caller that passes two views in swapped positions. The subclass call must match this exact
     * order.
     */
    protected StoreInfoBinding(Object bindingComponent, View root, int localFieldCount,
                               RelativeLayout addressRow, RelativeLayout contactRow,
                               RelativeLayout keyNRow, RelativeLayout phoneRow,
                               RelativeLayout standbyPhoneRow, RelativeLayout mailRow,
                               RelativeLayout industryRow, RelativeLayout keyRow,
                               RelativeLayout nameRow, TextView hintValue,
                               TextView addressValue, TextView contactValue, TextView keyValue,
                               TextView industryValue, TextView keyNValue, TextView mailValue,
                               TextView extraValue, TextView phoneValue, TextView titleValue,
                               TextView standbyPhoneValue, TextView storeNameValue,
                               TextView nameValue) {
        // The binding component arrives as Object and is cast here. A non-null value of another
        // type fails with ClassCastException, while null passes through the cast.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.addressRow = addressRow;
        this.contactRow = contactRow;
        this.industryRow = industryRow;
        this.keyRow = keyRow;
        this.keyNRow = keyNRow;
        this.mailRow = mailRow;
        this.nameRow = nameRow;
        this.phoneRow = phoneRow;
        this.standbyPhoneRow = standbyPhoneRow;
        this.addressValue = addressValue;
        this.contactValue = contactValue;
        this.extraValue = extraValue;
        this.hintValue = hintValue;
        this.industryValue = industryValue;
        this.keyNValue = keyNValue;
        this.keyValue = keyValue;
        this.mailValue = mailValue;
        this.nameValue = nameValue;
        this.titleValue = titleValue;
        this.phoneValue = phoneValue;
        this.standbyPhoneValue = standbyPhoneValue;
        this.storeNameValue = storeNameValue;
    }

    /**
     * Implementations store the bean and mark the binding dirty. Null is allowed and makes every
     * bound view show its fallback text.
     */
    public abstract void setStoreInfo(@Nullable StoreInfoBean storeInfo);
}
