/*
 * Holds the packages screen's RecyclerView and its MakePurchaseViewModel variable. The subclass
 * supplies the view from the inflated layout and implements the setter. The getter here reads the
 * field that setter writes.
 */
package com.ralvavel.citizenship.au.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavel.citizenship.au.MakePurchaseViewModel;

/**
 * Binding for the fragment_make_purchase layout: the list of in-app packages. The fragment
 * inflates it through DataBindingUtil.
 */
public abstract class FragmentMakePurchaseBinding extends ViewDataBinding {
  /**
   * This field is final and set once in the constructor, so the same list view is held for the
   * binding's whole life.
   */
  @NonNull
  public final RecyclerView inappInventory;

  @Bindable
  protected MakePurchaseViewModel mMpvm;

  protected FragmentMakePurchaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView inappInventory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inappInventory = inappInventory;
  }

  public abstract void setMpvm(@Nullable MakePurchaseViewModel mpvm);

  @Nullable
  public MakePurchaseViewModel getMpvm() {
    return mMpvm;
  }
}
