/*
 * Binds item_balance_layout, whose root is a ConstraintLayout, to typed fields: three text views,
 * a LinearLayout container and a guideline. inflate creates the tree and passes its root to bind.
 * bind checks the five ids in field order and throws on the first one it cannot find. A returned
 * binding therefore always holds all five non-null references.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

public final class ItemBalanceLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountValues;

  @NonNull
  public final LinearLayout coinContainer;

  @NonNull
  public final TextView coinsUnits;

  @NonNull
  public final TextView coinsValues;

  /**
   * Guideline is a ConstraintLayout helper view that positions siblings and is not drawn. It is
   * still a required child, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideLine;

  private ItemBalanceLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountValues, @NonNull LinearLayout coinContainer,
      @NonNull TextView coinsUnits, @NonNull TextView coinsValues, @NonNull Guideline guideLine) {
    this.rootView = rootView;
    this.amountValues = amountValues;
    this.coinContainer = coinContainer;
    this.coinsUnits = coinsUnits;
    this.coinsValues = coinsValues;
    this.guideLine = guideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBalanceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form: inflates with no parent and does not attach, so the root gets its layout
    // params from whichever container it is later added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBalanceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here; the optional attach follows, and with
    // attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_balance_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBalanceLayoutBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.amount_values;
      // findChildViewById returns null instead of throwing when the id is absent, which lets each
      // step branch to the shared error path.
      TextView amountValues = ViewBindings.findChildViewById(rootView, id);
      if (amountValues == null) {
        break missingId;
      }

      id = R.id.coin_container;
      LinearLayout coinContainer = ViewBindings.findChildViewById(rootView, id);
      if (coinContainer == null) {
        break missingId;
      }

      id = R.id.coins_units;
      TextView coinsUnits = ViewBindings.findChildViewById(rootView, id);
      if (coinsUnits == null) {
        break missingId;
      }

      id = R.id.coins_values;
      TextView coinsValues = ViewBindings.findChildViewById(rootView, id);
      if (coinsValues == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemBalanceLayoutBinding((ConstraintLayout) rootView, amountValues, coinContainer,
          coinsUnits, coinsValues, guideLine);
    }
    // id still holds the lookup that failed. If coins_units is missing, its resource name is
    // reported even though amount_values and coin_container were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
