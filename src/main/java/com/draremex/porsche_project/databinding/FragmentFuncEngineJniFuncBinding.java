/*
 * Wraps the fragment_func_engine_jni_func layout, whose root is a ConstraintLayout with one
 * required FrameLayout below it under root_layout; inflate builds the tree and bind checks for
 * that one child before constructing the binding.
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

import com.draremex.porsche_project.R;

public final class FragmentFuncEngineJniFuncBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout rootLayout;

  private FragmentFuncEngineJniFuncBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFuncEngineJniFuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuncEngineJniFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so bind always receives the
    // layout root; a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_func_engine_jni_func, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFuncEngineJniFuncBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.root_layout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after root_layout
      // was found.
      return new FragmentFuncEngineJniFuncBinding((ConstraintLayout) rootView, rootLayout);
    }
    // id can only be R.id.root_layout at this point, so the message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
