/*
 * Binds the fragment_fenvelio_activation layout to seven typed child views, including a ViewPager2
 * and a ViewPager2Container. Both inflate overloads inflate the layout and pass it to bind. bind
 * looks up the children in a fixed order, and only when every one is found does it call the
 * private constructor. Otherwise it throws an exception naming the id that was not found.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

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
 * Holds the views of R.layout.fragment_fenvelio_activation. Only bind creates it, and it succeeds
 * only when all seven child views are found, so no field is ever null.
 */
public final class FragmentFenvelioActivationBinding implements ViewBinding {
  /**
   * This is the root passed to bind and is returned by getRoot. The children below are found by id
   * inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout constraintLayout4;

  @NonNull
  public final FrameLayout tempRootLayout;

  @NonNull
  public final TitleBarFenveLio titleView;

  @NonNull
  public final TextView tvAdjustments;

  @NonNull
  public final TextView tvRetrofits;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ViewPager2Container viewPager2Container;

  private FragmentFenvelioActivationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout constraintLayout4, @NonNull FrameLayout tempRootLayout,
      @NonNull TitleBarFenveLio titleView, @NonNull TextView tvAdjustments,
      @NonNull TextView tvRetrofits, @NonNull ViewPager2 viewPager,
      @NonNull ViewPager2Container viewPager2Container) {
    this.rootView = rootView;
    this.constraintLayout4 = constraintLayout4;
    this.tempRootLayout = tempRootLayout;
    this.titleView = titleView;
    this.tvAdjustments = tvAdjustments;
    this.tvRetrofits = tvRetrofits;
    this.viewPager = viewPager;
    this.viewPager2Container = viewPager2Container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFenvelioActivationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFenvelioActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call never attaches, so it returns the inflated root that bind expects. The
    // parent, if given, is used only for layout params at this step.
    View root = inflater.inflate(R.layout.fragment_fenvelio_activation, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFenvelioActivationBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // The lookup order is constraintLayout4, temp_root_layout, title_view, tv_adjustments,
    // tv_retrofits, view_pager, then viewPager2Container. If only view_pager is absent, the five
    // earlier lookups succeed, id is left at R.id.view_pager, and the last lookup never runs.
    missingId: {
      id = R.id.constraintLayout4;
      LinearLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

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

      id = R.id.tv_adjustments;
      TextView tvAdjustments = ViewBindings.findChildViewById(rootView, id);
      if (tvAdjustments == null) {
        break missingId;
      }

      id = R.id.tv_retrofits;
      TextView tvRetrofits = ViewBindings.findChildViewById(rootView, id);
      if (tvRetrofits == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewPager2Container;
      // The assignment fixes the expected class. A view with this id of another class throws a
      // ClassCastException and does not return null.
      ViewPager2Container viewPager2Container = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2Container == null) {
        break missingId;
      }

      // This line runs only when all seven views were found. The root must be a ConstraintLayout,
      // or this cast throws.
      return new FragmentFenvelioActivationBinding((ConstraintLayout) rootView, constraintLayout4,
          tempRootLayout, titleView, tvAdjustments, tvRetrofits, viewPager, viewPager2Container);
    }
    // The resource name of the failed id becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
