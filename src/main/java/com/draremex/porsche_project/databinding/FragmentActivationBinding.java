/*
 * Gives typed access to the search field, tab strip, title bar, delete icon and ViewPager2 of the
 * activation screen layout. inflate builds R.layout.fragment_activation and passes its root to
 * bind, and bind can also be called on a root inflated elsewhere. bind looks up the five views in
 * a fixed order and constructs the binding only once all are found; otherwise it throws, naming
 * the first missing id.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.draremex.porsche_project.R;
import com.draremex.porsche_project.weight.TitleBar;
import com.google.android.material.tabs.TabLayout;

public final class FragmentActivationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TabLayout tabsLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ImageView tvDelete;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentActivationBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSearch, @NonNull TabLayout tabsLayout, @NonNull TitleBar titleBar,
      @NonNull ImageView tvDelete, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.tabsLayout = tabsLayout;
    this.titleBar = titleBar;
    this.tvDelete = tvDelete;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached on purpose, because asking the inflater to attach would return parent
    // instead of the layout root. Attaching is done separately with addView.
    View root = inflater.inflate(R.layout.fragment_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.tabs_layout;
      TabLayout tabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabsLayout == null) {
        break missingId;
      }

      // The title_bar and et_search ids are also looked up by other bindings here. The search
      // covers only the views under rootView, so only this layout's copy is found.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      ImageView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type fails here
      // with a ClassCastException rather than the missing-view message.
      return new FragmentActivationBinding((ConstraintLayout) rootView, etSearch, tabsLayout,
          titleBar, tvDelete, viewPager);
    }
    // Example: a layout lacking tabs_layout breaks with id set to R.id.tabs_layout, so the message
    // ends with that resource's full name, and the etSearch already found is simply dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
