/*
 * Exposes the six views of one data stream row, namely a check_box image, item name, lock icon,
 * and range, unit and value texts, to code that fills them in. inflate builds the tree and passes
 * it to bind, which resolves each id under the root in turn. The binding is constructed only when
 * all six are found; otherwise bind throws, naming the first missing id.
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
 * Binds item_fenvelio_data_stream_layout. check_box is bound as an ImageView, and all six children
 * must be present.
 */
public final class ItemFenvelioDataStreamLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageView, so code that shows a checked state must swap its image; it has none of the
   * checked-state methods a CompoundButton would offer.
   */
  @NonNull
  public final ImageView checkBox;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final TextView tvRange;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvValue;

  private ItemFenvelioDataStreamLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkBox, @NonNull TextView itemName, @NonNull ImageView ivLock,
      @NonNull TextView tvRange, @NonNull TextView tvUnit, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.itemName = itemName;
    this.ivLock = ivLock;
    this.tvRange = tvRange;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFenvelioDataStreamLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving layout params unset until the row is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFenvelioDataStreamLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the explicit addView below runs only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_fenvelio_data_stream_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFenvelioDataStreamLayoutBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.check_box;
      ImageView checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.tv_range;
      TextView tvRange = ViewBindings.findChildViewById(rootView, id);
      if (tvRange == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast fails with ClassCastException if bind
      // was given a root that is not a ConstraintLayout.
      return new ItemFenvelioDataStreamLayoutBinding((ConstraintLayout) rootView, checkBox,
          itemName, ivLock, tvRange, tvUnit, tvValue);
    }
    // Example: with check_box and item_name present but iv_lock missing, id holds iv_lock, so the
    // message names it and the range, unit and value lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
