/*
 * Declares the binding type for one inventory item row. It exposes five views (the buy button, an
 * image and three text fields) and three bindable variables: a sku string, its SkuDetails and the
 * MakePurchaseFragment. The setters are abstract and left to a subclass, while the getters just
 * return the matching protected fields. Instances come from inflate or bind with
 * R.layout.inventory_item, and overloads without a component use DataBindingUtil's default one.
 */
package com.ralvavel.citizenship.au.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvavel.citizenship.au.MakePurchaseViewModel;
import com.ralvavel.citizenship.au.R;
import com.ralvavel.citizenship.au.ui.MakePurchaseFragment;

public abstract class InventoryItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton buyButton;

  @NonNull
  public final AppCompatTextView skuDescription;

  @NonNull
  public final AppCompatImageView skuImage;

  @NonNull
  public final AppCompatTextView skuPrice;

  @NonNull
  public final AppCompatTextView skuTitle;

  /**
   * These fields are protected so a subclass setter can store into them. Until a setter stores a
   * value, each getter returns null.
   */
  @Bindable
  protected String mSku;

  @Bindable
  protected MakePurchaseViewModel.SkuDetails mSkuDetails;

  @Bindable
  protected MakePurchaseFragment mMakePurchaseFragment;

  /**
   * A subclass passes in the five views it located, in the order the parameters list them.
   */
  protected InventoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton buyButton, AppCompatTextView skuDescription, AppCompatImageView skuImage,
      AppCompatTextView skuPrice, AppCompatTextView skuTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyButton = buyButton;
    this.skuDescription = skuDescription;
    this.skuImage = skuImage;
    this.skuPrice = skuPrice;
    this.skuTitle = skuTitle;
  }

  /**
   * Abstract, so storing the value and anything it triggers are left to the subclass.
   */
  public abstract void setSku(@Nullable String sku);

  @Nullable
  public String getSku() {
    return mSku;
  }

  public abstract void setSkuDetails(@Nullable MakePurchaseViewModel.SkuDetails skuDetails);

  @Nullable
  public MakePurchaseViewModel.SkuDetails getSkuDetails() {
    return mSkuDetails;
  }

  public abstract void setMakePurchaseFragment(
      @Nullable MakePurchaseFragment makePurchaseFragment);

  @Nullable
  public MakePurchaseFragment getMakePurchaseFragment() {
    return mMakePurchaseFragment;
  }

  /**
   * Inflates inventory_item under root, attaching the row to root only when attachToRoot is true.
   */
  @NonNull
  public static InventoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InventoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InventoryItemBinding>inflateInternal(inflater, R.layout.inventory_item, root, attachToRoot, component);
  }

  @NonNull
  public static InventoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InventoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the row is returned unattached.
    return ViewDataBinding.<InventoryItemBinding>inflateInternal(inflater, R.layout.inventory_item, null, false, component);
  }

  @NonNull
  public static InventoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InventoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view is expected to come from inventory_item.
    return (InventoryItemBinding)bind(component, view, R.layout.inventory_item);
  }
}
