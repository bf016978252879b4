/*
 * Binds the fragment_obd_tool layout to seven typed child views. The inflate overloads inflate the
 * layout and call bind. bind finds each child by id and builds the binding only when none is
 * missing. Otherwise it throws an exception naming the first id it could not find.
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
 * Holds the seven child views, each non-null because bind constructs an instance only after every
 * lookup has returned a view.
 */
public final class FragmentObdToolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImg1;

  @NonNull
  public final ImageView ivImg2;

  @NonNull
  public final ImageView ivImg3;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ImageView jumpToBuyBtn;

  /**
   * Typed as plain View, so a view of any class with the line_view id satisfies this field.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView tvExploreApp;

  private FragmentObdToolBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImg1,
      @NonNull ImageView ivImg2, @NonNull ImageView ivImg3, @NonNull ImageView ivTitle,
      @NonNull ImageView jumpToBuyBtn, @NonNull View lineView, @NonNull TextView tvExploreApp) {
    this.rootView = rootView;
    this.ivImg1 = ivImg1;
    this.ivImg2 = ivImg2;
    this.ivImg3 = ivImg3;
    this.ivTitle = ivTitle;
    this.jumpToBuyBtn = jumpToBuyBtn;
    this.lineView = lineView;
    this.tvExploreApp = tvExploreApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentObdToolBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentObdToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that inflate returns the layout root, which bind needs, while a given
    // parent still sets layout params.
    View root = inflater.inflate(R.layout.fragment_obd_tool, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentObdToolBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Ids are checked in the order iv_img_1, iv_img_2, iv_img_3, iv_title, jump_to_buy_btn,
    // line_view, tv_explore_app. If iv_img_2 is missing, the block is left with id equal to
    // R.id.iv_img_2, and later ids are not checked.
    missingId: {
      id = R.id.iv_img_1;
      ImageView ivImg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg1 == null) {
        break missingId;
      }

      id = R.id.iv_img_2;
      ImageView ivImg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg2 == null) {
        break missingId;
      }

      id = R.id.iv_img_3;
      ImageView ivImg3 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg3 == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.jump_to_buy_btn;
      ImageView jumpToBuyBtn = ViewBindings.findChildViewById(rootView, id);
      if (jumpToBuyBtn == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.tv_explore_app;
      TextView tvExploreApp = ViewBindings.findChildViewById(rootView, id);
      if (tvExploreApp == null) {
        break missingId;
      }

      // This line is reached only with all seven views found. The cast throws a ClassCastException
      // if the root is not a ConstraintLayout.
      return new FragmentObdToolBinding((ConstraintLayout) rootView, ivImg1, ivImg2, ivImg3,
          ivTitle, jumpToBuyBtn, lineView, tvExploreApp);
    }
    // The message carries the full resource name of the id that failed, ending in a name such as
    // id/iv_img_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
