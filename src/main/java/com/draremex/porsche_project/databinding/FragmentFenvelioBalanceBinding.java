/*
 * Binds the fragment_fenvelio_balance layout to nine typed child views, among them a RecyclerView
 * and a nested ConstraintLayout. inflate creates the view tree and passes its root to bind. bind
 * searches for each id in turn and builds the binding through the private constructor. The first
 * id not found ends the search with an exception that carries that id's resource name.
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
import com.draremex.porsche_project.weight.TitleBarFenveLio;

/**
 * Holds the views of R.layout.fragment_fenvelio_balance. Only bind creates it, and it succeeds
 * only when all nine child views are found, so no field is ever null.
 */
public final class FragmentFenvelioBalanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreeBtn;

  /**
   * This is a ConstraintLayout found by id among the children. It is a different view from
   * rootView, which is the layout root.
   */
  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final TextView creditsValue;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView ivBalance;

  @NonNull
  public final TextView rechargeBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBarFenveLio titleBar;

  @NonNull
  public final TextView tvCredits;

  private FragmentFenvelioBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agreeBtn, @NonNull ConstraintLayout constraintLayout2,
      @NonNull TextView creditsValue, @NonNull ImageView imageView7, @NonNull ImageView ivBalance,
      @NonNull TextView rechargeBtn, @NonNull RecyclerView recyclerView,
      @NonNull TitleBarFenveLio titleBar, @NonNull TextView tvCredits) {
    this.rootView = rootView;
    this.agreeBtn = agreeBtn;
    this.constraintLayout2 = constraintLayout2;
    this.creditsValue = creditsValue;
    this.imageView7 = imageView7;
    this.ivBalance = ivBalance;
    this.rechargeBtn = rechargeBtn;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvCredits = tvCredits;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFenvelioBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFenvelioBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind casts. The parent
    // only provides layout params.
    View root = inflater.inflate(R.layout.fragment_fenvelio_balance, parent, false);
    // Attaching is done here with addView. If parent is null, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFenvelioBalanceBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // id is assigned before each lookup, so it always holds the id that failed. For example, if
    // recharge_btn is missing, agree_btn through iv_balance are found first, then the block is
    // left with id equal to R.id.recharge_btn, and recycler_view onward are never searched.
    missingId: {
      id = R.id.agree_btn;
      TextView agreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (agreeBtn == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.credits_value;
      TextView creditsValue = ViewBindings.findChildViewById(rootView, id);
      if (creditsValue == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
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

      id = R.id.recycler_view;
      // The lookup is generic. A view under recycler_view that is not a RecyclerView throws a
      // ClassCastException at this assignment.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarFenveLio titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_credits;
      TextView tvCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvCredits == null) {
        break missingId;
      }

      // This line is reached only after all nine lookups succeed. The root is cast to
      // ConstraintLayout, which throws if the layout root is another class.
      return new FragmentFenvelioBalanceBinding((ConstraintLayout) rootView, agreeBtn,
          constraintLayout2, creditsValue, imageView7, ivBalance, rechargeBtn, recyclerView,
          titleBar, tvCredits);
    }
    // Turns the failed id into its full resource name for the message, for example one ending in
    // id/recharge_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
