/*
 * Binds the dialog_purchase layout: a title, function name, coin amount, the user's coin amount, a
 * recharge hint, a coin image and a purchase button. A nested ConstraintLayout, funcView, is found
 * by ID separately from the root. Inflation and binding are split, so an already inflated tree can
 * be bound directly. bind checks all eight children in a fixed order and throws on the first
 * missing one. A returned instance therefore has every field non-null.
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

@SuppressWarnings("unchecked")
public final class DialogPurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView coinsValues;

  @NonNull
  public final TextView funcName;

  /**
   * A separate ConstraintLayout found under the root by its own ID, not the root. Its children,
   * such as funcName, may sit inside it, because the lookup searches the whole subtree.
   */
  @NonNull
  public final ConstraintLayout funcView;

  @NonNull
  public final ImageView ivCoins;

  @NonNull
  public final TextView purchaseBtn;

  @NonNull
  public final TextView rechargeTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView userCoinsValues;

  /**
   * Private, so every instance comes from bind with all eight children resolved.
   */
  private DialogPurchaseBinding(@NonNull ConstraintLayout rootView, @NonNull TextView coinsValues,
      @NonNull TextView funcName, @NonNull ConstraintLayout funcView, @NonNull ImageView ivCoins,
      @NonNull TextView purchaseBtn, @NonNull TextView rechargeTips, @NonNull TextView tvTitle,
      @NonNull TextView userCoinsValues) {
    this.rootView = rootView;
    this.coinsValues = coinsValues;
    this.funcName = funcName;
    this.funcView = funcView;
    this.ivCoins = ivCoins;
    this.purchaseBtn = purchaseBtn;
    this.rechargeTips = rechargeTips;
    this.tvTitle = tvTitle;
    this.userCoinsValues = userCoinsValues;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the inflated root has no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added by hand if requested. That addView needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPurchaseBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Each lookup sets id before searching, so on failure id names exactly the view that was not
      // found.
      id = R.id.coins_values;
      TextView coinsValues = ViewBindings.findChildViewById(rootView, id);
      if (coinsValues == null) {
        break missingId;
      }

      id = R.id.func_name;
      TextView funcName = ViewBindings.findChildViewById(rootView, id);
      if (funcName == null) {
        break missingId;
      }

      // The result is inferred as ConstraintLayout. A view with this ID but of another class
      // throws ClassCastException at this assignment.
      id = R.id.func_view;
      ConstraintLayout funcView = ViewBindings.findChildViewById(rootView, id);
      if (funcView == null) {
        break missingId;
      }

      id = R.id.iv_coins;
      ImageView ivCoins = ViewBindings.findChildViewById(rootView, id);
      if (ivCoins == null) {
        break missingId;
      }

      id = R.id.purchase_btn;
      TextView purchaseBtn = ViewBindings.findChildViewById(rootView, id);
      if (purchaseBtn == null) {
        break missingId;
      }

      id = R.id.recharge_tips;
      TextView rechargeTips = ViewBindings.findChildViewById(rootView, id);
      if (rechargeTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Last lookup. If only user_coins_values is missing, the seven earlier lookups all run
      // first, and the exception then names this ID.
      id = R.id.user_coins_values;
      TextView userCoinsValues = ViewBindings.findChildViewById(rootView, id);
      if (userCoinsValues == null) {
        break missingId;
      }

      // The root is cast here, after all lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      return new DialogPurchaseBinding((ConstraintLayout) rootView, coinsValues, funcName, funcView,
          ivCoins, purchaseBtn, rechargeTips, tvTitle, userCoinsValues);
    }
    // Builds the message from the resource name of the failing id. Resources.getResourceName
    // resolves the number to its package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
