/*
 * Binds the item_fenvelio_records_layout row so that its icon and three text views are fields
 * instead of repeated findViewById calls. inflate builds the tree without letting the inflater
 * attach it, attaches it to parent only when asked, and calls bind. bind checks four ids in turn
 * and builds the binding only when all four were found.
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

/**
 * Holds the icon and three TextViews of item_fenvelio_records_layout. Each is set once and is
 * never null.
 */
public final class ItemFenvelioRecordsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView itemDesc;

  @NonNull
  public final TextView itemOperation;

  @NonNull
  public final TextView itemTime;

  private ItemFenvelioRecordsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull TextView itemDesc, @NonNull TextView itemOperation,
      @NonNull TextView itemTime) {
    this.rootView = rootView;
    this.icon = icon;
    this.itemDesc = itemDesc;
    this.itemOperation = itemOperation;
    this.itemTime = itemTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFenvelioRecordsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the result is a detached root whose XML layout_ attributes
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFenvelioRecordsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row root that bind needs. attachToParent
    // true with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.item_fenvelio_records_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFenvelioRecordsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // id is reassigned before each lookup, so after a break it refers to the lookup that returned
    // null. For example, it names item_operation if icon and item_desc were found but
    // item_operation was not.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.item_desc;
      TextView itemDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemDesc == null) {
        break missingId;
      }

      id = R.id.item_operation;
      TextView itemOperation = ViewBindings.findChildViewById(rootView, id);
      if (itemOperation == null) {
        break missingId;
      }

      id = R.id.item_time;
      TextView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout, and a root of any other class
      // throws ClassCastException here.
      return new ItemFenvelioRecordsLayoutBinding((ConstraintLayout) rootView, icon, itemDesc,
          itemOperation, itemTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
