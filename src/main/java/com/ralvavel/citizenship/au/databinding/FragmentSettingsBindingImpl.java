/*
 * Binds the settings layout to a SettingsFragment, wiring four radio buttons and a save button to
 * fragment methods. The constructor fills a 14-slot view array and keeps the root ScrollView in
 * mboundView0. It gives each radio button a position tag from "0" to "3" and creates five numbered
 * click listeners. invalidateAll then sets the bit that makes executeBindings attach those
 * listeners. A tap returns through _internalCallbackOnClick, which calls the fragment held in
 * mSettingsFragment at that moment, and the dirty flags are read and written under the binding's
 * own lock.
 */
package com.ralvavel.citizenship.au.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvavel.citizenship.au.BR;
import com.ralvavel.citizenship.au.R;

public class FragmentSettingsBindingImpl extends FragmentSettingsBinding implements com.ralvavel.citizenship.au.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by these ids fill slots 6 to 13. Slots 0 to 5 are the tagged views: the root
        // ScrollView, the four radio buttons and the save button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraint_layout, 6);
        sViewsWithIds.put(R.id.settings_label, 7);
        sViewsWithIds.put(R.id.testtype_label, 8);
        sViewsWithIds.put(R.id.rbans, 9);
        sViewsWithIds.put(R.id.iCloudLayout, 10);
        sViewsWithIds.put(R.id.settingsSwitch, 11);
        sViewsWithIds.put(R.id.settingsText, 12);
        sViewsWithIds.put(R.id.lblcomment, 13);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback11;

    public FragmentSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: six tagged views plus the eight ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Views are taken from fixed slots and cast, so a layout whose views differ in type makes
     * construction throw ClassCastException.
     */
    private FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RadioGroup) bindings[9]
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            );
        this.btnsave.setTag(null);
        // The root ScrollView is kept in mboundView0 instead of being passed to the base binding,
        // and its mapping tag is cleared like the others.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Replaces the mapping tags with "0" to "3", one per radio button in order, so each button
        // carries its own position as a string.
        this.rbans1.setTag("0");
        this.rbans2.setTag("1");
        this.rbans3.setTag("2");
        this.rbans4.setTag("3");
        setRootTag(root);
        // listeners
        mCallback14 = new com.ralvavel.citizenship.au.generated.callback.OnClickListener(this, 5);
        // Listener names do not match their numbers. mCallback10 to mCallback13 carry 1 to 4 and
        // go to rbans1 to rbans4, while mCallback14 carries 5 and goes to btnsave. The number, not
        // the name, picks the case in _internalCallbackOnClick.
        mCallback12 = new com.ralvavel.citizenship.au.generated.callback.OnClickListener(this, 3);
        mCallback13 = new com.ralvavel.citizenship.au.generated.callback.OnClickListener(this, 4);
        mCallback10 = new com.ralvavel.citizenship.au.generated.callback.OnClickListener(this, 1);
        mCallback11 = new com.ralvavel.citizenship.au.generated.callback.OnClickListener(this, 2);
        // The listeners are assigned before this call because the rebind it requests attaches
        // them. The call also replaces the all-ones starting flags with 0x4.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x4, the one bit executeBindings checks.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending, read under the same lock the setters and executeBindings use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only the settingsFragment and avm ids. Any other id stores nothing and returns
     * false, and a value of the wrong type makes the cast throw.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.settingsFragment == variableId) {
            setSettingsFragment((com.ralvavel.citizenship.au.ui.SettingsFragment) variable);
        }
        else if (BR.avm == variableId) {
            setAvm((com.ralvavel.citizenship.au.AppViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Fragment reads happen at tap time, so replacing the fragment changes who receives the next
     * click without reattaching listeners.
     */
    @Override
    public void setSettingsFragment(@Nullable com.ralvavel.citizenship.au.ui.SettingsFragment SettingsFragment) {
        this.mSettingsFragment = SettingsFragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.settingsFragment);
        super.requestRebind();
    }
    /**
     * Stores the view model without setting a dirty bit or scheduling a rebind.
     */
    @Override
    public void setAvm(@Nullable com.ralvavel.citizenship.au.AppViewModel Avm) {
        this.mAvm = Avm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so no change asks for a rebind.
        return false;
    }

    /**
     * Takes and clears the flags in one locked step, then attaches the five listeners only when
     * bit 0x4 was among them.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralvavel.citizenship.au.ui.SettingsFragment settingsFragment = mSettingsFragment;
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnsave.setOnClickListener(mCallback14);
            this.rbans1.setOnClickListener(mCallback10);
            this.rbans2.setOnClickListener(mCallback11);
            this.rbans3.setOnClickListener(mCallback12);
            this.rbans4.setOnClickListener(mCallback13);
        }
    }
    /**
     * Cases 1 to 4 all call rbansClick without passing the clicked view, and case 5 calls
     * btnSaveClick. Each does nothing while mSettingsFragment is null. For example, a tap on
     * btnsave reaches mCallback14, arrives here as 5 and calls btnSaveClick.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                com.ralvavel.citizenship.au.ui.SettingsFragment settingsFragment = mSettingsFragment;
                boolean settingsFragmentJavaLangObjectNull = false;



                settingsFragmentJavaLangObjectNull = (settingsFragment) != (null);
                if (settingsFragmentJavaLangObjectNull) {




                    settingsFragment.rbansClick();
                }
                break;
            }
            case 2: {
                com.ralvavel.citizenship.au.ui.SettingsFragment settingsFragment = mSettingsFragment;
                boolean settingsFragmentJavaLangObjectNull = false;



                settingsFragmentJavaLangObjectNull = (settingsFragment) != (null);
                if (settingsFragmentJavaLangObjectNull) {




                    settingsFragment.rbansClick();
                }
                break;
            }
            case 3: {
                com.ralvavel.citizenship.au.ui.SettingsFragment settingsFragment = mSettingsFragment;
                boolean settingsFragmentJavaLangObjectNull = false;



                settingsFragmentJavaLangObjectNull = (settingsFragment) != (null);
                if (settingsFragmentJavaLangObjectNull) {




                    settingsFragment.rbansClick();
                }
                break;
            }
            case 4: {
                com.ralvavel.citizenship.au.ui.SettingsFragment settingsFragment = mSettingsFragment;
                boolean settingsFragmentJavaLangObjectNull = false;



                settingsFragmentJavaLangObjectNull = (settingsFragment) != (null);
                if (settingsFragmentJavaLangObjectNull) {




                    settingsFragment.rbansClick();
                }
                break;
            }
            case 5: {
                com.ralvavel.citizenship.au.ui.SettingsFragment settingsFragment = mSettingsFragment;
                boolean settingsFragmentJavaLangObjectNull = false;



                settingsFragmentJavaLangObjectNull = (settingsFragment) != (null);
                if (settingsFragmentJavaLangObjectNull) {




                    settingsFragment.btnSaveClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
