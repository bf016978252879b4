/*
 * Exposes the back button, image, title, text and continue view of the
 * fragment_pricing_thankyou_fenvelio layout as typed fields. inflate() builds the view tree and
 * passes its root to bind(), which confirms each child in turn and throws on the first one it
 * cannot find. bind() can also wrap a tree inflated elsewhere. getRoot() returns the top
 * ConstraintLayout.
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

/**
 * Typed references to the views of fragment_pricing_thankyou_fenvelio. All five children must be
 * present, or bind() throws and no instance is created.
 */
public final class FragmentPricingThankyouFenvelioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView pricingThankyouContinue;

  @NonNull
  public final ImageView pricingThankyouImg;

  @NonNull
  public final TextView pricingThankyouTitle;

  @NonNull
  public final TextView pricingThankyouTx;

  private FragmentPricingThankyouFenvelioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull TextView pricingThankyouContinue,
      @NonNull ImageView pricingThankyouImg, @NonNull TextView pricingThankyouTitle,
      @NonNull TextView pricingThankyouTx) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.pricingThankyouContinue = pricingThankyouContinue;
    this.pricingThankyouImg = pricingThankyouImg;
    this.pricingThankyouTitle = pricingThankyouTitle;
    this.pricingThankyouTx = pricingThankyouTx;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPricingThankyouFenvelioBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the caller attaches the root later and its layout_ attributes
    // are not applied as params at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPricingThankyouFenvelioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pricing_thankyou_fenvelio, parent, false);
    // Attachment happens here rather than inside the inflater call, and only after inflation
    // succeeds; a null parent with the flag set throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPricingThankyouFenvelioBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so after a break it names the absent view. With
    // pricing_thankyou_img missing, the message names that ID and the title and text lookups are
    // skipped.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.pricing_thankyou_continue;
      TextView pricingThankyouContinue = ViewBindings.findChildViewById(rootView, id);
      if (pricingThankyouContinue == null) {
        break missingId;
      }

      id = R.id.pricing_thankyou_img;
      ImageView pricingThankyouImg = ViewBindings.findChildViewById(rootView, id);
      if (pricingThankyouImg == null) {
        break missingId;
      }

      id = R.id.pricing_thankyou_title;
      TextView pricingThankyouTitle = ViewBindings.findChildViewById(rootView, id);
      if (pricingThankyouTitle == null) {
        break missingId;
      }

      id = R.id.pricing_thankyou_tx;
      TextView pricingThankyouTx = ViewBindings.findChildViewById(rootView, id);
      if (pricingThankyouTx == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // all five lookups have passed.
      return new FragmentPricingThankyouFenvelioBinding((ConstraintLayout) rootView, btnBack,
          pricingThankyouContinue, pricingThankyouImg, pricingThankyouTitle, pricingThankyouTx);
    }
    // getResourceName gives the readable package:type/name string used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
