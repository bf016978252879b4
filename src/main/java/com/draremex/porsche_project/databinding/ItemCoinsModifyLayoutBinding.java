/*
 * Binds the item_coins_modify_layout tree, keeping final references to four text views, a
 * LinearLayout and a plain View under a ConstraintLayout root. Either inflate overload produces
 * the tree and delegates to bind. bind checks the six child IDs in sequence and throws
 * NullPointerException naming the first absent one.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

public final class ItemCoinsModifyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemContent;

  @NonNull
  public final TextView itemName;

  /**
   * This field is declared as a LinearLayout, so the view with item_refund_btn must be that class
   * or a subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout itemRefundBtn;

  @NonNull
  public final TextView itemRefundStatus;

  @NonNull
  public final TextView itemTime;

  @NonNull
  public final View lineView;

  private ItemCoinsModifyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemContent, @NonNull TextView itemName,
      @NonNull LinearLayout itemRefundBtn, @NonNull TextView itemRefundStatus,
      @NonNull TextView itemTime, @NonNull View lineView) {
    this.rootView = rootView;
    this.itemContent = itemContent;
    this.itemName = itemName;
    this.itemRefundBtn = itemRefundBtn;
    this.itemRefundStatus = itemRefundStatus;
    this.itemTime = itemTime;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoinsModifyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinsModifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root rather than the parent, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.item_coins_modify_layout, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinsModifyLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes the next ID into id before searching, so a break carries the failing ID out
    // of the block. For example, if item_time is missing after the first four views are found, id
    // ends as R.id.item_time.
    missingId: {
      id = R.id.item_content;
      TextView itemContent = ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_refund_btn;
      LinearLayout itemRefundBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemRefundBtn == null) {
        break missingId;
      }

      id = R.id.item_refund_status;
      TextView itemRefundStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemRefundStatus == null) {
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

      // The root is cast to ConstraintLayout only here, after all children are found. A wrong root
      // type therefore surfaces as ClassCastException rather than as the missing-view error.
      return new ItemCoinsModifyLayoutBinding((ConstraintLayout) rootView, itemContent, itemName,
          itemRefundBtn, itemRefundStatus, itemTime, lineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
