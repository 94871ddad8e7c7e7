/*
 * Declares the binding type for the inventory header layout and exposes its single title view as
 * headerTitle. Each inflate and bind overload ends in the library's inflateInternal or bind,
 * called with R.layout.inventory_header. The overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated ones that take it.
 */
package com.ralvavel.citizenship.au.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvavel.citizenship.au.R;

public abstract class InventoryHeaderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView headerTitle;

  /**
   * A subclass passes in the title view it found in the inflated tree, along with the count of
   * observed fields.
   */
  protected InventoryHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView headerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerTitle = headerTitle;
  }

  @NonNull
  public static InventoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InventoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InventoryHeaderBinding>inflateInternal(inflater, R.layout.inventory_header, root, attachToRoot, component);
  }

  @NonNull
  public static InventoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InventoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the header view is returned unattached and
    // without parent layout parameters.
    return ViewDataBinding.<InventoryHeaderBinding>inflateInternal(inflater, R.layout.inventory_header, null, false, component);
  }

  @NonNull
  public static InventoryHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InventoryHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view is expected to come from inventory_header.
    return (InventoryHeaderBinding)bind(component, view, R.layout.inventory_header);
  }
}
