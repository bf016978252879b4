/*
 * Binds the dialog_recharge layout: title and balance text, a coin amount, a background view, a
 * balance image, a recharge button and a RecyclerView. bind resolves all seven children beneath
 * the root and wraps them with the root in one immutable object. It throws on the first child it
 * cannot find. The inflate overloads only produce the view tree and pass it to bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

@SuppressWarnings("unchecked")
public final class DialogRechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying this ID is accepted without a cast failure.
   */
  @NonNull
  public final View coinViewBg;

  @NonNull
  public final TextView coinsValues;

  @NonNull
  public final ImageView ivBalanceCre;

  @NonNull
  public final TextView rechargeBtn;

  /**
   * Only the reference is held; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and called only from bind, after every lookup has produced a non-null view.
   */
  private DialogRechargeBinding(@NonNull ConstraintLayout rootView, @NonNull View coinViewBg,
      @NonNull TextView coinsValues, @NonNull ImageView ivBalanceCre,
      @NonNull TextView rechargeBtn, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvBalance, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.coinViewBg = coinViewBg;
    this.coinsValues = coinsValues;
    this.ivBalanceCre = ivBalanceCre;
    this.rechargeBtn = rechargeBtn;
    this.recyclerView = recyclerView;
    this.tvBalance = tvBalance;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so attaching is off and the root carries no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout parameters here. Attaching is left to the following
    // step, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRechargeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.coin_view_bg;
      View coinViewBg = ViewBindings.findChildViewById(rootView, id);
      if (coinViewBg == null) {
        break missingId;
      }

      id = R.id.coins_values;
      TextView coinsValues = ViewBindings.findChildViewById(rootView, id);
      if (coinsValues == null) {
        break missingId;
      }

      id = R.id.iv_balance_cre;
      ImageView ivBalanceCre = ViewBindings.findChildViewById(rootView, id);
      if (ivBalanceCre == null) {
        break missingId;
      }

      id = R.id.recharge_btn;
      TextView rechargeBtn = ViewBindings.findChildViewById(rootView, id);
      if (rechargeBtn == null) {
        break missingId;
      }

      // The type is inferred as RecyclerView. A view with this ID of another class throws
      // ClassCastException here instead of breaking out of the block.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at this point, so a root of another class fails
      // after all seven lookups pass.
      return new DialogRechargeBinding((ConstraintLayout) rootView, coinViewBg, coinsValues,
          ivBalanceCre, rechargeBtn, recyclerView, tvBalance, tvTitle);
    }
    // Example: if recycler_view is absent, the four earlier lookups succeed, id is left at
    // R.id.recycler_view, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
