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
 * Holds the views of the feature page layout. A binding exists only once its one required view,
 * the pager, has been found.
 */
public final class FragmentFuncEngineJniFenvelioFeaturePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentFuncEngineJniFenvelioFeaturePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFuncEngineJniFenvelioFeaturePageBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block leaves id on the view that was not found, so the exception below
    // can name it.
    missingId: {
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, even
      // after the pager was found.
      return new FragmentFuncEngineJniFenvelioFeaturePageBinding((ConstraintLayout) rootView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates the layout and binds its views.
   *
   * @param inflater the layout inflater to be used for the inflation
   * @param parent the parent used for the layout parameters of the inflated view
   * @param attachToParent if {@code true}, the inflated view is added to {@code parent}
   * @return a new instance of this binding
   */
  public static @NonNull FragmentFuncEngineJniFenvelioFeaturePageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root with the parent's layout params, and addView
    // attaches it afterwards. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_func_engine_jni_fenvelio_feature_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates the layout without a parent and binds its views.
   *
   * @param inflater the layout inflater to be used for the inflation
   * @return a new instance of this binding
   */
  public static @NonNull FragmentFuncEngineJniFenvelioFeaturePageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
