/*
 * Gives typed access to the six required children of the item_activation layout, under a
 * LinearLayout root. inflate produces the root without attaching it, adds it to the parent only
 * when asked, and passes it to bind. bind resolves the IDs in a fixed order and either builds the
 * binding or throws a NullPointerException naming the first missing ID, so a returned instance
 * always has every field set.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

public final class ItemActivationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout coinLayout;

  @NonNull
  public final ImageView itemBg;

  @NonNull
  public final ImageView itemCoins;

  @NonNull
  public final TextView itemCoinsValue;

  @NonNull
  public final TextView itemFunName;

  /**
   * Typed only as View, so any widget under R.id.space_view satisfies the lookup.
   */
  @NonNull
  public final View spaceView;

  /**
   * Reachable only through bind, which calls it after all six lookups have returned non-null
   * views.
   */
  private ItemActivationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout coinLayout,
      @NonNull ImageView itemBg, @NonNull ImageView itemCoins, @NonNull TextView itemCoinsValue,
      @NonNull TextView itemFunName, @NonNull View spaceView) {
    this.rootView = rootView;
    this.coinLayout = coinLayout;
    this.itemBg = itemBg;
    this.itemCoins = itemCoins;
    this.itemCoinsValue = itemCoinsValue;
    this.itemFunName = itemFunName;
    this.spaceView = spaceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout's root rather than the
    // parent, which bind relies on for its lookups and cast.
    View root = inflater.inflate(R.layout.item_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivationBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // With item_coins and space_view both absent, the break after the item_coins lookup leaves id
    // at R.id.item_coins, so that ID is reported and the later lookups never run.
    missingId: {
      id = R.id.coin_layout;
      LinearLayout coinLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinLayout == null) {
        break missingId;
      }

      id = R.id.item_bg;
      ImageView itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.item_coins;
      ImageView itemCoins = ViewBindings.findChildViewById(rootView, id);
      if (itemCoins == null) {
        break missingId;
      }

      id = R.id.item_coins_value;
      TextView itemCoinsValue = ViewBindings.findChildViewById(rootView, id);
      if (itemCoinsValue == null) {
        break missingId;
      }

      id = R.id.item_fun_name;
      TextView itemFunName = ViewBindings.findChildViewById(rootView, id);
      if (itemFunName == null) {
        break missingId;
      }

      id = R.id.space_view;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      return new ItemActivationBinding((LinearLayout) rootView, coinLayout, itemBg, itemCoins,
          itemCoinsValue, itemFunName, spaceView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message; an ID
    // unknown to these resources would raise Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
