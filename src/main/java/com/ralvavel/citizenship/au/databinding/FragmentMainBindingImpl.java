/*
 * Binds fragment_main: the root LinearLayout, the start button and the intro text. Views are found
 * through mapBindings, and the start button gets a click callback that calls the current
 * MainFragment. Dirty flags record what has changed since the last executeBindings: bit 0x1 is set
 * by setMainFragment and bit 0x2 by invalidateAll. Changes are drawn only when the pending rebind
 * runs executeBindings.
 */
package com.ralvavel.citizenship.au.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvavel.citizenship.au.BR;
import com.ralvavel.citizenship.au.R;

/**
 * Binds the start screen and routes its start button to the attached MainFragment.
 */
public class FragmentMainBindingImpl extends FragmentMainBinding implements com.ralvavel.citizenship.au.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // lblIntro carries a plain id rather than a binding tag, so it is listed here to be found
        // and placed at index 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lblIntro, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback16;

    public FragmentMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root LinearLayout, 1 the start button and 2 the intro text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[1]
            );
        // Clearing the tags used to find the views lets them hold other tags later.
        this.lblstart.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new com.ralvavel.citizenship.au.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit, which is the one executeBindings acts on.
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
        if (BR.mainFragment == variableId) {
            setMainFragment((com.ralvavel.citizenship.au.ui.MainFragment) variable);
        }
        else {
            // Any other variable id is reported as not belonging to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainFragment(@Nullable com.ralvavel.citizenship.au.ui.MainFragment MainFragment) {
        this.mMainFragment = MainFragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mainFragment);
        // Bit 0x1 does not change anything in executeBindings, because the listener reads the
        // fragment when the button is clicked.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the local field count is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a change made meanwhile starts a
            // fresh pending rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener reads mMainFragment at click time, so it is attached on a full rebind only.
        if ((dirtyFlags & 0x2L) != 0) {

            this.lblstart.setOnClickListener(mCallback16);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.ralvavel.citizenship.au.ui.MainFragment mainFragment = mMainFragment;
        boolean mainFragmentJavaLangObjectNull = false;



        // A click before a fragment is set, or after it is cleared, does nothing.
        mainFragmentJavaLangObjectNull = (mainFragment) != (null);
        if (mainFragmentJavaLangObjectNull) {



            mainFragment.clickStart(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
