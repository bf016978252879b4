/*
 * Holds typed references to the views of the layout_obd2_enhanced_bar layout, whose root is a
 * ConstraintLayout. inflate loads the layout and passes its root to bind. bind checks all
 * seventeen required views beneath that root in a fixed order; it returns a binding only when
 * every one is present, and otherwise throws for the first id that is missing. getRoot returns the
 * root that bind received. All fields are final and non-null once construction succeeds, so
 * callers can use them without null checks.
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

public final class LayoutObd2EnhancedBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field, this is a descendant of the root found by its id, never the root
   * itself.
   */
  @NonNull
  public final LinearLayout bgReset;

  @NonNull
  public final LinearLayout customButtomLayout;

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

  @NonNull
  public final LottieAnimationView enhancedLottie2;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView ivResetLock;

  @NonNull
  public final ImageView ivTitlePoint;

  /**
   * Looked up under lav_scanning and held separately from enhancedLottie2, so the two animation
   * views are addressed independently.
   */
  @NonNull
  public final LottieAnimationView lavScanning;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final LinearLayout llGroupTitle;

  @NonNull
  public final TextView tvFaultText;

  @NonNull
  public final TextView tvGroupTitle;

  @NonNull
  public final TextView tvReset;

  /**
   * Parameter order must match the long call at the end of bind; swapping two arguments of the
   * same type, such as the TextViews, would compile but bind the wrong views.
   */
  private LayoutObd2EnhancedBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bgReset, @NonNull LinearLayout customButtomLayout,
      @NonNull ConstraintLayout enhancedBar, @NonNull TextView enhancedErrorText,
      @NonNull RecyclerView enhancedItemRecycler, @NonNull ConstraintLayout enhancedItemView,
      @NonNull TextView enhancedLeftText, @NonNull LottieAnimationView enhancedLottie2,
      @NonNull ImageView imgArrow, @NonNull ImageView ivResetLock, @NonNull ImageView ivTitlePoint,
      @NonNull LottieAnimationView lavScanning, @NonNull LinearLayout linearLayout8,
      @NonNull LinearLayout llGroupTitle, @NonNull TextView tvFaultText,
      @NonNull TextView tvGroupTitle, @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.bgReset = bgReset;
    this.customButtomLayout = customButtomLayout;
    this.enhancedBar = enhancedBar;
    this.enhancedErrorText = enhancedErrorText;
    this.enhancedItemRecycler = enhancedItemRecycler;
    this.enhancedItemView = enhancedItemView;
    this.enhancedLeftText = enhancedLeftText;
    this.enhancedLottie2 = enhancedLottie2;
    this.imgArrow = imgArrow;
    this.ivResetLock = ivResetLock;
    this.ivTitlePoint = ivTitlePoint;
    this.lavScanning = lavScanning;
    this.linearLayout8 = linearLayout8;
    this.llGroupTitle = llGroupTitle;
    this.tvFaultText = tvFaultText;
    this.tvGroupTitle = tvGroupTitle;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutObd2EnhancedBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no layout parameters from a container and
    // remains detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutObd2EnhancedBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's root instead of parent,
    // and parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_obd2_enhanced_bar, parent, false);
    if (attachToParent) {
      // Attaching by hand requires a non-null parent when attachToParent is true; otherwise this
      // call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutObd2EnhancedBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before it searches, so a break from any step leaves id set to the view
    // that was not found. For example, if bg_reset exists but custom_buttom_layout does not, the
    // second step breaks and the message names custom_buttom_layout.
    missingId: {
      id = R.id.bg_reset;
      LinearLayout bgReset = ViewBindings.findChildViewById(rootView, id);
      if (bgReset == null) {
        break missingId;
      }

      id = R.id.custom_buttom_layout;
      LinearLayout customButtomLayout = ViewBindings.findChildViewById(rootView, id);
      if (customButtomLayout == null) {
        break missingId;
      }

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

      // Only enhanced_lottie2 is looked up from the enhanced_lottie family here, so the layout
      // needs no view with the enhanced_lottie id.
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

      id = R.id.iv_reset_lock;
      ImageView ivResetLock = ViewBindings.findChildViewById(rootView, id);
      if (ivResetLock == null) {
        break missingId;
      }

      id = R.id.iv_title_point;
      ImageView ivTitlePoint = ViewBindings.findChildViewById(rootView, id);
      if (ivTitlePoint == null) {
        break missingId;
      }

      id = R.id.lav_scanning;
      LottieAnimationView lavScanning = ViewBindings.findChildViewById(rootView, id);
      if (lavScanning == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.ll_group_title;
      LinearLayout llGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (llGroupTitle == null) {
        break missingId;
      }

      id = R.id.tv_fault_text;
      TextView tvFaultText = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultText == null) {
        break missingId;
      }

      id = R.id.tv_group_title;
      TextView tvGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTitle == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // Runs only after all seventeen lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new LayoutObd2EnhancedBarBinding((ConstraintLayout) rootView, bgReset,
          customButtomLayout, enhancedBar, enhancedErrorText, enhancedItemRecycler,
          enhancedItemView, enhancedLeftText, enhancedLottie2, imgArrow, ivResetLock, ivTitlePoint,
          lavScanning, linearLayout8, llGroupTitle, tvFaultText, tvGroupTitle, tvReset);
    }
    // Reached only through a break; it turns the failing numeric id into its resource name so the
    // exception text says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
