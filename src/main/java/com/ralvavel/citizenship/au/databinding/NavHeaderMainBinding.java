/*
 * Holds typed references to the four views of the navigation header layout, whose root is a
 * ConstraintLayout. inflate builds the layout and passes it to bind. bind looks up each child by
 * id in a fixed order and either returns a binding holding all four views or throws, naming the
 * first id it could not find.
 */
package com.ralvavel.citizenship.au.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavel.citizenship.au.R;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final LinearLayout menuHeaderView;

  @NonNull
  public final TextView textAppName;

  @NonNull
  public final TextView textAppUrl;

  /**
   * This constructor is private and is reached only from bind, after all four lookups have
   * succeeded.
   */
  private NavHeaderMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageLogo,
      @NonNull LinearLayout menuHeaderView, @NonNull TextView textAppName,
      @NonNull TextView textAppUrl) {
    this.rootView = rootView;
    this.imageLogo = imageLogo;
    this.menuHeaderView = menuHeaderView;
    this.textAppName = textAppName;
    this.textAppUrl = textAppUrl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false and added to the parent afterwards, so
    // parent can still supply layout parameters while the add happens here.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labelled block while id still holds the id that failed.
    // Reaching the constructor means all four views were found.
    missingId: {
      id = R.id.imageLogo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.menuHeaderView;
      LinearLayout menuHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (menuHeaderView == null) {
        break missingId;
      }

      id = R.id.textAppName;
      TextView textAppName = ViewBindings.findChildViewById(rootView, id);
      if (textAppName == null) {
        break missingId;
      }

      id = R.id.textAppUrl;
      TextView textAppUrl = ViewBindings.findChildViewById(rootView, id);
      if (textAppUrl == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a ConstraintLayout.
      return new NavHeaderMainBinding((ConstraintLayout) rootView, imageLogo, menuHeaderView,
          textAppName, textAppUrl);
    }
    // Because lookups run in a fixed order, if both imageLogo and textAppUrl are absent, the
    // message names imageLogo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
