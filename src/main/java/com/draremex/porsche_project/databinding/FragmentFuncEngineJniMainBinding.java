/*
 * Binds the main engine fragment layout: a FrameLayout container, a loading ConstraintLayout and a
 * top bar, plus the root itself exposed as linearLayout3. Callers inflate through either inflate
 * overload or pass an existing root to bind. bind looks the three children up by id and either
 * returns a complete instance or throws for the first missing one.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selranix.youshengpad2.ui.topview.UINewTopView;

import com.draremex.porsche_project.R;

public final class FragmentFuncEngineJniMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout funcEngineContainer;

  /**
   * Not a child: bind fills it with the root view, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout linearLayout3;

  @NonNull
  public final ConstraintLayout mainLoadingLayout;

  @NonNull
  public final UINewTopView topView;

  private FragmentFuncEngineJniMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout funcEngineContainer, @NonNull ConstraintLayout linearLayout3,
      @NonNull ConstraintLayout mainLoadingLayout, @NonNull UINewTopView topView) {
    this.rootView = rootView;
    this.funcEngineContainer = funcEngineContainer;
    this.linearLayout3 = linearLayout3;
    this.mainLoadingLayout = mainLoadingLayout;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFuncEngineJniMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no LayoutParams from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuncEngineJniMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root for bind; when
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_func_engine_jni_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFuncEngineJniMainBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, break skips the return and leaves id holding the missing child's id for
    // the error message.
    missingId: {
      id = R.id.func_engine_container;
      FrameLayout funcEngineContainer = ViewBindings.findChildViewById(rootView, id);
      if (funcEngineContainer == null) {
        break missingId;
      }

      // No lookup or null check is needed, since the root view is already in hand; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout linearLayout3 = (ConstraintLayout) rootView;

      id = R.id.main_loading_layout;
      ConstraintLayout mainLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLoadingLayout == null) {
        break missingId;
      }

      id = R.id.top_view;
      UINewTopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      return new FragmentFuncEngineJniMainBinding((ConstraintLayout) rootView, funcEngineContainer,
          linearLayout3, mainLoadingLayout, topView);
    }
    // For a missing main_loading_layout the message ends in a name of the form
    // package:id/main_loading_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
