/*
 * Wraps a progress-message layout rooted at a ConstraintLayout and exposes its six required child
 * views, including a ProgressBar and two TextViews, as final fields. inflate builds the view tree
 * and passes it to bind, and bind can also be called on a tree built elsewhere. bind looks up each
 * child by id in a fixed order and throws at the first one that is absent, so any instance it
 * returns has every field non-null.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selranix.youshengpad2.ui.bottomview.UINewBottomView;
import cn.selranix.youshengpad2.ui.topview.UINewTopView;

import com.draremex.porsche_project.R;

public final class FragmentMessageboxProgressTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UINewBottomView bottomView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView progressBarText;

  @NonNull
  public final LinearLayout progressView;

  @NonNull
  public final UINewTopView topView;

  @NonNull
  public final TextView tvContent;

  /**
   * Private, so instances come only from bind, after every view has passed its null check.
   */
  private FragmentMessageboxProgressTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull UINewBottomView bottomView, @NonNull ProgressBar pbLoading,
      @NonNull TextView progressBarText, @NonNull LinearLayout progressView,
      @NonNull UINewTopView topView, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.pbLoading = pbLoading;
    this.progressBarText = progressBarText;
    this.progressView = progressView;
    this.topView = topView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageboxProgressTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageboxProgressTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and the add is done separately. Passing attachToParent
    // true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_messagebox_progress_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageboxProgressTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup so that a break leaves it naming the failed view. If
    // bottom_view is found but pb_loading is not, the message names pb_loading and the last four
    // ids are never searched.
    missingId: {
      id = R.id.bottom_view;
      UINewBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.progress_bar_text;
      TextView progressBarText = ViewBindings.findChildViewById(rootView, id);
      if (progressBarText == null) {
        break missingId;
      }

      id = R.id.progress_view;
      LinearLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.top_view;
      UINewTopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentMessageboxProgressTextBinding((ConstraintLayout) rootView, bottomView,
          pbLoading, progressBarText, progressView, topView, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
