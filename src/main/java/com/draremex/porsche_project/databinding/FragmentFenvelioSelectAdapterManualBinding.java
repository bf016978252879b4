/*
 * Wraps a layout whose single required child is a ViewPager2, exposing that pager as mainViewpager
 * and the ConstraintLayout root through getRoot. Both inflate overloads end in bind, which throws
 * NullPointerException if the pager id is absent, so a returned binding always holds a non-null
 * pager.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.draremex.porsche_project.R;

/**
 * Binds fragment_fenvelio_select_adapter_manual, whose one required child is mainViewpager.
 */
public final class FragmentFenvelioSelectAdapterManualBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 mainViewpager;

  private FragmentFenvelioSelectAdapterManualBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 mainViewpager) {
    this.rootView = rootView;
    this.mainViewpager = mainViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFenvelioSelectAdapterManualBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without layout parameters from a
    // container; use the three-argument overload to get those.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFenvelioSelectAdapterManualBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Calling with attachToParent true and a null parent reaches parent.addView and throws, so
    // callers that attach must pass a container.
    View root = inflater.inflate(R.layout.fragment_fenvelio_select_adapter_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFenvelioSelectAdapterManualBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and its id is reported below.
    int id;
    missingId: {
      id = R.id.mainViewpager;
      ViewPager2 mainViewpager = ViewBindings.findChildViewById(rootView, id);
      if (mainViewpager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentFenvelioSelectAdapterManualBinding((ConstraintLayout) rootView,
          mainViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
