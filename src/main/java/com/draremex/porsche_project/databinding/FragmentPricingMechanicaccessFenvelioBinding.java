/*
 * Wraps the fragment_pricing_mechanicaccess_fenvelio layout and gives typed access to 23 views
 * inside it. Either inflate overload builds the tree and hands its root to bind. bind resolves
 * each id in turn and constructs the binding only if all of them resolve, so any failure ends in
 * an exception, never a partial binding. The root is reached through getRoot and the other views
 * through public final fields that no code here reassigns.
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
 * Holds the 23 views of the fragment_pricing_mechanicaccess_fenvelio layout. Every field is
 * non-null, because bind() throws before it builds an instance with a missing view.
 */
public final class FragmentPricingMechanicaccessFenvelioBinding implements ViewBinding {
  /**
   * Private; getRoot returns it, and it is the same view that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnGoNow;

  @NonNull
  public final TextView btnRestorePurchases;

  @NonNull
  public final TextView btnTryAgain;

  /**
   * A field, not a getter, despite its get prefix. Like the others, it is set once in the
   * constructor.
   */
  @NonNull
  public final ConstraintLayout getProductFailedLayout;

  @NonNull
  public final ImageView img0;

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

  @NonNull
  public final RecyclerView pricingItemRecycler;

  @NonNull
  public final TextView pricingItemTv1;

  @NonNull
  public final TextView pricingItemTxt;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView txt0;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt2;

  @NonNull
  public final TextView txt3;

  @NonNull
  public final TextView txt4;

  /**
   * Typed as plain View, so bind accepts any view class under view5 and no ClassCastException can
   * arise for it.
   */
  @NonNull
  public final View view5;

  /**
   * Private and free of checks: it stores the 24 arguments as given. It trusts bind to pass only
   * non-null views, in the same positional order as the fields.
   */
  private FragmentPricingMechanicaccessFenvelioBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnGoNow, @NonNull TextView btnRestorePurchases,
      @NonNull TextView btnTryAgain, @NonNull ConstraintLayout getProductFailedLayout,
      @NonNull ImageView img0, @NonNull ImageView img1, @NonNull ImageView img2,
      @NonNull ImageView img3, @NonNull ImageView img4,
      @NonNull LinearLayoutCompat layoutItemText, @NonNull ImageView pricingItemImg,
      @NonNull ConstraintLayout pricingItemNested, @NonNull TextView pricingItemOkcoin,
      @NonNull RecyclerView pricingItemRecycler, @NonNull TextView pricingItemTv1,
      @NonNull TextView pricingItemTxt, @NonNull TextView textView17, @NonNull TextView txt0,
      @NonNull TextView txt1, @NonNull TextView txt2, @NonNull TextView txt3,
      @NonNull TextView txt4, @NonNull View view5) {
    this.rootView = rootView;
    this.btnGoNow = btnGoNow;
    this.btnRestorePurchases = btnRestorePurchases;
    this.btnTryAgain = btnTryAgain;
    this.getProductFailedLayout = getProductFailedLayout;
    this.img0 = img0;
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
    this.txt0 = txt0;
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
  public static FragmentPricingMechanicaccessFenvelioBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPricingMechanicaccessFenvelioBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the inflated root itself rather than parent, and
    // bind must receive that root. The parent is still passed so the root gets layout params
    // suited to it. If attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_pricing_mechanicaccess_fenvelio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPricingMechanicaccessFenvelioBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it for the error below.
    int id;
    // Lookups run from btn_go_now down to view5, and the first absent one is reported, even when
    // later ones are also absent. Each lookup searches the children of rootView and their
    // subtrees, never rootView itself, so a rootView that is not a ViewGroup fails at btn_go_now.
    // A view of the wrong class under a valid id throws ClassCastException at its assignment
    // rather than the missing-view error.
    missingId: {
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

      // img0 through img4, and later txt0 through txt4, are looked up in index order, so a layout
      // missing both img2 and img3 reports img2.
      id = R.id.img0;
      ImageView img0 = ViewBindings.findChildViewById(rootView, id);
      if (img0 == null) {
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

      // LinearLayoutCompat does not extend the framework LinearLayout, nor the reverse. A plain
      // LinearLayout under this id therefore fails the cast at this assignment.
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

      id = R.id.txt0;
      TextView txt0 = ViewBindings.findChildViewById(rootView, id);
      if (txt0 == null) {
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

      // Reached only when all 23 lookups succeeded. The cast then needs rootView to be a
      // ConstraintLayout and throws ClassCastException otherwise, after every child has already
      // been found.
      return new FragmentPricingMechanicaccessFenvelioBinding((ConstraintLayout) rootView, btnGoNow,
          btnRestorePurchases, btnTryAgain, getProductFailedLayout, img0, img1, img2, img3, img4,
          layoutItemText, pricingItemImg, pricingItemNested, pricingItemOkcoin, pricingItemRecycler,
          pricingItemTv1, pricingItemTxt, textView17, txt0, txt1, txt2, txt3, txt4, view5);
    }
    // getResourceName gives a name of the form package:id/entry. If only pricing_item_recycler is
    // absent, the message ends in :id/pricing_item_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
