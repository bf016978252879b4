/*
 * Binds an inflated bar layout with a ConstraintLayout root, holding thirteen child views found by
 * id. Calling either inflate overload or calling bind directly gives the same kind of result,
 * because inflation ends in bind. bind walks the ids in a fixed order, stops at the first one with
 * no matching child and throws a NullPointerException naming it. Only when all thirteen are found
 * does it cast the root and call the private constructor. The fields are final and set once, so a
 * binding reflects the view tree as it stood at bind time and does not see views replaced
 * afterwards.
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

/**
 * A view binding class for the layout file {@code res/layout/layout_pro_scan_bar.xml}.
 *
 * <p>A new instance of this class can be retrieved in a few ways. First, if you are inflating the
 * layout file manually, use {@link #inflate(LayoutInflater)} to get a new instance. If you already
 * have an inflated {@link View} and need a view binding instance, use
 * {@link #bind(View)} instead.
 */
public final class LayoutProScanBarBinding implements ViewBinding {
  /**
   * The cast to ConstraintLayout happens only after every lookup succeeds, so a wrong root type
   * surfaces as ClassCastException, not as the missing-view message.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This and the other ConstraintLayout fields must be descendants of the root, not the root
   * itself, because the lookup does not test rootView.
   */
  @NonNull
  public final ConstraintLayout bgReset;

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
   * The two Lottie views are looked up separately, under enhanced_lottie and enhanced_lottie2, and
   * both must exist.
   */
  @NonNull
  public final LottieAnimationView enhancedLottie;

  @NonNull
  public final LottieAnimationView enhancedLottie2;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivNoticeIcon;

  /**
   * The field name follows the id linearLayout8 as it stands in the layout.
   */
  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final TextView tvReset;

  /**
   * Private, so an instance exists only after bind has found all thirteen children.
   */
  private LayoutProScanBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bgReset, @NonNull ConstraintLayout enhancedBar,
      @NonNull TextView enhancedErrorText, @NonNull RecyclerView enhancedItemRecycler,
      @NonNull ConstraintLayout enhancedItemView, @NonNull TextView enhancedLeftText,
      @NonNull LottieAnimationView enhancedLottie, @NonNull LottieAnimationView enhancedLottie2,
      @NonNull ImageView imgArrow, @NonNull ImageView ivLock, @NonNull ImageView ivNoticeIcon,
      @NonNull LinearLayout linearLayout8, @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.bgReset = bgReset;
    this.enhancedBar = enhancedBar;
    this.enhancedErrorText = enhancedErrorText;
    this.enhancedItemRecycler = enhancedItemRecycler;
    this.enhancedItemView = enhancedItemView;
    this.enhancedLeftText = enhancedLeftText;
    this.enhancedLottie = enhancedLottie;
    this.enhancedLottie2 = enhancedLottie2;
    this.imgArrow = imgArrow;
    this.ivLock = ivLock;
    this.ivNoticeIcon = ivNoticeIcon;
    this.linearLayout8 = linearLayout8;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with a null parent and false, so the attach branch
   * is skipped and no parent is needed.
   */
  @NonNull
  public static LayoutProScanBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProScanBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only guides layout-param creation here; attaching is left to the check below so the
    // view is added at most once.
    View root = inflater.inflate(R.layout.layout_pro_scan_bar, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProScanBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each failed check breaks out of this block with id set to the id that could not be found;
    // falling off the end of the block is impossible because it ends in a return.
    missingId: {
      id = R.id.bg_reset;
      // findChildViewById searches only the children of rootView and returns null if rootView is
      // not a ViewGroup, which makes this first lookup report bg_reset.
      ConstraintLayout bgReset = ViewBindings.findChildViewById(rootView, id);
      if (bgReset == null) {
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

      id = R.id.enhanced_lottie;
      LottieAnimationView enhancedLottie = ViewBindings.findChildViewById(rootView, id);
      if (enhancedLottie == null) {
        break missingId;
      }

      // The ids differ only by their suffix. A layout that contains only enhanced_lottie fails
      // here, with the message naming enhanced_lottie2.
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

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_notice_icon;
      ImageView ivNoticeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNoticeIcon == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups return non-null, so every @NonNull field is
      // satisfied. The cast of rootView can still throw if the root is not a ConstraintLayout.
      return new LayoutProScanBarBinding((ConstraintLayout) rootView, bgReset, enhancedBar,
          enhancedErrorText, enhancedItemRecycler, enhancedItemView, enhancedLeftText,
          enhancedLottie, enhancedLottie2, imgArrow, ivLock, ivNoticeIcon, linearLayout8, tvReset);
    }
    // The resource name has package:type/entry form, so a missing tv_reset is reported as the
    // package name followed by :id/tv_reset. An id not present in these resources makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
