/*
 * Binds the item_feature_content layout, which exposes only its LinearLayout root and no child
 * views. bind therefore just checks for null and casts, and both inflate overloads wrap whatever
 * root the inflater produced in this holder.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draremex.porsche_project.R;

public final class ItemFeatureContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemFeatureContentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeatureContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeatureContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation. addView below attaches it when asked and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_feature_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeatureContentBinding bind(@NonNull View rootView) {
    // Apart from the cast, this check is the only way bind can fail, since there are no child IDs
    // to miss.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException.
    return new ItemFeatureContentBinding((LinearLayout) rootView);
  }
}
