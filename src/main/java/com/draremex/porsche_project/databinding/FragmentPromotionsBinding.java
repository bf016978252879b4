/*
 * Binds the promotions layout. inflate builds the tree from R.layout.fragment_promotions and hands
 * it to bind, which finds each of the nine child views by id and only then creates the binding
 * through the private constructor. The children are a promo-code EditText, the doneBtn TextView, a
 * RecyclerView, an EmptyView, redeem image and text views, a TitleBarFenveLio and a history label.
 * A missing id stops bind with a NullPointerException that names the first absent id in check
 * order.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.talmedex.widget.EmptyView;

public final class FragmentPromotionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView doneBtn;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final EditText promoCode;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView redeemImg;

  @NonNull
  public final TextView redeemTips;

  @NonNull
  public final TextView redeemTitle;

  @NonNull
  public final TitleBarFenveLio titleBar;

  @NonNull
  public final TextView tvHistory;

  /**
   * Private, so instances exist only after bind has found all nine children non-null.
   */
  private FragmentPromotionsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView doneBtn,
      @NonNull EmptyView emptyView, @NonNull EditText promoCode, @NonNull RecyclerView recyclerView,
      @NonNull ImageView redeemImg, @NonNull TextView redeemTips, @NonNull TextView redeemTitle,
      @NonNull TitleBarFenveLio titleBar, @NonNull TextView tvHistory) {
    this.rootView = rootView;
    this.doneBtn = doneBtn;
    this.emptyView = emptyView;
    this.promoCode = promoCode;
    this.recyclerView = recyclerView;
    this.redeemImg = redeemImg;
    this.redeemTips = redeemTips;
    this.redeemTitle = redeemTitle;
    this.titleBar = titleBar;
    this.tvHistory = tvHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromotionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that root stays the inflated view; attaching, when
    // asked, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_promotions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromotionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each id is stored before its lookup so the message after the block names the failing one;
    // done_btn is checked first and tv_history last, so with several ids missing the earliest in
    // this order is reported.
    missingId: {
      id = R.id.done_btn;
      TextView doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.promo_code;
      EditText promoCode = ViewBindings.findChildViewById(rootView, id);
      if (promoCode == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The assignment casts to RecyclerView, so a view with this id of another class throws
      // ClassCastException here instead of reaching the missing-id message.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.redeem_img;
      ImageView redeemImg = ViewBindings.findChildViewById(rootView, id);
      if (redeemImg == null) {
        break missingId;
      }

      id = R.id.redeem_tips;
      TextView redeemTips = ViewBindings.findChildViewById(rootView, id);
      if (redeemTips == null) {
        break missingId;
      }

      id = R.id.redeem_title;
      TextView redeemTitle = ViewBindings.findChildViewById(rootView, id);
      if (redeemTitle == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarFenveLio titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout; any other root type
      // throws even when all children were found.
      return new FragmentPromotionsBinding((ConstraintLayout) rootView, doneBtn, emptyView,
          promoCode, recyclerView, redeemImg, redeemTips, redeemTitle, titleBar, tvHistory);
    }
    // Converts the numeric id to its package:type/entry resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
