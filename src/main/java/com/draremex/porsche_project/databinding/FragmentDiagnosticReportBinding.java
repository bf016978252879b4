/*
 * Binds the fragment_diagnostic_report layout: a title bar, a tab bar with two text tabs, and a
 * ViewPager2 next to a ViewPager2Container. inflate creates the tree and calls bind, which
 * searches the root's descendants for the six ids in order. The object is built only when every
 * view is present. A missing view stops the search and raises NullPointerException with that id's
 * resource name, and a root that is not a ConstraintLayout gives ClassCastException at the final
 * cast.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.draremex.porsche_project.R;
import com.draremex.porsche_project.weight.TitleBarFenveLio;
import com.talmedex.widget.ViewPager2Container;

public final class FragmentDiagnosticReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutTabBar;

  @NonNull
  public final TitleBarFenveLio titleBar;

  @NonNull
  public final TextView tvEnhancedDiagnose;

  @NonNull
  public final TextView tvObd2Diagnose;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ViewPager2Container viewPager2Container;

  /**
   * Only bind() calls this. tvEnhancedDiagnose and tvObd2Diagnose share a type, so their argument
   * order must match that call.
   */
  private FragmentDiagnosticReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutTabBar, @NonNull TitleBarFenveLio titleBar,
      @NonNull TextView tvEnhancedDiagnose, @NonNull TextView tvObd2Diagnose,
      @NonNull ViewPager2 viewPager, @NonNull ViewPager2Container viewPager2Container) {
    this.rootView = rootView;
    this.layoutTabBar = layoutTabBar;
    this.titleBar = titleBar;
    this.tvEnhancedDiagnose = tvEnhancedDiagnose;
    this.tvObd2Diagnose = tvObd2Diagnose;
    this.viewPager = viewPager;
    this.viewPager2Container = viewPager2Container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiagnosticReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiagnosticReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root is added by hand below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_diagnostic_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiagnosticReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_tab_bar;
      LinearLayout layoutTabBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabBar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarFenveLio titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_enhanced_diagnose;
      TextView tvEnhancedDiagnose = ViewBindings.findChildViewById(rootView, id);
      if (tvEnhancedDiagnose == null) {
        break missingId;
      }

      id = R.id.tv_obd2_diagnose;
      TextView tvObd2Diagnose = ViewBindings.findChildViewById(rootView, id);
      if (tvObd2Diagnose == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The lookup uses this id exactly as written in the layout. Renaming it there without
      // changing it here makes binding fail at run time rather than at compile time.
      id = R.id.viewPager2Container;
      ViewPager2Container viewPager2Container = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2Container == null) {
        break missingId;
      }

      return new FragmentDiagnosticReportBinding((ConstraintLayout) rootView, layoutTabBar, titleBar,
          tvEnhancedDiagnose, tvObd2Diagnose, viewPager, viewPager2Container);
    }
    // Reached only by a break, when id names the first of the six lookups that found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
