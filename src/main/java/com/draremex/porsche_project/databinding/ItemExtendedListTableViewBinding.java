/*
 * Binds the item_extended_list_table_view layout, whose root is itself an ExtendedGridView; no
 * child views are looked up. Inflation goes through bind as in the other bindings, but bind only
 * null-checks and casts the root, so getRoot and extendedGridView return the same object.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selranix.youshengpad2.ui.extendlist.widget.ExtendedGridView;

import com.draremex.porsche_project.R;

public final class ItemExtendedListTableViewBinding implements ViewBinding {
  @NonNull
  private final ExtendedGridView rootView;

  @NonNull
  public final ExtendedGridView extendedGridView;

  private ItemExtendedListTableViewBinding(@NonNull ExtendedGridView rootView,
      @NonNull ExtendedGridView extendedGridView) {
    this.rootView = rootView;
    this.extendedGridView = extendedGridView;
  }

  @Override
  @NonNull
  public ExtendedGridView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExtendedListTableViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExtendedListTableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, and attachToParent true is carried out by addView, so
    // parent must not be null in that case.
    View root = inflater.inflate(R.layout.item_extended_list_table_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExtendedListTableViewBinding bind(@NonNull View rootView) {
    // This check is explicit because there is no ID lookup that could fail first. A null root ends
    // in a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the grid view itself, so this field points at the root rather than at a child. A
    // root of another type throws ClassCastException.
    ExtendedGridView extendedGridView = (ExtendedGridView) rootView;

    return new ItemExtendedListTableViewBinding((ExtendedGridView) rootView, extendedGridView);
  }
}
