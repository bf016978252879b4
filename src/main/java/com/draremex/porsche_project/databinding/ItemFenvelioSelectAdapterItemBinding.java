/*
 * Keeps direct references to the children of an inflated list-item layout so callers need not look
 * them up again. Both inflate overloads end in bind, which resolves each child by id and then
 * calls the private constructor, or throws naming the first id it could not resolve. Every field
 * is final and set once, in that constructor.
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
 * Holds the views of the item_fenvelio_select_adapter_item layout. Every field is non-null once
 * bind returns.
 */
public final class ItemFenvelioSelectAdapterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child lookup: bind passes the root itself here, so bg and getRoot() return the same
   * instance.
   */
  @NonNull
  public final ConstraintLayout bg;

  @NonNull
  public final ImageView itemHint;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final ImageView itemImg;

  @NonNull
  public final TextView itemLine;

  @NonNull
  public final TextView tvTitle;

  private ItemFenvelioSelectAdapterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bg, @NonNull ImageView itemHint, @NonNull ImageView itemIcon,
      @NonNull ImageView itemImg, @NonNull TextView itemLine, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bg = bg;
    this.itemHint = itemHint;
    this.itemIcon = itemIcon;
    this.itemImg = itemImg;
    this.itemLine = itemLine;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFenvelioSelectAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFenvelioSelectAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params; attaching
    // happens through the addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_fenvelio_select_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFenvelioSelectAdapterItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException instead of the missing-view message.
      ConstraintLayout bg = (ConstraintLayout) rootView;

      id = R.id.item_hint;
      ImageView itemHint = ViewBindings.findChildViewById(rootView, id);
      if (itemHint == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_img;
      ImageView itemImg = ViewBindings.findChildViewById(rootView, id);
      if (itemImg == null) {
        break missingId;
      }

      id = R.id.item_line;
      TextView itemLine = ViewBindings.findChildViewById(rootView, id);
      if (itemLine == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemFenvelioSelectAdapterItemBinding((ConstraintLayout) rootView, bg, itemHint,
          itemIcon, itemImg, itemLine, tvTitle);
    }
    // id still holds the id of the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
