/*
 * Binds the item_extended_list_tips_view layout, whose root is an ExtendedTipsView and which
 * exposes no child views. bind performs only a null check and a cast, so getRoot and
 * extendedTipsView refer to the same object whichever inflate path produced it.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selranix.youshengpad2.ui.extendlist.widget.ExtendedTipsView;

import com.draremex.porsche_project.R;

public final class ItemExtendedListTipsViewBinding implements ViewBinding {
  @NonNull
  private final ExtendedTipsView rootView;

  @NonNull
  public final ExtendedTipsView extendedTipsView;

  private ItemExtendedListTipsViewBinding(@NonNull ExtendedTipsView rootView,
      @NonNull ExtendedTipsView extendedTipsView) {
    this.rootView = rootView;
    this.extendedTipsView = extendedTipsView;
  }

  @Override
  @NonNull
  public ExtendedTipsView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExtendedListTipsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExtendedListTipsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. addView runs only when attachToParent is true and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_extended_list_tips_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExtendedListTipsViewBinding bind(@NonNull View rootView) {
    // With no child lookup that could fail, this check is the only guard that reports a null root;
    // it throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than ExtendedTipsView fails here with ClassCastException.
    ExtendedTipsView extendedTipsView = (ExtendedTipsView) rootView;

    return new ItemExtendedListTipsViewBinding((ExtendedTipsView) rootView, extendedTipsView);
  }
}
