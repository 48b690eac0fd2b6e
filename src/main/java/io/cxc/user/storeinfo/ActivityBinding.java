/*
 * Binds the store-name screen's seven views by index and shows a StroeNameBean's three names in
 * the value texts. The constructor maps the views through sViewsWithIds, then invalidates. setBean
 * stores the bean and marks it changed. executeBindings, run later by the binding framework,
 * copies the names only when flags are dirty and a bean is set.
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
import io.cxc.user.entity.merchants.StroeNameBean;

/**
 * Binding of layout activity_inut_content: the store name, short name and registered name rows
 * with their values, and the save button. setBean fills the three values.
 */
public class ActivityBinding extends BindingBase {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each view id maps to its slot in the bindings array. Slots 0-6 here must match the casts
        // in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlStoreName, 0);
        sViewsWithIds.put(R.id.rlStoreJC, 1);
        sViewsWithIds.put(R.id.rlMailName, 2);
        sViewsWithIds.put(R.id.tvStoreName, 3);
        sViewsWithIds.put(R.id.tvStoreJC, 4);
        sViewsWithIds.put(R.id.tvMailName, 5);
        sViewsWithIds.put(R.id.tv_save, 6);
    }

    @NonNull
    public final View rlStoreName;
    @NonNull
    public final View rlStoreJC;
    @NonNull
    public final View rlMailName;
    @NonNull
    public final TextView tvStoreName;
    @NonNull
    public final TextView tvStoreJC;
    @NonNull
    public final TextView tvMailName;
    @NonNull
    public final TextView tvSave;

    @Nullable
    private StroeNameBean bean;

    public ActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array length, one slot for each entry in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.rlStoreName = (View) bindings[0];
        this.rlStoreJC = (View) bindings[1];
        this.rlMailName = (View) bindings[2];
        this.tvStoreName = (TextView) bindings[3];
        this.tvStoreJC = (TextView) bindings[4];
        this.tvMailName = (TextView) bindings[5];
        this.tvSave = (TextView) bindings[6];
        setRootTag(root);
        // Sets the ALL flag so a first binding pass runs even before setBean. With no bean, that
        // pass returns without touching the texts.
        invalidateAll();
    }

    /**
     * Shows the bean's store name, short name and registered name. Null leaves the layout's
     * texts.
     */
    public void setBean(@Nullable StroeNameBean bean) {
        this.bean = bean;
        variableChanged(BR.bean);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Lets the framework set the bean by its BR id. Any other id is refused with false.
        if (variableId == BR.bean) {
            setBean((StroeNameBean) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty = takeDirtyFlags();
        StroeNameBean bean = this.bean;
        // The flags are taken, and so cleared, before this test, so a pass with no bean uses them
        // up. A later setBean marks VARIABLE again and schedules a new pass.
        if ((dirty & (VARIABLE | ALL)) == 0 || bean == null) {
            return;
        }
        TextViewBindingAdapter.setText(tvStoreName, bean.getStroeName());
        TextViewBindingAdapter.setText(tvStoreJC, bean.getStroeJC());
        TextViewBindingAdapter.setText(tvMailName, bean.getRegisterName());
    }
}
