/*
 * Binds the views of the fragment_pricing_obd2pro_fenvelio layout to typed fields, so fragment
 * code avoids repeated ID lookups. These views include three clickable text views, a nested
 * failure layout, ImageViews img1 to img4, TextViews txt1 to txt4, a RecyclerView and several
 * labels. Both inflate() overloads pass their result to bind(), which probes the inflated tree one
 * ID at a time and stops at the first absence. A complete set produces the object; any gap
 * produces a NullPointerException whose message names the missing ID. getRoot() exposes the top
 * ConstraintLayout that the fragment returns as its view.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

/**
 * Holds typed references to the views of fragment_pricing_obd2pro_fenvelio. Every field is final
 * and non-null, because only bind() builds an instance and it refuses to do so while any of the
 * twenty-one child views is absent.
 */
public final class FragmentPricingObd2proFenvelioBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot(); it is the same object bind() received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnGoNow;

  @NonNull
  public final TextView btnRestorePurchases;

  @NonNull
  public final TextView btnTryAgain;

  @NonNull
  public final ConstraintLayout getProductFailedLayout;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img4;

  @NonNull
  public final LinearLayoutCompat layoutItemText;

  @NonNull
  public final ImageView pricingItemImg;

  @NonNull
  public final ConstraintLayout pricingItemNested;

  @NonNull
  public final TextView pricingItemOkcoin;

  /**
   * bind() checks only that this view exists; no adapter or layout manager is attached here.
   */
  @NonNull
  public final RecyclerView pricingItemRecycler;

  @NonNull
  public final TextView pricingItemTv1;

  @NonNull
  public final TextView pricingItemTxt;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt2;

  @NonNull
  public final TextView txt3;

  @NonNull
  public final TextView txt4;

  /**
   * Typed as plain View, so any kind of view carrying the view5 ID satisfies bind(); only its
   * presence is checked.
   */
  @NonNull
  public final View view5;

  /**
   * Arguments are matched by position, and many share a type (eleven TextViews, five ImageViews).
   * Swapping two of them in the call inside bind() still compiles but wires each field to the
   * wrong view.
   */
  private FragmentPricingObd2proFenvelioBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnGoNow, @NonNull TextView btnRestorePurchases,
      @NonNull TextView btnTryAgain, @NonNull ConstraintLayout getProductFailedLayout,
      @NonNull ImageView img1, @NonNull ImageView img2, @NonNull ImageView img3,
      @NonNull ImageView img4, @NonNull LinearLayoutCompat layoutItemText,
      @NonNull ImageView pricingItemImg, @NonNull ConstraintLayout pricingItemNested,
      @NonNull TextView pricingItemOkcoin, @NonNull RecyclerView pricingItemRecycler,
      @NonNull TextView pricingItemTv1, @NonNull TextView pricingItemTxt,
      @NonNull TextView textView17, @NonNull TextView txt1, @NonNull TextView txt2,
      @NonNull TextView txt3, @NonNull TextView txt4, @NonNull View view5) {
    this.rootView = rootView;
    this.btnGoNow = btnGoNow;
    this.btnRestorePurchases = btnRestorePurchases;
    this.btnTryAgain = btnTryAgain;
    this.getProductFailedLayout = getProductFailedLayout;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.layoutItemText = layoutItemText;
    this.pricingItemImg = pricingItemImg;
    this.pricingItemNested = pricingItemNested;
    this.pricingItemOkcoin = pricingItemOkcoin;
    this.pricingItemRecycler = pricingItemRecycler;
    this.pricingItemTv1 = pricingItemTv1;
    this.pricingItemTxt = pricingItemTxt;
    this.textView17 = textView17;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txt3 = txt3;
    this.txt4 = txt4;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPricingObd2proFenvelioBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPricingObd2proFenvelioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; with a non-null parent this call only
    // borrows the parent's layout params for the root.
    View root = inflater.inflate(R.layout.fragment_pricing_obd2pro_fenvelio, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails here with NullPointerException, before bind() runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPricingObd2proFenvelioBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the ID that failed. For example, if the first three text views are found but
    // get_product_failed_layout is not, id stays R.id.get_product_failed_layout and the remaining
    // seventeen lookups are skipped.
    missingId: {
      // Lookups run in the same order as the constructor's parameters, which is also the order in
      // which a missing view is reported.
      id = R.id.btn_go_now;
      TextView btnGoNow = ViewBindings.findChildViewById(rootView, id);
      if (btnGoNow == null) {
        break missingId;
      }

      id = R.id.btn_restore_purchases;
      TextView btnRestorePurchases = ViewBindings.findChildViewById(rootView, id);
      if (btnRestorePurchases == null) {
        break missingId;
      }

      id = R.id.btn_try_again;
      TextView btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.get_product_failed_layout;
      ConstraintLayout getProductFailedLayout = ViewBindings.findChildViewById(rootView, id);
      if (getProductFailedLayout == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img4;
      ImageView img4 = ViewBindings.findChildViewById(rootView, id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.layout_item_text;
      LinearLayoutCompat layoutItemText = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemText == null) {
        break missingId;
      }

      id = R.id.pricing_item_img;
      ImageView pricingItemImg = ViewBindings.findChildViewById(rootView, id);
      if (pricingItemImg == null) {
        break missingId;
      }

      id = R.id.pricing_item_nested;
      ConstraintLayout pricingItemNested = ViewBindings.findChildViewById(rootView, id);
      if (pricingItemNested == null) {
        break missingId;
      }

      id = R.id.pricing_item_okcoin;
      TextView pricingItemOkcoin = ViewBindings.findChildViewById(rootView, id);
      if (pricingItemOkcoin == null) {
        break missingId;
      }

      id = R.id.pricing_item_recycler;
      RecyclerView pricingItemRecycler = ViewBindings.findChildViewById(rootView, id);
      if (pricingItemRecycler == null) {
        break missingId;
      }

      id = R.id.pricing_item_tv1;
      TextView pricingItemTv1 = ViewBindings.findChildViewById(rootView, id);
      if (pricingItemTv1 == null) {
        break missingId;
      }

      id = R.id.pricing_item_txt;
      TextView pricingItemTxt = ViewBindings.findChildViewById(rootView, id);
      if (pricingItemTxt == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.txt1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.txt2;
      TextView txt2 = ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      id = R.id.txt3;
      TextView txt3 = ViewBindings.findChildViewById(rootView, id);
      if (txt3 == null) {
        break missingId;
      }

      id = R.id.txt4;
      TextView txt4 = ViewBindings.findChildViewById(rootView, id);
      if (txt4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null; the root cast throws
      // ClassCastException if the layout's top view is not a ConstraintLayout.
      return new FragmentPricingObd2proFenvelioBinding((ConstraintLayout) rootView, btnGoNow,
          btnRestorePurchases, btnTryAgain, getProductFailedLayout, img1, img2, img3, img4,
          layoutItemText, pricingItemImg, pricingItemNested, pricingItemOkcoin, pricingItemRecycler,
          pricingItemTv1, pricingItemTxt, textView17, txt1, txt2, txt3, txt4, view5);
    }
    // Only the first missing ID appears in the message even if several views are absent, so
    // supplying one may reveal the next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
