/*
 * Binds the item_menu_vertical_layout layout: a ConstraintLayout root holding two images, three
 * text views, a plain View, a LinearLayout and a TableLayout. Callers inflate a fresh tree or bind
 * an existing one. Either way, bind resolves the eight children in a fixed order and throws on the
 * first one that is absent, so a returned binding always has every field set.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

public final class ItemMenuVerticalLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemArrow;

  @NonNull
  public final TextView itemDesc;

  @NonNull
  public final TextView itemFault;

  @NonNull
  public final ImageView itemLogo;

  /**
   * Typed as a plain View, so any view class under item_mark satisfies the lookup; callers get no
   * subtype methods without a cast.
   */
  @NonNull
  public final View itemMark;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final LinearLayout rightView;

  @NonNull
  public final TableLayout table;

  /**
   * Only bind calls this, after all eight lookups have succeeded.
   */
  private ItemMenuVerticalLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemArrow, @NonNull TextView itemDesc, @NonNull TextView itemFault,
      @NonNull ImageView itemLogo, @NonNull View itemMark, @NonNull TextView itemName,
      @NonNull LinearLayout rightView, @NonNull TableLayout table) {
    this.rootView = rootView;
    this.itemArrow = itemArrow;
    this.itemDesc = itemDesc;
    this.itemFault = itemFault;
    this.itemLogo = itemLogo;
    this.itemMark = itemMark;
    this.itemName = itemName;
    this.rightView = rightView;
    this.table = table;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuVerticalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuVerticalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToParent is passed as false here, inflate returns the layout root, not the
    // parent. When attaching is asked for, the parent must be non-null, since addView is then
    // called on it.
    View root = inflater.inflate(R.layout.item_menu_vertical_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuVerticalLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The block is exited by break on the first null lookup. If item_arrow through item_logo
    // resolve but item_mark does not, id is left at R.id.item_mark, and the rest, item_name
    // through table, are never searched.
    missingId: {
      id = R.id.item_arrow;
      ImageView itemArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemArrow == null) {
        break missingId;
      }

      id = R.id.item_desc;
      TextView itemDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemDesc == null) {
        break missingId;
      }

      id = R.id.item_fault;
      TextView itemFault = ViewBindings.findChildViewById(rootView, id);
      if (itemFault == null) {
        break missingId;
      }

      id = R.id.item_logo;
      ImageView itemLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemLogo == null) {
        break missingId;
      }

      id = R.id.item_mark;
      View itemMark = ViewBindings.findChildViewById(rootView, id);
      if (itemMark == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.right_view;
      LinearLayout rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.table;
      TableLayout table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      return new ItemMenuVerticalLayoutBinding((ConstraintLayout) rootView, itemArrow, itemDesc,
          itemFault, itemLogo, itemMark, itemName, rightView, table);
    }
    // Resolves the stored id to its full resource name so the thrown message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
