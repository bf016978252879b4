/*
 * Collects the views of the earn-rewards layout into typed final fields. Callers inflate a new
 * tree or pass an existing one to bind. bind looks up each required id beneath the root, in a
 * fixed order. It stops at the first id that returns null and throws a NullPointerException naming
 * it. Otherwise it passes all nine views and the root, cast to ConstraintLayout, to the private
 * constructor.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;
import com.draremex.porsche_project.weight.TitleBarFenveLio;

/**
 * Instances come only from bind, so every field refers to a view inside the same tree as getRoot.
 */
public final class FragmentEarnRewardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView copyBtn;

  @NonNull
  public final TextView inviteBtn;

  @NonNull
  public final ImageView ivCoins1;

  @NonNull
  public final ImageView ivCoins2;

  /**
   * The promo_code element must be an EditText or a subclass for the assignment in bind to
   * succeed.
   */
  @NonNull
  public final EditText promoCode;

  /**
   * R.id.title_bar is also looked up by the diagnostic report binding; each lookup searches only
   * its own tree, so sharing the id causes no clash.
   */
  @NonNull
  public final TitleBarFenveLio titleBar;

  @NonNull
  public final LinearLayout topView;

  @NonNull
  public final TextView tvTheyGetCoin;

  @NonNull
  public final TextView tvYouGetCoin;

  private FragmentEarnRewardsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView copyBtn,
      @NonNull TextView inviteBtn, @NonNull ImageView ivCoins1, @NonNull ImageView ivCoins2,
      @NonNull EditText promoCode, @NonNull TitleBarFenveLio titleBar,
      @NonNull LinearLayout topView, @NonNull TextView tvTheyGetCoin,
      @NonNull TextView tvYouGetCoin) {
    this.rootView = rootView;
    this.copyBtn = copyBtn;
    this.inviteBtn = inviteBtn;
    this.ivCoins1 = ivCoins1;
    this.ivCoins2 = ivCoins2;
    this.promoCode = promoCode;
    this.titleBar = titleBar;
    this.topView = topView;
    this.tvTheyGetCoin = tvTheyGetCoin;
    this.tvYouGetCoin = tvYouGetCoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEarnRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEarnRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here, so the result is the layout's own root; the parent, when
    // given, serves only to build LayoutParams.
    View root = inflater.inflate(R.layout.fragment_earn_rewards, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; the root is added before bind,
      // so a missing view still leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast of rootView to ConstraintLayout comes only after the nine child lookups, so a wrong
   * root type throws ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public static FragmentEarnRewardsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.copy_btn;
      TextView copyBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyBtn == null) {
        break missingId;
      }

      id = R.id.invite_btn;
      TextView inviteBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteBtn == null) {
        break missingId;
      }

      id = R.id.iv_coins_1;
      ImageView ivCoins1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCoins1 == null) {
        break missingId;
      }

      id = R.id.iv_coins_2;
      ImageView ivCoins2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCoins2 == null) {
        break missingId;
      }

      id = R.id.promo_code;
      EditText promoCode = ViewBindings.findChildViewById(rootView, id);
      if (promoCode == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarFenveLio titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.top_view;
      LinearLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_they_get_coin;
      TextView tvTheyGetCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvTheyGetCoin == null) {
        break missingId;
      }

      id = R.id.tv_you_get_coin;
      TextView tvYouGetCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvYouGetCoin == null) {
        break missingId;
      }

      // copyBtn, inviteBtn, tvTheyGetCoin and tvYouGetCoin are all TextView, so arguments out of
      // constructor order would compile and bind the wrong views.
      return new FragmentEarnRewardsBinding((ConstraintLayout) rootView, copyBtn, inviteBtn,
          ivCoins1, ivCoins2, promoCode, titleBar, topView, tvTheyGetCoin, tvYouGetCoin);
    }
    // The name has the "package:id/entry" form, e.g. "com.draremex.porsche_project:id/promo_code".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, which prevents a partly bound instance from being returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
