/*
 * Resolves the children of a list-item layout (three image views, two text views and six Lottie
 * animation views) and keeps them in final fields next to the root. Either inflate overload ends
 * in bind, which runs eleven lookups in a fixed order, stops at the first that returns null, and
 * otherwise passes everything to the private constructor. The root is held both as rootView and as
 * bg.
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

import com.airbnb.lottie.LottieAnimationView;
import com.draremex.porsche_project.R;

/**
 * Holds the views of the item_fenvelio_select_adapter_secondary layout. Every field is non-null
 * once bind returns.
 */
public final class ItemFenvelioSelectAdapterSecondaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind passes the cast root for both.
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

  /**
   * The six Lottie fields are resolved like the others, so a layout missing any one of them cannot
   * be bound at all.
   */
  @NonNull
  public final LottieAnimationView itemLottieBle1;

  @NonNull
  public final LottieAnimationView itemLottieBle2;

  @NonNull
  public final LottieAnimationView itemLottieBle3;

  @NonNull
  public final LottieAnimationView itemLottieWifi1;

  @NonNull
  public final LottieAnimationView itemLottieWifi2;

  @NonNull
  public final LottieAnimationView itemLottieWifi3;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order matches the argument order at the call in bind; the two sets of Lottie views
   * sit in the middle, so swapping two same-typed arguments would compile but bind the wrong
   * views.
   */
  private ItemFenvelioSelectAdapterSecondaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bg, @NonNull ImageView itemHint, @NonNull ImageView itemIcon,
      @NonNull ImageView itemImg, @NonNull TextView itemLine,
      @NonNull LottieAnimationView itemLottieBle1, @NonNull LottieAnimationView itemLottieBle2,
      @NonNull LottieAnimationView itemLottieBle3, @NonNull LottieAnimationView itemLottieWifi1,
      @NonNull LottieAnimationView itemLottieWifi2, @NonNull LottieAnimationView itemLottieWifi3,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bg = bg;
    this.itemHint = itemHint;
    this.itemIcon = itemIcon;
    this.itemImg = itemImg;
    this.itemLine = itemLine;
    this.itemLottieBle1 = itemLottieBle1;
    this.itemLottieBle2 = itemLottieBle2;
    this.itemLottieBle3 = itemLottieBle3;
    this.itemLottieWifi1 = itemLottieWifi1;
    this.itemLottieWifi2 = itemLottieWifi2;
    this.itemLottieWifi3 = itemLottieWifi3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFenvelioSelectAdapterSecondaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root takes no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFenvelioSelectAdapterSecondaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added by addView, which
    // is why parent must then be non-null.
    View root = inflater.inflate(R.layout.item_fenvelio_select_adapter_secondary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFenvelioSelectAdapterSecondaryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The cast comes before the lookups, so a root of another type ends in ClassCastException,
      // not the missing-view message.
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

      // The ble and wifi views are looked up in numeric order, so if item_lottie_ble_2 and
      // item_lottie_wifi_1 are both absent the error names item_lottie_ble_2.
      id = R.id.item_lottie_ble_1;
      LottieAnimationView itemLottieBle1 = ViewBindings.findChildViewById(rootView, id);
      if (itemLottieBle1 == null) {
        break missingId;
      }

      id = R.id.item_lottie_ble_2;
      LottieAnimationView itemLottieBle2 = ViewBindings.findChildViewById(rootView, id);
      if (itemLottieBle2 == null) {
        break missingId;
      }

      id = R.id.item_lottie_ble_3;
      LottieAnimationView itemLottieBle3 = ViewBindings.findChildViewById(rootView, id);
      if (itemLottieBle3 == null) {
        break missingId;
      }

      id = R.id.item_lottie_wifi_1;
      LottieAnimationView itemLottieWifi1 = ViewBindings.findChildViewById(rootView, id);
      if (itemLottieWifi1 == null) {
        break missingId;
      }

      id = R.id.item_lottie_wifi_2;
      LottieAnimationView itemLottieWifi2 = ViewBindings.findChildViewById(rootView, id);
      if (itemLottieWifi2 == null) {
        break missingId;
      }

      id = R.id.item_lottie_wifi_3;
      LottieAnimationView itemLottieWifi3 = ViewBindings.findChildViewById(rootView, id);
      if (itemLottieWifi3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded.
      return new ItemFenvelioSelectAdapterSecondaryBinding((ConstraintLayout) rootView, bg,
          itemHint, itemIcon, itemImg, itemLine, itemLottieBle1, itemLottieBle2, itemLottieBle3,
          itemLottieWifi1, itemLottieWifi2, itemLottieWifi3, tvTitle);
    }
    // Converts the int id left from the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
