/*
 * Binds the fragment_dashboard_detail layout, giving typed access to its line chart and title bar.
 * bind searches under the root for line_chart, then for title_view. It returns a new instance when
 * both exist; otherwise it throws NullPointerException naming the first id not found.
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

import com.draremex.porsche_project.R;
import com.draremex.porsche_project.weight.TitleBarFenveLio;
import com.github.mikephil.charting.charts.LineChart;

public final class FragmentDashboardDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final TitleBarFenveLio titleView;

  private FragmentDashboardDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LineChart lineChart, @NonNull TitleBarFenveLio titleView) {
    this.rootView = rootView;
    this.lineChart = lineChart;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentDashboardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own root. It is added below
    // only when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dashboard_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.line_chart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleBarFenveLio titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new FragmentDashboardDetailBinding((ConstraintLayout) rootView, lineChart, titleView);
    }
    // id still holds the lookup that failed, either line_chart or title_view, so the name in the
    // message matches the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
