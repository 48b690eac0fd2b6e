/*
 * Holds the views of the store-address screen, found by id through sViewsWithIds and exposed as
 * final fields. The binding has no variables or dirty state: setVariable refuses every id,
 * hasPendingBindings is always false and executeBindings does nothing. Text on these views
 * therefore changes only when other code writes to the fields directly.
 */
package io.cxc.user.storeinfo;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import io.cxc.user.R;

/**
 * Binding of layout activity_store_add_address: three picker rows (province/city/district or the
 * three industry levels) with their labels and values, the detail-address row and the next
 * button. It has no variables; the screen fills the views itself.
 */
public class ActivityStoreAddAddressBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids map to slots 0-11 of the bindings array, and the constructor's casts read the same
        // slots. Adding a view needs a new slot here, a cast there and a larger count in the
        // public constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.store_province, 0);
        sViewsWithIds.put(R.id.store_city, 1);
        sViewsWithIds.put(R.id.store_area, 2);
        sViewsWithIds.put(R.id.store_mail, 3);
        sViewsWithIds.put(R.id.tv_first_label, 4);
        sViewsWithIds.put(R.id.tv_second_label, 5);
        sViewsWithIds.put(R.id.tv_third_label, 6);
        sViewsWithIds.put(R.id.tv_first_level, 7);
        sViewsWithIds.put(R.id.tv_second_level, 8);
        sViewsWithIds.put(R.id.tv_third_level, 9);
        sViewsWithIds.put(R.id.tv_detail_address, 10);
        sViewsWithIds.put(R.id.tv_next, 11);
    }

    @NonNull
    public final View storeProvince;
    @NonNull
    public final View storeCity;
    @NonNull
    public final View storeArea;
    @NonNull
    public final View storeMail;
    @NonNull
    public final TextView tvFirstLabel;
    @NonNull
    public final TextView tvSecondLabel;
    @NonNull
    public final TextView tvThirdLabel;
    @NonNull
    public final TextView tvFirstLevel;
    @NonNull
    public final TextView tvSecondLevel;
    @NonNull
    public final TextView tvThirdLevel;
    @NonNull
    public final TextView tvDetailAddress;
    @NonNull
    public final TextView tvNext;

    public ActivityStoreAddAddressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array length, matching the twelve entries above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private ActivityStoreAddAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the number of observed local fields, since onFieldChange has nothing to
        // track.
        super(bindingComponent, root, 0);
        this.storeProvince = (View) bindings[0];
        this.storeCity = (View) bindings[1];
        this.storeArea = (View) bindings[2];
        this.storeMail = (View) bindings[3];
        this.tvFirstLabel = (TextView) bindings[4];
        this.tvSecondLabel = (TextView) bindings[5];
        this.tvThirdLabel = (TextView) bindings[6];
        this.tvFirstLevel = (TextView) bindings[7];
        this.tvSecondLevel = (TextView) bindings[8];
        this.tvThirdLevel = (TextView) bindings[9];
        this.tvDetailAddress = (TextView) bindings[10];
        this.tvNext = (TextView) bindings[11];
        // Unlike the bindings built on BindingBase, no invalidateAll follows, and this class's
        // override is empty.
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so the framework never finds a pending pass to execute.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is refused with false, because the layout declares nothing to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
