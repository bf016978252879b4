/*
 * Wraps the FrameLayout root of layout_mechanic_functions with no child lookups. inflate builds
 * the tree and hands its root to bind, which only checks the root and casts it.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draremex.porsche_project.R;

/**
 * The layout is a bare FrameLayout root; no child view is bound.
 */
public final class LayoutMechanicFunctionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutMechanicFunctionsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMechanicFunctionsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied until a container assigns
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMechanicFunctionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the inflater returns the FrameLayout itself for bind,
    // not the parent.
    View root = inflater.inflate(R.layout.layout_mechanic_functions, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMechanicFunctionsBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this gives a named error first. A non-null root
    // that is not a FrameLayout still throws ClassCastException below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutMechanicFunctionsBinding((FrameLayout) rootView);
  }
}
