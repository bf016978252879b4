/*
 * Gives typed access to the views of fragment_messagebox_multiple_button: a top view, a bottom
 * view and a content TextView. It binds no button fields. inflate builds the tree and passes its
 * root to bind. bind resolves the three children by id, throws naming the first one missing, and
 * otherwise wraps them with the root.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.selranix.youshengpad2.ui.bottomview.UINewBottomView;
import cn.selranix.youshengpad2.ui.topview.UINewTopView;
import com.draremex.porsche_project.R;

/**
 * Holds the views of fragment_messagebox_multiple_button; after bind returns, every public field is non-null.
 */
public final class FragmentMessageboxMultipleButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UINewBottomView bottomView;

  @NonNull
  public final UINewTopView topView;

  @NonNull
  public final TextView tvContent;

  /**
   * The constructor is private, so bind is the only way to obtain an instance; it guarantees each
   * argument was found.
   */
  private FragmentMessageboxMultipleButtonBinding(@NonNull ConstraintLayout rootView, @NonNull UINewBottomView bottomView, @NonNull UINewTopView topView, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.topView = topView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageboxMultipleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageboxMultipleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, which bind needs; a
    // supplied parent still provides layout params.
    View root = inflater.inflate(R.layout.fragment_messagebox_multiple_button, parent, false);
    if (attachToParent) {
      // This branch assumes a non-null parent; passing null with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageboxMultipleButtonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go bottom_view, top_view, tv_content, and id keeps the one being tried. A missing
    // top_view is reported as top_view even if tv_content is also absent.
    missingId: {
      id = R.id.bottom_view;
      UINewBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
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

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentMessageboxMultipleButtonBinding((ConstraintLayout) rootView, bottomView, topView, tvContent);
    }
    // getResourceName gives the package:id/entry form used in the message, for example
    // package:id/tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
