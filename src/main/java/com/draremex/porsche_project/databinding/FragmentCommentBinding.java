/*
 * Gives typed handles to the eighteen required views of fragment_comment: text views, an edit
 * text, linear and frame layouts, five image views star1 to star5, and two Lottie animation views.
 * inflate builds the view tree and passes its root to bind. bind resolves every id in declaration
 * order and then either builds the binding or throws, naming the first id it could not find. The
 * private constructor stores each view in a final field, and getRoot hands back the FrameLayout
 * root.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.draremex.porsche_project.R;

/**
 * Binds the views of R.layout.fragment_comment.
 */
public final class FragmentCommentBinding implements ViewBinding {
  /**
   * The root here is a FrameLayout, not a ConstraintLayout, and the cast in bind requires the
   * layout root to be that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView amazon;

  @NonNull
  public final TextView coinInfo;

  @NonNull
  public final LinearLayout commentInputView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditText content;

  @NonNull
  public final TextView count;

  /**
   * The binding only holds the Lottie view; starting or stopping the animation is left to the code
   * using it.
   */
  @NonNull
  public final LottieAnimationView finish;

  @NonNull
  public final LinearLayout finishContainer;

  @NonNull
  public final TextView later;

  @NonNull
  public final LinearLayout letMoreView;

  @NonNull
  public final LottieAnimationView loading;

  @NonNull
  public final FrameLayout loadingContainer;

  /**
   * The five stars are separate fields, not a list, so code that treats them as a row must collect
   * star1 to star5 itself.
   */
  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  @NonNull
  public final ImageView star4;

  @NonNull
  public final ImageView star5;

  @NonNull
  public final TextView submitBtn;

  /**
   * The parameters follow the order in which bind passes them; adding a view means changing both
   * this signature and the call in bind.
   */
  private FragmentCommentBinding(@NonNull FrameLayout rootView, @NonNull TextView amazon, @NonNull TextView coinInfo, @NonNull LinearLayout commentInputView, @NonNull LinearLayout container, @NonNull EditText content, @NonNull TextView count, @NonNull LottieAnimationView finish, @NonNull LinearLayout finishContainer, @NonNull TextView later, @NonNull LinearLayout letMoreView, @NonNull LottieAnimationView loading, @NonNull FrameLayout loadingContainer, @NonNull ImageView star1, @NonNull ImageView star2, @NonNull ImageView star3, @NonNull ImageView star4, @NonNull ImageView star5, @NonNull TextView submitBtn) {
    this.rootView = rootView;
    this.amazon = amazon;
    this.coinInfo = coinInfo;
    this.commentInputView = commentInputView;
    this.container = container;
    this.content = content;
    this.count = count;
    this.finish = finish;
    this.finishContainer = finishContainer;
    this.later = later;
    this.letMoreView = letMoreView;
    this.loading = loading;
    this.loadingContainer = loadingContainer;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.submitBtn = submitBtn;
  }

  /**
   * Returns the same root that bind received, so it can be returned from onCreateView.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout attributes become no LayoutParams until the caller adds
    // the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to inflate; the root is added afterwards, so a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id set to the first absent view;
    // with count and later both missing, count is reported because it is checked first.
    missingId: {
      id = R.id.amazon;
      // The generic lookup casts without a check, so a view of another class under this id passes
      // the null test and then throws ClassCastException on this assignment.
      TextView amazon = ViewBindings.findChildViewById(rootView, id);
      if (amazon == null) {
        break missingId;
      }

      id = R.id.coin_info;
      TextView coinInfo = ViewBindings.findChildViewById(rootView, id);
      if (coinInfo == null) {
        break missingId;
      }

      id = R.id.comment_input_view;
      LinearLayout commentInputView = ViewBindings.findChildViewById(rootView, id);
      if (commentInputView == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content;
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.finish;
      LottieAnimationView finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.finish_container;
      LinearLayout finishContainer = ViewBindings.findChildViewById(rootView, id);
      if (finishContainer == null) {
        break missingId;
      }

      id = R.id.later;
      TextView later = ViewBindings.findChildViewById(rootView, id);
      if (later == null) {
        break missingId;
      }

      id = R.id.let_more_view;
      LinearLayout letMoreView = ViewBindings.findChildViewById(rootView, id);
      if (letMoreView == null) {
        break missingId;
      }

      id = R.id.loading;
      LottieAnimationView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loading_container;
      FrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.star1;
      ImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star2;
      ImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star3;
      ImageView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star4;
      ImageView star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star5;
      ImageView star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      // submit_btn is checked last, so it is named only when every other view was found.
      id = R.id.submit_btn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException for a root of any other class, after all
      // the lookups have passed.
      return new FragmentCommentBinding((FrameLayout) rootView, amazon, coinInfo, commentInputView, container, content, count, finish, finishContainer, later, letMoreView, loading, loadingContainer, star1, star2, star3, star4, star5, submitBtn);
    }
    // Reached only through a break; a missing star3, for example, makes the message end in
    // id/star3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
