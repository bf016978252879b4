/*
 * Holds typed references to the views of the single-list input fragment layout: a top bar, a
 * bottom bar, a ScrollView, a CardView and two LinearLayouts. Both inflate overloads funnel into
 * bind, which looks each child up by id and throws on the first one missing. The root appears
 * twice, once as the private rootView_ returned by getRoot and once as the public rootView field,
 * and both hold the same ConstraintLayout.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selranix.youshengpad2.ui.bottomview.UINewBottomView;
import cn.selranix.youshengpad2.ui.topview.UINewTopView;

import com.draremex.porsche_project.R;

public final class FragmentFuncEngineJniInputSingleListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final UINewBottomView bottomView;

  @NonNull
  public final LinearLayout funcEngineInputSingleListContainer;

  @NonNull
  public final LinearLayout keyboardPlace;

  /**
   * Not a child found by id: bind fills it with the root view itself, so it is the same instance
   * as rootView_.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final UINewTopView topView;

  @NonNull
  public final CardView viewContent;

  private FragmentFuncEngineJniInputSingleListBinding(@NonNull ConstraintLayout rootView_,
      @NonNull UINewBottomView bottomView, @NonNull LinearLayout funcEngineInputSingleListContainer,
      @NonNull LinearLayout keyboardPlace, @NonNull ConstraintLayout rootView,
      @NonNull ScrollView scrollview, @NonNull UINewTopView topView, @NonNull CardView viewContent) {
    this.rootView_ = rootView_;
    this.bottomView = bottomView;
    this.funcEngineInputSingleListContainer = funcEngineInputSingleListContainer;
    this.keyboardPlace = keyboardPlace;
    this.rootView = rootView;
    this.scrollview = scrollview;
    this.topView = topView;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns rootView_, which is the same instance as the public rootView field.
    return rootView_;
  }

  @NonNull
  public static FragmentFuncEngineJniInputSingleListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuncEngineJniInputSingleListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root; parent only
    // supplies LayoutParams and, when attachToParent is true, must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.fragment_func_engine_jni_input_single_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFuncEngineJniInputSingleListBinding bind(@NonNull View rootView) {
    int id;
    // Every break leaves id set to the child that was not found and falls through to the exception
    // below.
    missingId: {
      id = R.id.bottom_view;
      UINewBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.func_engine_input_single_list_container;
      LinearLayout funcEngineInputSingleListContainer = ViewBindings.findChildViewById(rootView, id);
      if (funcEngineInputSingleListContainer == null) {
        break missingId;
      }

      id = R.id.keyboard_place;
      LinearLayout keyboardPlace = ViewBindings.findChildViewById(rootView, id);
      if (keyboardPlace == null) {
        break missingId;
      }

      // findChildViewById only searches below the root, so the root is taken by casting rather
      // than by lookup; this cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.top_view;
      UINewTopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.view_content;
      CardView viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // The first and fifth arguments are the same object, giving rootView_ and rootView identical
      // values.
      return new FragmentFuncEngineJniInputSingleListBinding((ConstraintLayout) rootView, bottomView,
          funcEngineInputSingleListContainer, keyboardPlace, rootView_, scrollview, topView,
          viewContent);
    }
    // getResourceName gives the package-qualified name, for example one of the form
    // package:id/scrollview when the scroll view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
