/*
 * Gives typed access to the views of the fragment_func_engine_long_code layout. The inflate
 * overloads create the tree and pass its root to bind. bind finds six child views by ID and also
 * takes the root itself as a second field. The private constructor stores them all once, and a
 * missing view or a non-ConstraintLayout root makes bind throw.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selranix.youshengpad2.ui.bottomview.UINewBottomView;
import cn.selranix.youshengpad2.ui.topview.UINewTopView;

import com.draremex.porsche_project.R;

public final class FragmentFuncEngineLongCodeBinding implements ViewBinding {
  /**
   * Root returned by getRoot, with a trailing underscore because the public field rootView uses
   * the plain name.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final UINewBottomView bottomView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout keyboardPlace;

  @NonNull
  public final EditText longCode;

  @NonNull
  public final TextView longCodeTitle;

  /**
   * Set by bind to the same object as rootView_, so both names reach the root layout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UINewTopView topView;

  /**
   * Receives the root twice: once as rootView_ and once as rootView.
   */
  private FragmentFuncEngineLongCodeBinding(@NonNull ConstraintLayout rootView_,
      @NonNull UINewBottomView bottomView, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout keyboardPlace, @NonNull EditText longCode,
      @NonNull TextView longCodeTitle, @NonNull ConstraintLayout rootView,
      @NonNull UINewTopView topView) {
    this.rootView_ = rootView_;
    this.bottomView = bottomView;
    this.contentLayout = contentLayout;
    this.keyboardPlace = keyboardPlace;
    this.longCode = longCode;
    this.longCodeTitle = longCodeTitle;
    this.rootView = rootView;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentFuncEngineLongCodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuncEngineLongCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the returned view is the inflated root, and parent only shapes layout
    // params.
    View root = inflater.inflate(R.layout.fragment_func_engine_long_code, parent, false);
    // A true flag with a null parent ends in a call on null, so callers that attach must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFuncEngineLongCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each assignment to id comes before its lookup, so on a break id identifies the first missing
    // view in this order.
    missingId: {
      id = R.id.bottom_view;
      UINewBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.keyboard_place;
      LinearLayout keyboardPlace = ViewBindings.findChildViewById(rootView, id);
      if (keyboardPlace == null) {
        break missingId;
      }

      id = R.id.long_code;
      EditText longCode = ViewBindings.findChildViewById(rootView, id);
      if (longCode == null) {
        break missingId;
      }

      id = R.id.long_code_title;
      TextView longCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (longCodeTitle == null) {
        break missingId;
      }

      // The root is cast here rather than looked up by ID. A root that is not a ConstraintLayout
      // therefore throws ClassCastException before top_view is ever searched.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.top_view;
      UINewTopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The first and seventh arguments are the same object.
      return new FragmentFuncEngineLongCodeBinding((ConstraintLayout) rootView, bottomView,
          contentLayout, keyboardPlace, longCode, longCodeTitle, rootView1, topView);
    }
    // Converts the ID to a name such as the package followed by ":id/long_code" when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
