/*
 * Both inflate methods create the item_fenvelio_pricing tree without letting the inflater attach
 * it, add it to parent only on request, and pass the root to bind. bind resolves the ids in
 * declaration order and builds the binding once all of them are present. It throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

/**
 * Holds the six TextViews of item_fenvelio_pricing that the pricing list's rows use. Each is found
 * under the root and is guaranteed non-null once bind returns.
 */
public final class ItemFenvelioPricingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemCoin;

  @NonNull
  public final TextView itemCoinNum;

  @NonNull
  public final TextView itemDescribe;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView obd240pOFF;

  @NonNull
  public final TextView tvFreeTxt;

  private ItemFenvelioPricingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemCoin, @NonNull TextView itemCoinNum, @NonNull TextView itemDescribe,
      @NonNull TextView itemTitle, @NonNull TextView obd240pOFF, @NonNull TextView tvFreeTxt) {
    this.rootView = rootView;
    this.itemCoin = itemCoin;
    this.itemCoinNum = itemCoinNum;
    this.itemDescribe = itemDescribe;
    this.itemTitle = itemTitle;
    this.obd240pOFF = obd240pOFF;
    this.tvFreeTxt = tvFreeTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFenvelioPricingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root is unattached and the XML layout_ attributes on it
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFenvelioPricingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated row, not parent, and that row is
    // the view bind must receive.
    View root = inflater.inflate(R.layout.item_fenvelio_pricing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFenvelioPricingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Any break leaves this block early. id then names the lookup that failed, and the code after
    // the block turns it into the exception.
    missingId: {
      id = R.id.item_coin;
      TextView itemCoin = ViewBindings.findChildViewById(rootView, id);
      if (itemCoin == null) {
        break missingId;
      }

      id = R.id.item_coin_num;
      TextView itemCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (itemCoinNum == null) {
        break missingId;
      }

      id = R.id.item_describe;
      TextView itemDescribe = ViewBindings.findChildViewById(rootView, id);
      if (itemDescribe == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // If obd240pOFF is absent, bind stops here without searching for tv_free_txt. The error
      // therefore names obd240pOFF even when both views are missing.
      id = R.id.obd240pOFF;
      TextView obd240pOFF = ViewBindings.findChildViewById(rootView, id);
      if (obd240pOFF == null) {
        break missingId;
      }

      id = R.id.tv_free_txt;
      TextView tvFreeTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTxt == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root cast can still throw
      // ClassCastException when rootView is not a ConstraintLayout.
      return new ItemFenvelioPricingBinding((ConstraintLayout) rootView, itemCoin, itemCoinNum,
          itemDescribe, itemTitle, obd240pOFF, tvFreeTxt);
    }
    // getResourceName maps the failing id back to a package:type/entry name for the message, for
    // example one ending in id/tv_free_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
