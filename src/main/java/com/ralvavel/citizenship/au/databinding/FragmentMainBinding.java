/*
 * Declares the fragment_main binding's views and its MainFragment variable, leaving
 * setMainFragment to FragmentMainBindingImpl. Both inflate methods end in inflateInternal, which
 * the three-argument form reaches by passing the default binding component. The layout's click
 * handling reads the stored mMainFragment.
 */
package com.ralvavel.citizenship.au.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvavel.citizenship.au.R;
import com.ralvavel.citizenship.au.ui.MainFragment;

/**
 * Binding for the fragment_main layout: the intro text and the start button, whose click goes to
 * the bound MainFragment.
 */
public abstract class FragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final TextView lblIntro;

  @NonNull
  public final Button lblstart;

  /**
   * Set only through setMainFragment and read by the start button's click callback.
   */
  @Bindable
  protected MainFragment mMainFragment;

  protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView lblIntro, Button lblstart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lblIntro = lblIntro;
    this.lblstart = lblstart;
  }

  public abstract void setMainFragment(@Nullable MainFragment mainFragment);

  @Nullable
  public MainFragment getMainFragment() {
    return mMainFragment;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is used because the layouts need no binding adapters of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which binding class the mapper builds.
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, component);
  }
}
