/*
 * Keeps typed references to the balance screen layout: the balance and credits texts and image,
 * the recharge and agree buttons, a background view, a RecyclerView and the title bar. inflate
 * loads R.layout.fragment_balance and passes its root to bind, and bind may also be given a root
 * inflated elsewhere. bind checks all ten ids in order. It either returns a binding whose fields
 * are all non-null or throws, naming the first absent view.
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
import com.draremex.porsche_project.weight.TitleBar;

public final class FragmentBalanceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as ConstraintLayout, the same type bind casts
   * the root to before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreeBtn;

  /**
   * A plain View, so a view of any class with the id balance_bg satisfies bind.
   */
  @NonNull
  public final View balanceBg;

  @NonNull
  public final TextView creditsValue;

  @NonNull
  public final ImageView ivBalance;

  @NonNull
  public final TextView rechargeBtn;

  @NonNull
  public final TextView rechargeTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCredits;

  private FragmentBalanceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView agreeBtn,
      @NonNull View balanceBg, @NonNull TextView creditsValue, @NonNull ImageView ivBalance,
      @NonNull TextView rechargeBtn, @NonNull TextView rechargeTitle,
      @NonNull RecyclerView recyclerView, @NonNull TitleBar titleBar, @NonNull TextView tvBalance,
      @NonNull TextView tvCredits) {
    this.rootView = rootView;
    this.agreeBtn = agreeBtn;
    this.balanceBg = balanceBg;
    this.creditsValue = creditsValue;
    this.ivBalance = ivBalance;
    this.rechargeBtn = rechargeBtn;
    this.rechargeTitle = rechargeTitle;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvBalance = tvBalance;
    this.tvCredits = tvCredits;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full form with null and false, the one combination in which a null parent is
    // allowed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, because attaching through the inflater would make it return parent
    // rather than this layout's root. bind would then search under parent and cast parent instead.
    View root = inflater.inflate(R.layout.fragment_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBalanceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.agree_btn;
      TextView agreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (agreeBtn == null) {
        break missingId;
      }

      id = R.id.balance_bg;
      View balanceBg = ViewBindings.findChildViewById(rootView, id);
      if (balanceBg == null) {
        break missingId;
      }

      id = R.id.credits_value;
      TextView creditsValue = ViewBindings.findChildViewById(rootView, id);
      if (creditsValue == null) {
        break missingId;
      }

      id = R.id.iv_balance;
      ImageView ivBalance = ViewBindings.findChildViewById(rootView, id);
      if (ivBalance == null) {
        break missingId;
      }

      id = R.id.recharge_btn;
      TextView rechargeBtn = ViewBindings.findChildViewById(rootView, id);
      if (rechargeBtn == null) {
        break missingId;
      }

      id = R.id.recharge_title;
      TextView rechargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (rechargeTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // recycler_view is also looked up by the activation list binding, where it is a
      // FixVp2RecycleView. Each binding searches only under its own root, so the shared id does
      // not clash.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_credits;
      TextView tvCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvCredits == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast fails with a ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new FragmentBalanceBinding((ConstraintLayout) rootView, agreeBtn, balanceBg,
          creditsValue, ivBalance, rechargeBtn, rechargeTitle, recyclerView, titleBar, tvBalance,
          tvCredits);
    }
    // Example: a layout with agree_btn, balance_bg and credits_value but no iv_balance stops at
    // the fourth check. The message names iv_balance, and none of the six views after it are
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
