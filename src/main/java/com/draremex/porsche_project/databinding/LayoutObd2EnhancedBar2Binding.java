/*
 * Holds typed references to the views of the layout_obd2_enhanced_bar2 layout, whose root is a
 * ConstraintLayout. inflate loads the layout and passes its root to bind. bind finds each of the
 * nine required views beneath that root, in a fixed order, and either returns a binding whose
 * public fields are all non-null or throws naming the first missing id. getRoot returns the root
 * that bind received.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.draremex.porsche_project.R;

public final class LayoutObd2EnhancedBar2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id below the root, so it is a different view from the root even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout enhancedBar;

  @NonNull
  public final TextView enhancedErrorText;

  @NonNull
  public final RecyclerView enhancedItemRecycler;

  @NonNull
  public final ConstraintLayout enhancedItemView;

  @NonNull
  public final TextView enhancedLeftText;

  /**
   * This field and enhancedLottie2 are two separate animation views, each looked up under its own
   * id.
   */
  @NonNull
  public final LottieAnimationView enhancedLottie;

  @NonNull
  public final LottieAnimationView enhancedLottie2;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final LinearLayout linearLayout8;

  /**
   * Parameter order must match the call at the end of bind; each argument has already been checked
   * non-null there.
   */
  private LayoutObd2EnhancedBar2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout enhancedBar, @NonNull TextView enhancedErrorText,
      @NonNull RecyclerView enhancedItemRecycler, @NonNull ConstraintLayout enhancedItemView,
      @NonNull TextView enhancedLeftText, @NonNull LottieAnimationView enhancedLottie,
      @NonNull LottieAnimationView enhancedLottie2, @NonNull ImageView imgArrow,
      @NonNull LinearLayout linearLayout8) {
    this.rootView = rootView;
    this.enhancedBar = enhancedBar;
    this.enhancedErrorText = enhancedErrorText;
    this.enhancedItemRecycler = enhancedItemRecycler;
    this.enhancedItemView = enhancedItemView;
    this.enhancedLeftText = enhancedLeftText;
    this.enhancedLottie = enhancedLottie;
    this.enhancedLottie2 = enhancedLottie2;
    this.imgArrow = imgArrow;
    this.linearLayout8 = linearLayout8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutObd2EnhancedBar2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no container layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutObd2EnhancedBar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the inflater returns the layout's own root, which bind
    // needs, and parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_obd2_enhanced_bar2, parent, false);
    if (attachToParent) {
      // Adds the view manually when requested; a null parent combined with attachToParent true
      // throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutObd2EnhancedBar2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so when a lookup returns null and breaks out of the
    // block, id still holds the value that failed; for example, a layout lacking img_arrow leaves
    // id equal to R.id.img_arrow.
    missingId: {
      id = R.id.enhanced_bar;
      ConstraintLayout enhancedBar = ViewBindings.findChildViewById(rootView, id);
      if (enhancedBar == null) {
        break missingId;
      }

      id = R.id.enhanced_error_text;
      TextView enhancedErrorText = ViewBindings.findChildViewById(rootView, id);
      if (enhancedErrorText == null) {
        break missingId;
      }

      id = R.id.enhanced_item_recycler;
      RecyclerView enhancedItemRecycler = ViewBindings.findChildViewById(rootView, id);
      if (enhancedItemRecycler == null) {
        break missingId;
      }

      id = R.id.enhanced_item_view;
      ConstraintLayout enhancedItemView = ViewBindings.findChildViewById(rootView, id);
      if (enhancedItemView == null) {
        break missingId;
      }

      id = R.id.enhanced_left_text;
      TextView enhancedLeftText = ViewBindings.findChildViewById(rootView, id);
      if (enhancedLeftText == null) {
        break missingId;
      }

      id = R.id.enhanced_lottie;
      LottieAnimationView enhancedLottie = ViewBindings.findChildViewById(rootView, id);
      if (enhancedLottie == null) {
        break missingId;
      }

      id = R.id.enhanced_lottie2;
      LottieAnimationView enhancedLottie2 = ViewBindings.findChildViewById(rootView, id);
      if (enhancedLottie2 == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even if all
      // nine children were found.
      return new LayoutObd2EnhancedBar2Binding((ConstraintLayout) rootView, enhancedBar,
          enhancedErrorText, enhancedItemRecycler, enhancedItemView, enhancedLeftText,
          enhancedLottie, enhancedLottie2, imgArrow, linearLayout8);
    }
    // Resolves the failing id to its resource name for the message; this line runs only after a
    // break, never after the return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
