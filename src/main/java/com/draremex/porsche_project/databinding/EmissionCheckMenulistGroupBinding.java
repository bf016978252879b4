/*
 * Binds the emission_check_menulist_group layout, a ConstraintLayout holding an icon ImageView and
 * a title TextView, to typed fields. inflate creates the layout and hands its root to bind. bind
 * looks up group_icon and then group_title, and returns a binding only when both are found.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

public final class EmissionCheckMenulistGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView groupIcon;

  @NonNull
  public final TextView groupTitle;

  private EmissionCheckMenulistGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView groupIcon, @NonNull TextView groupTitle) {
    this.rootView = rootView;
    this.groupIcon = groupIcon;
    this.groupTitle = groupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmissionCheckMenulistGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmissionCheckMenulistGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's root rather than parent, which still supplies layout
    // parameters; attaching happens below only when requested.
    View root = inflater.inflate(R.layout.emission_check_menulist_group, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmissionCheckMenulistGroupBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.group_icon;
      ImageView groupIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupIcon == null) {
        break missingId;
      }

      id = R.id.group_title;
      TextView groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      // Cast to ConstraintLayout; another root view type fails here with a ClassCastException.
      return new EmissionCheckMenulistGroupBinding((ConstraintLayout) rootView, groupIcon,
          groupTitle);
    }
    // If both views are absent, only group_icon is named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
