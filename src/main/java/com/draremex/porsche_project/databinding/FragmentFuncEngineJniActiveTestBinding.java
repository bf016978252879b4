/*
 * Binds the fragment_func_engine_jni_active_test layout, whose ConstraintLayout root is exposed
 * twice: through getRoot and as the public rootView field. bind looks up seven children by id and
 * takes the root itself by cast instead of by lookup. It builds the binding only when every child
 * is present; otherwise it throws, naming the first missing id.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selranix.youshengpad2.ui.bottomview.UINewBottomView;
import cn.selranix.youshengpad2.ui.topview.UINewTopView;

import com.draremex.porsche_project.R;

public final class FragmentFuncEngineJniActiveTestBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this private root apart from the public rootView field; bind
   * passes the same object to both.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final TextView activeStatus;

  @NonNull
  public final UINewBottomView bottomView;

  @NonNull
  public final LinearLayout keyboardPlace;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView_, so callers can reach the root either through this field or through
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout tipsLayout;

  @NonNull
  public final UINewTopView topView;

  @NonNull
  public final TextView tvTips;

  /**
   * Takes the root twice, once for rootView_ and once for rootView, so the first and sixth
   * arguments are expected to be the same view.
   */
  private FragmentFuncEngineJniActiveTestBinding(@NonNull ConstraintLayout rootView_,
      @NonNull TextView activeStatus, @NonNull UINewBottomView bottomView,
      @NonNull LinearLayout keyboardPlace, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout rootView, @NonNull LinearLayout tipsLayout,
      @NonNull UINewTopView topView, @NonNull TextView tvTips) {
    this.rootView_ = rootView_;
    this.activeStatus = activeStatus;
    this.bottomView = bottomView;
    this.keyboardPlace = keyboardPlace;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.tipsLayout = tipsLayout;
    this.topView = topView;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns rootView_, which is the same view as the public rootView field.
    return rootView_;
  }

  @NonNull
  public static FragmentFuncEngineJniActiveTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuncEngineJniActiveTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root rather than parent. Attaching happens below
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_func_engine_jni_active_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Here the parameter rootView is the whole view tree, while the field of the same name is the
   * binding's ConstraintLayout. The cast inside fails with ClassCastException if the root is
   * another type.
   */
  @NonNull
  public static FragmentFuncEngineJniActiveTestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is set before its lookup, so the error path below reports the one that failed.
      id = R.id.active_status;
      TextView activeStatus = ViewBindings.findChildViewById(rootView, id);
      if (activeStatus == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      UINewBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.keyboard_place;
      LinearLayout keyboardPlace = ViewBindings.findChildViewById(rootView, id);
      if (keyboardPlace == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The layout root itself carries the root_view id
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tips_layout;
      LinearLayout tipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsLayout == null) {
        break missingId;
      }

      id = R.id.top_view;
      UINewTopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // rootLayout fills both root slots, so getRoot() and the rootView field return the same
      // view.
      return new FragmentFuncEngineJniActiveTestBinding(rootLayout, activeStatus,
          bottomView, keyboardPlace, recyclerView, rootLayout, tipsLayout, topView, tvTips);
    }
    // Converts the failing id to its resource name for the message. The root's own id is never
    // looked up, so it can never be the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
