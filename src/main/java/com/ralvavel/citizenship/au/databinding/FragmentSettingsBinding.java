/*
 * Holds the settings screen's views as final fields, along with two layout variables: a
 * SettingsFragment and an AppViewModel. A subclass implements the setters for both variables. The
 * static inflate methods inflate fragment_settings. The three-argument one forwards the default
 * binding component to the four-argument one, which calls inflateInternal with the layout id.
 */
package com.ralvavel.citizenship.au.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvavel.citizenship.au.AppViewModel;
import com.ralvavel.citizenship.au.R;
import com.ralvavel.citizenship.au.ui.SettingsFragment;

/**
 * Binding for the fragment_settings layout: the test type buttons, the iCloud switch and Save.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnsave;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout iCloudLayout;

  @NonNull
  public final TextView lblcomment;

  @NonNull
  public final RadioGroup rbans;

  @NonNull
  public final RadioButton rbans1;

  @NonNull
  public final RadioButton rbans2;

  @NonNull
  public final RadioButton rbans3;

  @NonNull
  public final RadioButton rbans4;

  @NonNull
  public final TextView settingsLabel;

  /**
   * SwitchCompat keeps the same switch look on every API level. Its checked state is read and set
   * through this field.
   */
  @NonNull
  public final SwitchCompat settingsSwitch;

  @NonNull
  public final TextView settingsText;

  @NonNull
  public final TextView testtypeLabel;

  @Bindable
  protected SettingsFragment mSettingsFragment;

  @Bindable
  protected AppViewModel mAvm;

  /**
   * Receives each view found in the inflated layout and stores it once. _localFieldCount is the
   * number of observables ViewDataBinding tracks for this binding.
   */
  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnsave, ConstraintLayout constraintLayout, LinearLayout iCloudLayout,
      TextView lblcomment, RadioGroup rbans, RadioButton rbans1, RadioButton rbans2,
      RadioButton rbans3, RadioButton rbans4, TextView settingsLabel, SwitchCompat settingsSwitch,
      TextView settingsText, TextView testtypeLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnsave = btnsave;
    this.constraintLayout = constraintLayout;
    this.iCloudLayout = iCloudLayout;
    this.lblcomment = lblcomment;
    this.rbans = rbans;
    this.rbans1 = rbans1;
    this.rbans2 = rbans2;
    this.rbans3 = rbans3;
    this.rbans4 = rbans4;
    this.settingsLabel = settingsLabel;
    this.settingsSwitch = settingsSwitch;
    this.settingsText = settingsText;
    this.testtypeLabel = testtypeLabel;
  }

  /**
   * This is abstract so the subclass can store the fragment and decide whether views need a
   * rebind.
   */
  public abstract void setSettingsFragment(@Nullable SettingsFragment settingsFragment);

  /**
   * Returns null until the subclass setter has stored a fragment.
   */
  @Nullable
  public SettingsFragment getSettingsFragment() {
    return mSettingsFragment;
  }

  public abstract void setAvm(@Nullable AppViewModel avm);

  @Nullable
  public AppViewModel getAvm() {
    return mAvm;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters. The caller adds
   * binding.getRoot() where it needs it.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.fragment_settings through inflateInternal and returns the binding made for
   * it, typed as FragmentSettingsBinding.
   */
  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }
}
