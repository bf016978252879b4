/*
 * Wraps the item_fenvelio_select_adapter_blank layout without binding any child views, so the
 * binding carries only its ConstraintLayout root for getRoot.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draremex.porsche_project.R;

public final class ItemFenvelioSelectAdapterBlankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemFenvelioSelectAdapterBlankBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFenvelioSelectAdapterBlankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFenvelioSelectAdapterBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fenvelio_select_adapter_blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFenvelioSelectAdapterBlankBinding bind(@NonNull View rootView) {
    // This is the only check bind makes. Casting null would succeed and yield a binding whose
    // @NonNull root is null, so null is rejected here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a ConstraintLayout.
    return new ItemFenvelioSelectAdapterBlankBinding((ConstraintLayout) rootView);
  }
}
