/*
 * Maps the inflated layout's views into the binding and tracks whether a rebind is pending through
 * one dirty-flag word. The constructor maps the root and the list, clears their tags and calls
 * invalidateAll, which sets the flag and asks for a rebind. executeBindings later only clears the
 * flag, because no view takes a value from the model. setVariable routes the mpvm id to setMpvm,
 * which stores the model without marking anything dirty.
 */
package com.ralvavel.citizenship.au.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvavel.citizenship.au.BR;
import com.ralvavel.citizenship.au.R;

/**
 * Binds the packages store screen; the view model is held for the layout, which binds no view
 * to it.
 */
public class FragmentMakePurchaseBindingImpl extends FragmentMakePurchaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // This gives the RecyclerView slot 1 of the bindings array. The root always takes slot 0,
        // so mapBindings is told to expect 2 slots.
        sViewsWithIds.put(R.id.inapp_inventory, 1);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentMakePurchaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentMakePurchaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Clears the layout tag that mapBindings used to find this view, now that a field holds
        // it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings report true until executeBindings
                // clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.mpvm == variableId) {
            setMpvm((com.ralvavel.citizenship.au.MakePurchaseViewModel) variable);
        }
        else {
            // Any other id is reported as not set, so the caller can tell that the variable is not
            // part of this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMpvm(@Nullable com.ralvavel.citizenship.au.MakePurchaseViewModel Mpvm) {
        // No dirty bit is set and no rebind is requested, since no view in this binding reads the
        // model.
        this.mMpvm = Mpvm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
