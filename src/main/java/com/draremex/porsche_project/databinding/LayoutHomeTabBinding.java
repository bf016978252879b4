/*
 * Holds typed references to twelve views of one layout: the root ConstraintLayout, exposed twice
 * as rootView and buttonLayout, and eleven children found by id. inflate builds the tree and
 * passes its root to bind. bind casts the root, looks up each child in a fixed order and throws on
 * the first one absent; otherwise it returns the holder.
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

public final class LayoutHomeTabBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout buttonLayout;

  /**
   * Declared as plain View, so bind accepts any view class under this id. homeBackground, by
   * contrast, must be a ConstraintLayout, or its assignment in bind throws ClassCastException.
   */
  @NonNull
  public final View featureBackground;

  @NonNull
  public final ImageView featureIcon;

  @NonNull
  public final TextView featureTitle;

  @NonNull
  public final View garageBackground;

  @NonNull
  public final ImageView garageIcon;

  @NonNull
  public final TextView garageTitle;

  @NonNull
  public final ConstraintLayout homeBackground;

  @NonNull
  public final ImageView homeIcon;

  @NonNull
  public final TextView homeTitle;

  /**
   * Looked up by id, unlike buttonLayout, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout layoutTab;

  @NonNull
  public final ImageView tabBg;

  /**
   * Argument order mirrors the field list. bind is the only caller and passes the cast root twice,
   * as rootView and buttonLayout.
   */
  private LayoutHomeTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonLayout, @NonNull View featureBackground,
      @NonNull ImageView featureIcon, @NonNull TextView featureTitle,
      @NonNull View garageBackground, @NonNull ImageView garageIcon, @NonNull TextView garageTitle,
      @NonNull ConstraintLayout homeBackground, @NonNull ImageView homeIcon,
      @NonNull TextView homeTitle, @NonNull ConstraintLayout layoutTab, @NonNull ImageView tabBg) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.featureBackground = featureBackground;
    this.featureIcon = featureIcon;
    this.featureTitle = featureTitle;
    this.garageBackground = garageBackground;
    this.garageIcon = garageIcon;
    this.garageTitle = garageTitle;
    this.homeBackground = homeBackground;
    this.homeIcon = homeIcon;
    this.homeTitle = homeTitle;
    this.layoutTab = layoutTab;
    this.tabBg = tabBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeTabBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent layout params; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeTabBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is false so inflate returns the new root, not the parent. The parent still provides
    // layout params, and it is joined only when attachToParent is set.
    View root = inflater.inflate(R.layout.layout_home_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type fails with ClassCastException before the
      // missing-view path can run.
      ConstraintLayout buttonLayout = (ConstraintLayout) rootView;

      id = R.id.featureBackground;
      View featureBackground = ViewBindings.findChildViewById(rootView, id);
      if (featureBackground == null) {
        break missingId;
      }

      id = R.id.featureIcon;
      ImageView featureIcon = ViewBindings.findChildViewById(rootView, id);
      if (featureIcon == null) {
        break missingId;
      }

      id = R.id.featureTitle;
      TextView featureTitle = ViewBindings.findChildViewById(rootView, id);
      if (featureTitle == null) {
        break missingId;
      }

      id = R.id.garageBackground;
      View garageBackground = ViewBindings.findChildViewById(rootView, id);
      if (garageBackground == null) {
        break missingId;
      }

      id = R.id.garageIcon;
      ImageView garageIcon = ViewBindings.findChildViewById(rootView, id);
      if (garageIcon == null) {
        break missingId;
      }

      id = R.id.garageTitle;
      TextView garageTitle = ViewBindings.findChildViewById(rootView, id);
      if (garageTitle == null) {
        break missingId;
      }

      // Checked after the six feature and garage lookups, so if this view and featureIcon were
      // both absent, only featureIcon would be named.
      id = R.id.homeBackground;
      ConstraintLayout homeBackground = ViewBindings.findChildViewById(rootView, id);
      if (homeBackground == null) {
        break missingId;
      }

      id = R.id.homeIcon;
      ImageView homeIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeIcon == null) {
        break missingId;
      }

      id = R.id.homeTitle;
      TextView homeTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeTitle == null) {
        break missingId;
      }

      id = R.id.layout_tab;
      ConstraintLayout layoutTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutTab == null) {
        break missingId;
      }

      id = R.id.tab_bg;
      ImageView tabBg = ViewBindings.findChildViewById(rootView, id);
      if (tabBg == null) {
        break missingId;
      }

      return new LayoutHomeTabBinding((ConstraintLayout) rootView, buttonLayout, featureBackground,
          featureIcon, featureTitle, garageBackground, garageIcon, garageTitle, homeBackground,
          homeIcon, homeTitle, layoutTab, tabBg);
    }
    // For example, if only tab_bg is absent, the ten earlier lookups pass and this line resolves
    // the tab_bg id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
