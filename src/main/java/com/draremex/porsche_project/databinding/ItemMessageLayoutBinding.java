/*
 * Exposes the five child views of the item_message_layout layout as final fields next to its
 * ConstraintLayout root. The static inflate methods build the tree, and bind finds each child by
 * id in a fixed order. The private constructor runs only once all five were found; a missing one
 * becomes a NullPointerException that names its id.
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

public final class ItemMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemContent;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemTime;

  /**
   * Declared as a plain View, so any widget with the line_view id passes the lookup.
   */
  @NonNull
  public final View lineView;

  private ItemMessageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemContent, @NonNull ImageView itemIcon, @NonNull TextView itemName,
      @NonNull TextView itemTime, @NonNull View lineView) {
    this.rootView = rootView;
    this.itemContent = itemContent;
    this.itemIcon = itemIcon;
    this.itemName = itemName;
    this.itemTime = itemTime;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attaching off, so the root is not
    // placed in any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView returns the layout root rather than the
    // parent, while still using the parent for layout params. attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If item_content and item_icon are found but item_name is absent, the break leaves id at
    // R.id.item_name, and item_time and line_view are not checked.
    missingId: {
      id = R.id.item_content;
      TextView itemContent = ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_time;
      TextView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      return new ItemMessageLayoutBinding((ConstraintLayout) rootView, itemContent, itemIcon,
          itemName, itemTime, lineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
