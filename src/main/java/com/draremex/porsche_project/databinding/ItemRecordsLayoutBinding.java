/*
 * Captures the icon and three text views of a records item, under a ConstraintLayout root, so
 * callers can fill them in without repeated searches. The inflate overloads create the view tree
 * and delegate to bind, which checks that all four children exist before building the object.
 * After that, the binding stores references only and does no further view work.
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

public final class ItemRecordsLayoutBinding implements ViewBinding {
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

  private ItemRecordsLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView itemDesc, @NonNull TextView itemOperation, @NonNull TextView itemTime) {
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
  public static ItemRecordsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Suits cases where the caller attaches the row later; the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_records_layout, parent, false);
    // With attachToParent true, a null parent throws here, so callers that attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordsLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // The order of the four lookups decides which id the exception reports when several are
      // missing: icon is checked first and item_time last.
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

      return new ItemRecordsLayoutBinding((ConstraintLayout) rootView, icon, itemDesc,
          itemOperation, itemTime);
    }
    // The resource name includes the package and resource type, which makes the failing layout
    // easy to locate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
