/*
 * Wraps the fragment_fenvelio_single_list_activation layout: both inflate overloads build the view
 * tree and hand it to bind. bind looks up four descendants by id and is the only caller of the
 * private constructor.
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
import androidx.viewpager2.widget.ViewPager2;

import com.draremex.porsche_project.R;
import com.draremex.porsche_project.weight.TitleBarFenveLio;
import com.talmedex.widget.ViewPager2Container;

/**
 * Holds the views of the fragment_fenvelio_single_list_activation layout. Every field is non-null,
 * because bind() throws before it ever builds an instance with a missing view.
 */
public final class FragmentFenvelioSingleListActivationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout tempRootLayout;

  @NonNull
  public final TitleBarFenveLio titleView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ViewPager2Container viewPager2Container;

  private FragmentFenvelioSingleListActivationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout tempRootLayout, @NonNull TitleBarFenveLio titleView,
      @NonNull ViewPager2 viewPager, @NonNull ViewPager2Container viewPager2Container) {
    this.rootView = rootView;
    this.tempRootLayout = tempRootLayout;
    this.titleView = titleView;
    this.viewPager = viewPager;
    this.viewPager2Container = viewPager2Container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFenvelioSingleListActivationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the inflater builds no layout params for the root and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFenvelioSingleListActivationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root, not the parent, and bind
    // needs that root. The parent still supplies layout params for it. If attachToParent is true
    // and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_fenvelio_single_list_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFenvelioSingleListActivationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it for the error below.
    int id;
    // Each lookup searches the children of rootView and their subtrees, never rootView itself. A
    // root that is not a ViewGroup therefore fails on the first id, temp_root_layout. A view found
    // under an id but of another class throws ClassCastException at its assignment instead of the
    // missing-view error.
    missingId: {
      id = R.id.temp_root_layout;
      FrameLayout tempRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (tempRootLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleBarFenveLio titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewPager2Container;
      ViewPager2Container viewPager2Container = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2Container == null) {
        break missingId;
      }

      // The cast runs only after all four lookups pass. It needs rootView to be a ConstraintLayout
      // and otherwise throws ClassCastException.
      return new FragmentFenvelioSingleListActivationBinding((ConstraintLayout) rootView,
          tempRootLayout, titleView, viewPager, viewPager2Container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
