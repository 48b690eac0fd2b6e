package io.cxc.user.storeinfo;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * What the bindings of this package share: a set variable or a full invalidation marks the
 * binding dirty and schedules executeBindings, which takes the flags with takeDirtyFlags.
 */
abstract class BindingBase extends ViewDataBinding {

    /** A variable changed. */
    static final long VARIABLE = 1;
    /** Everything is to be bound again. */
    static final long ALL = 2;

    private long dirtyFlags = -1;

    BindingBase(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    /** Marks the variable as changed and schedules the binding. */
    void variableChanged(int brId) {
        synchronized (this) {
            dirtyFlags |= VARIABLE;
        }
        notifyPropertyChanged(brId);
        super.requestRebind();
    }

    /** The flags set since the last binding; they are cleared. */
    long takeDirtyFlags() {
        synchronized (this) {
            long dirty = dirtyFlags;
            dirtyFlags = 0;
            return dirty;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = ALL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
