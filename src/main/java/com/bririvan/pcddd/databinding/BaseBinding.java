package com.bririvan.pcddd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.Observable;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.view.View;

/**
 * Base of the bindings written by hand for the layouts that have no binding class of their own.
 * The views come from mapBindings (index 0 is the root, N the view tagged binding_N), variables
 * are kept by id, an Observable variable is watched, and any change rebinds the whole layout in
 * bindViews().
 */
public abstract class BaseBinding extends ViewDataBinding {
    private final int[] variableIds;
    private final SparseArray<Object> variables = new SparseArray<>();
    private boolean dirty;
    protected final Object[] views;

    protected BaseBinding(DataBindingComponent bindingComponent, View root, int viewCount, int... variableIds) {
        super(bindingComponent, root, variableIds.length);
        this.variableIds = variableIds;
        views = mapBindings(bindingComponent, root, viewCount, null, null);
        for (Object view : views) {
            if (view != null) {
                ((View) view).setTag(null);
            }
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        for (int slot = 0; slot < variableIds.length; slot++) {
            if (variableIds[slot] == variableId) {
                variables.put(variableId, variable);
                if (variable == null || variable instanceof Observable) {
                    updateRegistration(slot, (Observable) variable);
                }
                invalidateAll();
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    protected <T> T get(int variableId) {
        return (T) variables.get(variableId);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        bindViews();
    }

    protected abstract void bindViews();
}
