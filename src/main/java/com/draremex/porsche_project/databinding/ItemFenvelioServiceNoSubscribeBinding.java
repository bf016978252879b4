/*
 * Binds the children of a service list-item layout, one image view and three text views, under a
 * LinearLayoutCompat root. The inflate overloads produce the view and hand it to bind, which
 * resolves the children by id and builds the holder, or throws with the name of the first missing
 * one.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

/**
 * Holds the views of the item_fenvelio_service_no_subscribe layout, whose root must be a
 * LinearLayoutCompat.
 */
public final class ItemFenvelioServiceNoSubscribeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView itemDescribe;

  @NonNull
  public final ImageView itemImg;

  @NonNull
  public final TextView itemIndex;

  @NonNull
  public final TextView line;

  /**
   * Invoked only by bind, after each lookup has returned non-null.
   */
  private ItemFenvelioServiceNoSubscribeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView itemDescribe, @NonNull ImageView itemImg, @NonNull TextView itemIndex,
      @NonNull TextView line) {
    this.rootView = rootView;
    this.itemDescribe = itemDescribe;
    this.itemImg = itemImg;
    this.itemIndex = itemIndex;
    this.line = line;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFenvelioServiceNoSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFenvelioServiceNoSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching with addView afterwards lets parent supply layout params
    // without the inflater attaching; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_fenvelio_service_no_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFenvelioServiceNoSubscribeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.item_describe;
      TextView itemDescribe = ViewBindings.findChildViewById(rootView, id);
      if (itemDescribe == null) {
        break missingId;
      }

      id = R.id.item_img;
      ImageView itemImg = ViewBindings.findChildViewById(rootView, id);
      if (itemImg == null) {
        break missingId;
      }

      // Tried third; if both item_index and line are absent, the message names item_index.
      id = R.id.item_index;
      TextView itemIndex = ViewBindings.findChildViewById(rootView, id);
      if (itemIndex == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The root cast happens only after the children are found, so a root that is not a
      // LinearLayoutCompat throws ClassCastException here.
      return new ItemFenvelioServiceNoSubscribeBinding((LinearLayoutCompat) rootView, itemDescribe,
          itemImg, itemIndex, line);
    }
    // Reads the name of the id that failed, for example
    // com.draremex.porsche_project:id/item_describe when the first lookup returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
