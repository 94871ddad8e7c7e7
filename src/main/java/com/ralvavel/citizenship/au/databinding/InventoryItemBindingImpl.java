/*
 * Binds one purchasable item card: three variables (a purchase fragment, a sku string and a
 * SkuDetails) feed a title, price, description, image and buy button, and a click on the card is
 * routed back to the fragment. Setters and observed LiveData changes only set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes a snapshot of those bits, clears them,
 * recomputes only the values whose bits are set, and writes them to the views. Title, price and
 * button text come from LiveData that the fragment returns for the current sku, with
 * string-resource fallbacks when a LiveData value is null. The meaning of each bit is listed in
 * the flag mapping at the end of the class.
 */
package com.ralvavel.citizenship.au.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvavel.citizenship.au.BR;
import com.ralvavel.citizenship.au.R;

/**
 * Implements the click Listener so the card's OnClickListener can call back into
 * _internalCallbackOnClick with its source id.
 */
public class InventoryItemBindingImpl extends InventoryItemBinding implements com.ralvavel.citizenship.au.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null tables tell mapBindings that there are no included layouts and no extra views to
        // collect by id.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * Built once in the constructor, but attached to the card only when bit 0x80 is set, which
     * happens on a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback15;

    public InventoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array: index 0 is the card, and indices 1 to 5 are the
        // views passed to the superclass below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private InventoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed slots, matching localFieldId 0 to 3 in onFieldChange and
        // the slots given to updateLiveDataRegistration.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clearing each tag removes the markers mapBindings used; skuTitle's tag is later set to
        // the sku in executeBindings.
        this.buyButton.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.skuDescription.setTag(null);
        this.skuImage.setTag(null);
        this.skuPrice.setTag(null);
        this.skuTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new com.ralvavel.citizenship.au.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x80 so the first executeBindings computes every value and attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is plain assignment, not OR, because 0x80 alone already selects every block
                // in executeBindings: each mask (0xb2, 0xc1, 0xa0 and the rest) contains it. It
                // also replaces the all-ones start value of mDirtyFlags.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, means executeBindings has not yet
            // consumed the changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each BR id must match the one passed to notifyPropertyChanged in its setter below. Any
        // other id returns false so the caller knows the variable does not belong to this layout.
        if (BR.makePurchaseFragment == variableId) {
            setMakePurchaseFragment((com.ralvavel.citizenship.au.ui.MakePurchaseFragment) variable);
        }
        else if (BR.sku == variableId) {
            setSku((java.lang.String) variable);
        }
        else if (BR.skuDetails == variableId) {
            setSkuDetails((com.ralvavel.citizenship.au.MakePurchaseViewModel.SkuDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 is in the masks for the price, title and button text and for both colors, so the
     * next pass asks the new fragment again for every per-sku value.
     */
    public void setMakePurchaseFragment(@Nullable com.ralvavel.citizenship.au.ui.MakePurchaseFragment MakePurchaseFragment) {
        this.mMakePurchaseFragment = MakePurchaseFragment;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.makePurchaseFragment);
        super.requestRebind();
    }
    /**
     * Bit 0x20 is in every fragment-derived mask and in 0xa0, so a new sku re-queries all per-sku
     * LiveData and colors and re-tags skuTitle.
     */
    public void setSku(@Nullable java.lang.String Sku) {
        this.mSku = Sku;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.sku);
        super.requestRebind();
    }
    /**
     * Bit 0x40 is only in 0xc1 and 0xc0, so only the description and icon are recomputed; the
     * click handler reads mSkuDetails at click time instead.
     */
    public void setSkuDetails(@Nullable com.ralvavel.citizenship.au.MakePurchaseViewModel.SkuDetails SkuDetails) {
        this.mSkuDetails = SkuDetails;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.skuDetails);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for the description, 1
        // for the price text, 2 for the title, 3 for the button text. Returning true tells the
        // base class that a rebind is needed; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeSkuDetailsDescription((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeMakePurchaseFragmentSetPackageInAppTextSku((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
            case 2 :
                return onChangeMakePurchaseFragmentSkuTitleSku((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
            case 3 :
                return onChangeMakePurchaseFragmentSetBuyButtonTextSku((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSkuDetailsDescription(androidx.lifecycle.LiveData<java.lang.String> SkuDetailsDescription, int fieldId) {
        // Only fieldId 0 counts as a change; bit 0x1 falls in mask 0xc1, so the next pass re-reads
        // the description and decides its fallback again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMakePurchaseFragmentSetPackageInAppTextSku(androidx.lifecycle.LiveData<java.lang.CharSequence> MakePurchaseFragmentSetPackageInAppTextSku, int fieldId) {
        // Bit 0x2 falls in 0xb2 (0x80|0x20|0x10|0x2), so the price text is re-read and its null
        // fallback decided again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMakePurchaseFragmentSkuTitleSku(androidx.lifecycle.LiveData<java.lang.CharSequence> MakePurchaseFragmentSkuTitleSku, int fieldId) {
        // Bit 0x4 falls in 0xb4, so the title value is re-read and its formatted fallback decided
        // again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMakePurchaseFragmentSetBuyButtonTextSku(androidx.lifecycle.LiveData<java.lang.CharSequence> MakePurchaseFragmentSetBuyButtonTextSku, int fieldId) {
        // Bit 0x8 falls in 0xb8, so the buy-button text is re-read and its fallback decided again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for a later pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals start as null or 0; a view is written only under the same mask that computed
        // its value, so a skipped block never writes its default.
        java.lang.CharSequence makePurchaseFragmentSetBuyButtonTextSkuGetValue = null;
        java.lang.String skuTitleAndroidStringsDebug_title_not_foundSku = null;
        int makePurchaseFragmentSetPackageInAppTextColorSku = 0;
        androidx.lifecycle.LiveData<java.lang.CharSequence> makePurchaseFragmentSkuTitleSku = null;
        androidx.lifecycle.LiveData<java.lang.CharSequence> makePurchaseFragmentSetBuyButtonTextSku = null;
        java.lang.CharSequence buyButtonAndroidStringsDebug_title_not_foundSku = null;
        androidx.lifecycle.LiveData<java.lang.String> skuDetailsDescription = null;
        java.lang.CharSequence makePurchaseFragmentSkuTitleSkuGetValue = null;
        java.lang.String skuDescription = null;
        com.ralvavel.citizenship.au.ui.MakePurchaseFragment makePurchaseFragment = mMakePurchaseFragment;
        java.lang.String sku = mSku;
        java.lang.CharSequence makePurchaseFragmentSetPackageInAppTextSkuGetValue = null;
        com.ralvavel.citizenship.au.MakePurchaseViewModel.SkuDetails skuDetails = mSkuDetails;
        int makePurchaseFragmentSetBuyButtonTextColorSku = 0;
        androidx.lifecycle.LiveData<java.lang.CharSequence> makePurchaseFragmentSetPackageInAppTextSku = null;
        java.lang.String skuDetailsDescriptionGetValue = null;
        boolean makePurchaseFragmentSetPackageInAppTextSkuGetValueIsNull = false;
        boolean buyButtonGetValueBuyButtonAndroidStringsDebug_title_not_found1043 = false;
        java.lang.CharSequence makePurchaseFragmentSetPackageInAppTextSkuGetValue1041 = null;
        @DrawableRes int skuDetailsIconDrawableId = 0;
        android.graphics.drawable.Drawable skuDetailsIconDrawableIdGetRootContextGetDrawableSkuDetailsIconDrawableId = null;
        boolean makePurchaseFragmentSkuTitleSkuGetValueSkuTitleAndroidStringsDebug_title_not_found11046 = false;
        java.lang.CharSequence makePurchaseFragmentSkuTitleSkuGetValue1043 = null;
        boolean skuDetailsDescriptionGetValueSkuDescriptionAndroidStringsDebug_description_not_found1046 = false;

        // 0xbe combines every input of the fragment-driven values: 0x80, 0x20 (sku), 0x10
        // (fragment) and the LiveData bits 0x8, 0x4 and 0x2.
        if ((dirtyFlags & 0xbeL) != 0) {


            if ((dirtyFlags & 0xb2L) != 0) {

                    if (makePurchaseFragment != null) {
                        // read makePurchaseFragment.setPackageInAppText(sku)
                        makePurchaseFragmentSetPackageInAppTextSku = makePurchaseFragment.setPackageInAppText(sku);
                    }
                    // Slot 1 is pointed again on each pass through this block, so later changes
                    // arrive from whichever LiveData the fragment just returned for this sku, or
                    // from none if it returned null.
                    updateLiveDataRegistration(1, makePurchaseFragmentSetPackageInAppTextSku);


                    if (makePurchaseFragmentSetPackageInAppTextSku != null) {
                        // read makePurchaseFragment.setPackageInAppText(sku).getValue()
                        makePurchaseFragmentSetPackageInAppTextSkuGetValue1041 = makePurchaseFragmentSetPackageInAppTextSku.getValue();
                    }


                    makePurchaseFragmentSetPackageInAppTextSkuGetValue = makePurchaseFragmentSetPackageInAppTextSkuGetValue1041;

                    // read makePurchaseFragment.setPackageInAppText(sku).getValue() == null
                    makePurchaseFragmentSetPackageInAppTextSkuGetValueIsNull = (makePurchaseFragmentSetPackageInAppTextSkuGetValue1041) == (null);
                // The null test sets a fallback bit only in the local copy, never in mDirtyFlags.
                // 0x2000 means the price shows debug_price_not_found, and 0x1000 means the
                // LiveData value is used as is.
                if((dirtyFlags & 0xb2L) != 0) {
                    if(makePurchaseFragmentSetPackageInAppTextSkuGetValueIsNull) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }
            if ((dirtyFlags & 0xb4L) != 0) {

                    if (makePurchaseFragment != null) {
                        // read makePurchaseFragment.skuTitle(sku)
                        makePurchaseFragmentSkuTitleSku = makePurchaseFragment.skuTitle(sku);
                    }
                    // Slot 2 follows the title LiveData for the current fragment and sku.
                    updateLiveDataRegistration(2, makePurchaseFragmentSkuTitleSku);


                    if (makePurchaseFragmentSkuTitleSku != null) {
                        // read makePurchaseFragment.skuTitle(sku).getValue()
                        makePurchaseFragmentSkuTitleSkuGetValue1043 = makePurchaseFragmentSkuTitleSku.getValue();
                    }


                    makePurchaseFragmentSkuTitleSkuGetValue = makePurchaseFragmentSkuTitleSkuGetValue1043;

                    // read makePurchaseFragment.skuTitle(sku).getValue() == null
                    makePurchaseFragmentSkuTitleSkuGetValueSkuTitleAndroidStringsDebug_title_not_found11046 = (makePurchaseFragmentSkuTitleSkuGetValue1043) == (null);
                // 0x200 selects the fallback title, which is debug_title_not_found formatted with
                // the sku; 0x100 keeps the LiveData value.
                if((dirtyFlags & 0xb4L) != 0) {
                    if(makePurchaseFragmentSkuTitleSkuGetValueSkuTitleAndroidStringsDebug_title_not_found11046) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }

                // 0xb0 has no LiveData bit because the colors are plain int returns. With a null
                // fragment both stay 0 and are still applied to the button and price views.
                if ((dirtyFlags & 0xb0L) != 0 && makePurchaseFragment != null) {
                    // read makePurchaseFragment.setPackageInAppTextColor(sku)
                    makePurchaseFragmentSetPackageInAppTextColorSku = makePurchaseFragment.setPackageInAppTextColor(sku);
                    // read makePurchaseFragment.setBuyButtonTextColor(sku)
                    makePurchaseFragmentSetBuyButtonTextColorSku = makePurchaseFragment.setBuyButtonTextColor(sku);
                }
            if ((dirtyFlags & 0xb8L) != 0) {

                    if (makePurchaseFragment != null) {
                        // read makePurchaseFragment.setBuyButtonText(sku)
                        makePurchaseFragmentSetBuyButtonTextSku = makePurchaseFragment.setBuyButtonText(sku);
                    }
                    // Slot 3 follows the buy-button text LiveData.
                    updateLiveDataRegistration(3, makePurchaseFragmentSetBuyButtonTextSku);


                    if (makePurchaseFragmentSetBuyButtonTextSku != null) {
                        // read makePurchaseFragment.setBuyButtonText(sku).getValue()
                        makePurchaseFragmentSetBuyButtonTextSkuGetValue = makePurchaseFragmentSetBuyButtonTextSku.getValue();
                    }


                    // read makePurchaseFragment.setBuyButtonText(sku).getValue() == null
                    buyButtonGetValueBuyButtonAndroidStringsDebug_title_not_found1043 = (makePurchaseFragmentSetBuyButtonTextSkuGetValue) == (null);
                // 0x8000 selects the fallback button text, which reuses debug_title_not_found with
                // the sku; 0x4000 keeps the LiveData value.
                if((dirtyFlags & 0xb8L) != 0) {
                    if(buyButtonGetValueBuyButtonAndroidStringsDebug_title_not_found1043) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
        }
        // 0xc1 = 0x80|0x40|0x1: a full rebind, a new SkuDetails, or a change in its description
        // LiveData.
        if ((dirtyFlags & 0xc1L) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                    if (skuDetails != null) {
                        // read skuDetails.getDescription()
                        skuDetailsDescription = skuDetails.getDescription();
                    }
                    // Slot 0 follows the description LiveData of the current SkuDetails, or
                    // nothing when skuDetails is null.
                    updateLiveDataRegistration(0, skuDetailsDescription);


                    if (skuDetailsDescription != null) {
                        // read skuDetails.getDescription().getValue()
                        skuDetailsDescriptionGetValue = skuDetailsDescription.getValue();
                    }


                    // The raw value is kept here and replaced by the debug_description_not_found
                    // string further down if it is null.
                    skuDescription = skuDetailsDescriptionGetValue;

                    // read skuDetails.getDescription().getValue() == null
                    skuDetailsDescriptionGetValueSkuDescriptionAndroidStringsDebug_description_not_found1046 = (skuDetailsDescriptionGetValue) == (null);
                if((dirtyFlags & 0xc1L) != 0) {
                    if(skuDetailsDescriptionGetValueSkuDescriptionAndroidStringsDebug_description_not_found1046) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
        }

                // The icon is a plain int id, so it needs no LiveData registration; the drawable
                // is looked up through the root view's Context.
                if ((dirtyFlags & 0xc0L) != 0) {
                    if (skuDetails != null) {
                        // read skuDetails.getIconDrawableId()
                        skuDetailsIconDrawableId = skuDetails.getIconDrawableId();
                    }


                    // read getRoot().getContext().getDrawable(skuDetails.getIconDrawableId())
                    skuDetailsIconDrawableIdGetRootContextGetDrawableSkuDetailsIconDrawableId = getRoot().getContext().getDrawable(skuDetailsIconDrawableId);
                }
        // Bit 0x200 exists only in the local copy. The formatted string is built only when the
        // title value was null, so the resource lookup is skipped in the normal case.
        if ((dirtyFlags & 0x200L) != 0) {


                // read skuTitle.resources.getString(
                skuTitleAndroidStringsDebug_title_not_foundSku = skuTitle.getResources().getString(R.string.debug_title_not_found, sku);
        }
        // The button's fallback uses the same title string and sku, resolved through the button's
        // resources.
        if ((dirtyFlags & 0x8000L) != 0) {


                // read buyButton.resources.getString(
                buyButtonAndroidStringsDebug_title_not_foundSku = buyButton.getResources().getString(R.string.debug_title_not_found, sku);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

                // This branch uses the boolean computed above rather than bit 0x800; both come
                // from the same null test, so the outcome is the same.
                if(skuDetailsDescriptionGetValueSkuDescriptionAndroidStringsDebug_description_not_found1046) {
                    skuDescription = this.skuDescription.getResources().getString(R.string.debug_description_not_found);
                }
        }
        if ((dirtyFlags & 0xb2L) != 0) {

                if(makePurchaseFragmentSetPackageInAppTextSkuGetValueIsNull) {
                    // Unlike the title and button fallbacks, the price fallback takes no sku
                    // argument.
                    makePurchaseFragmentSetPackageInAppTextSkuGetValue = skuPrice.getResources().getString(R.string.debug_price_not_found);
                }
        }
        if ((dirtyFlags & 0xb4L) != 0) {

                if(makePurchaseFragmentSkuTitleSkuGetValueSkuTitleAndroidStringsDebug_title_not_found11046) {
                    makePurchaseFragmentSkuTitleSkuGetValue = skuTitleAndroidStringsDebug_title_not_foundSku;
                }
        }
        if ((dirtyFlags & 0xb8L) != 0) {

                if(buyButtonGetValueBuyButtonAndroidStringsDebug_title_not_found1043) {
                    makePurchaseFragmentSetBuyButtonTextSkuGetValue = buyButtonAndroidStringsDebug_title_not_foundSku;
                }
        }
        // The views are written only after every value and fallback has been settled above.
        if ((dirtyFlags & 0xb8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buyButton, makePurchaseFragmentSetBuyButtonTextSkuGetValue);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            this.buyButton.setTextColor(makePurchaseFragmentSetBuyButtonTextColorSku);
            this.skuPrice.setTextColor(makePurchaseFragmentSetPackageInAppTextColorSku);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // The listener is attached only on a full rebind; setter-driven passes leave the
            // existing listener in place.
            this.mboundView0.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.skuDescription, skuDescription);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.skuImage, skuDetailsIconDrawableIdGetRootContextGetDrawableSkuDetailsIconDrawableId);
        }
        if ((dirtyFlags & 0xb2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.skuPrice, makePurchaseFragmentSetPackageInAppTextSkuGetValue);
        }
        if ((dirtyFlags & 0xb4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.skuTitle, makePurchaseFragmentSkuTitleSkuGetValue);
        }
        // 0xa0 = 0x80|0x20: the title tag follows only the sku, so a new fragment or a LiveData
        // change leaves the tag untouched.
        if ((dirtyFlags & 0xa0L) != 0) {

            this.skuTitle.setTag(sku);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // skuDetails
        com.ralvavel.citizenship.au.MakePurchaseViewModel.SkuDetails skuDetails = mSkuDetails;
        // makePurchaseFragment
        com.ralvavel.citizenship.au.ui.MakePurchaseFragment makePurchaseFragment = mMakePurchaseFragment;
        // makePurchaseFragment != null
        boolean makePurchaseFragmentJavaLangObjectNull = false;



        // The fields are copied to locals first, so the null checks and the call below use the
        // same references.
        makePurchaseFragmentJavaLangObjectNull = (makePurchaseFragment) != (null);
        // skuDetails != null
        boolean skuDetailsJavaLangObjectNull = false;



        skuDetailsJavaLangObjectNull = (skuDetails) != (null);
        // (makePurchaseFragment != null) && (skuDetails != null)
        boolean makePurchaseFragmentJavaLangObjectNullSkuDetailsJavaLangObjectNull = false;



        makePurchaseFragmentJavaLangObjectNullSkuDetailsJavaLangObjectNull = (makePurchaseFragmentJavaLangObjectNull) && (skuDetailsJavaLangObjectNull);
        if (makePurchaseFragmentJavaLangObjectNullSkuDetailsJavaLangObjectNull) {



            // Passes the sku taken from SkuDetails, not mSku. Nothing happens if either the
            // fragment or the details are unset, and sourceId is not consulted.
            makePurchaseFragment.makePurchaseOrSetSelected(skuDetails.getSku());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): skuDetails.description
        flag 1 (0x2L): makePurchaseFragment.setPackageInAppText(sku)
        flag 2 (0x4L): makePurchaseFragment.skuTitle(sku)
        flag 3 (0x8L): makePurchaseFragment.setBuyButtonText(sku)
        flag 4 (0x10L): makePurchaseFragment
        flag 5 (0x20L): sku
        flag 6 (0x40L): skuDetails
        flag 7 (0x80L): null
        flag 8 (0x100L): makePurchaseFragment.skuTitle(sku).getValue() != null
        flag 9 (0x200L): makePurchaseFragment.skuTitle(sku).getValue() == null ? @string/debug_title_not_found(sku)
        flag 10 (0x400L): skuDetails.description.getValue() != null
        flag 11 (0x800L): skuDetails.description.getValue() == null ? @string/debug_description_not_found
        flag 12 (0x1000L): makePurchaseFragment.setPackageInAppText(sku).getValue() != null
        flag 13 (0x2000L): makePurchaseFragment.setPackageInAppText(sku).getValue() == null ? @string/debug_price_not_found
        flag 14 (0x4000L): makePurchaseFragment.setBuyButtonText(sku).getValue() != null
        flag 15 (0x8000L): makePurchaseFragment.setBuyButtonText(sku).getValue() == null ? @string/debug_title_not_found(sku)
    flag mapping end*/
}
