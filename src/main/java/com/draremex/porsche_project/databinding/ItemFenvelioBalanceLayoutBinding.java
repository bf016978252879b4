/*
 * Wraps one inflated balance row so callers reach its amount text, coin container, and coin unit
 * and value texts through fields instead of repeated lookups. Both inflate overloads end in bind,
 * which resolves the four children under the root once and passes them to the private constructor.
 * A binding therefore exists only when every child was found, and callers keep it to read its
 * fields or getRoot later.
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

/**
 * Binds item_fenvelio_balance_layout. It holds the amount and coin text views plus the coin
 * container, all required.
 */
public final class ItemFenvelioBalanceLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it receives to ConstraintLayout, so a root of
   * any other type fails there with ClassCastException.
   */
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

  private ItemFenvelioBalanceLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountValues, @NonNull LinearLayout coinContainer,
      @NonNull TextView coinsUnits, @NonNull TextView coinsValues) {
    this.rootView = rootView;
    this.amountValues = amountValues;
    this.coinContainer = coinContainer;
    this.coinsUnits = coinsUnits;
    this.coinsValues = coinsValues;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFenvelioBalanceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFenvelioBalanceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach stays false lets the inflater build layout params from parent
    // without adding the view; the add happens below only on request, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_fenvelio_balance_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFenvelioBalanceLayoutBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.amount_values;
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

      return new ItemFenvelioBalanceLayoutBinding((ConstraintLayout) rootView, amountValues,
          coinContainer, coinsUnits, coinsValues);
    }
    // Example: if amount_values is found but coin_container is not, id still holds coin_container,
    // so the message names that entry and the last two lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
