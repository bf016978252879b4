/*
 * Binds the fragment_func_engine_jni_feature_page layout to seven typed fields: inflate builds the
 * tree and hands its root to bind, and bind can also wrap a tree inflated elsewhere. bind resolves
 * the ids in the order the fields are declared, stops at the first one absent from the tree and
 * throws with its resource name. Only when all seven resolve does it call the private constructor,
 * which stores them unchanged.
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

import cn.selranix.youshengpad2.ui.topview.UINewTopView;

import com.draremex.porsche_project.R;
import com.draremex.porsche_project.weight.TabView;
import com.google.android.material.tabs.TabLayout;

public final class FragmentFuncEngineJniFeaturePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView coinsValues;

  /**
   * Filled from the id coins_View, with a capital V unlike the other ids; the lookup needs that
   * exact spelling from the layout.
   */
  @NonNull
  public final LinearLayout coinsView;

  @NonNull
  public final TabView tabView;

  @NonNull
  public final TabLayout tabsLayout;

  @NonNull
  public final UINewTopView titleBarView;

  /**
   * Unlike the ecu list layout, top_view here is a ConstraintLayout; the UINewTopView in this
   * layout is titleBarView under title_bar_view.
   */
  @NonNull
  public final ConstraintLayout topView;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentFuncEngineJniFeaturePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView coinsValues, @NonNull LinearLayout coinsView, @NonNull TabView tabView,
      @NonNull TabLayout tabsLayout, @NonNull UINewTopView titleBarView,
      @NonNull ConstraintLayout topView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.coinsValues = coinsValues;
    this.coinsView = coinsView;
    this.tabView = tabView;
    this.tabsLayout = tabsLayout;
    this.titleBarView = titleBarView;
    this.topView = topView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFuncEngineJniFeaturePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent leaves the root without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuncEngineJniFeaturePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; attaching by hand keeps the returned view the layout root
    // instead of parent.
    View root = inflater.inflate(R.layout.fragment_func_engine_jni_feature_page, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFuncEngineJniFeaturePageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.coins_values;
      TextView coinsValues = ViewBindings.findChildViewById(rootView, id);
      if (coinsValues == null) {
        break missingId;
      }

      id = R.id.coins_View;
      LinearLayout coinsView = ViewBindings.findChildViewById(rootView, id);
      if (coinsView == null) {
        break missingId;
      }

      id = R.id.tab_view;
      TabView tabView = ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
        break missingId;
      }

      id = R.id.tabs_layout;
      TabLayout tabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabsLayout == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      UINewTopView titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.top_view;
      ConstraintLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after all seven lookups, so a wrong root type
      // fails with ClassCastException rather than the missing-view message.
      return new FragmentFuncEngineJniFeaturePageBinding((ConstraintLayout) rootView, coinsValues,
          coinsView, tabView, tabsLayout, titleBarView, topView, viewPager);
    }
    // For example, a tree that holds coins_values but not coins_View breaks at the second lookup,
    // and the message names id/coins_View.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
