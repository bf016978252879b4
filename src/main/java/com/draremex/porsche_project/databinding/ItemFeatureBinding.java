/*
 * Holds typed references to the item_feature layout: a ConstraintLayout root with two TextViews,
 * an ImageView, a plain View and a RecyclerView. Every path to an instance runs through bind,
 * which resolves the five children by ID one after another and returns a holder only when all of
 * them are present. The fields are final and set once in the private constructor, so a binding can
 * be kept and read repeatedly without further lookups.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

public final class ItemFeatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bannerName;

  @NonNull
  public final TextView findOut;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View line;

  /**
   * The nested RecyclerView is handed over exactly as found; nothing here sets its adapter or
   * layout manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private ItemFeatureBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bannerName,
      @NonNull TextView findOut, @NonNull ImageView icon, @NonNull View line,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bannerName = bannerName;
    this.findOut = findOut;
    this.icon = icon;
    this.line = line;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached. When attachToParent is true the root is added by hand,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeatureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order banner_name, find_out, icon, line, recyclerView, and the first null
    // breaks out with id still set to that ID. For example, if only recyclerView is absent, the
    // four earlier lookups succeed and the message names recyclerView.
    missingId: {
      id = R.id.banner_name;
      TextView bannerName = ViewBindings.findChildViewById(rootView, id);
      if (bannerName == null) {
        break missingId;
      }

      id = R.id.find_out;
      TextView findOut = ViewBindings.findChildViewById(rootView, id);
      if (findOut == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even after
      // every child has been found.
      return new ItemFeatureBinding((ConstraintLayout) rootView, bannerName, findOut, icon, line,
          recyclerView);
    }
    // This line is reached only through a break, so id is always one of the five child IDs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
