/*
 * Binds the dialog_tips_loading layout, a ConstraintLayout root with a TextView, a QMUILoadingView
 * and a LinearLayout, to typed fields. bind finds the three children by id in a fixed order and
 * constructs the binding only if all exist. The inflate overloads just inflate the layout and
 * delegate to bind.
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

import com.draremex.porsche_project.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public final class DialogTipsLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final QMUILoadingView viewLoading;

  @NonNull
  public final LinearLayout viewLoadingBg;

  private DialogTipsLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTips,
      @NonNull QMUILoadingView viewLoading, @NonNull LinearLayout viewLoadingBg) {
    this.rootView = rootView;
    this.tvTips = tvTips;
    this.viewLoading = viewLoading;
    this.viewLoadingBg = viewLoadingBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipsLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the root are not applied; use the
    // three-argument form to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipsLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_tips_loading, parent, false);
    // Attaching needs a non-null parent: with attachToParent true and parent null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipsLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.view_loading;
      // view_loading must be a QMUILoadingView in the layout. The generic lookup casts the result
      // here, so another view type fails with ClassCastException.
      QMUILoadingView viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      id = R.id.view_loading_bg;
      LinearLayout viewLoadingBg = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadingBg == null) {
        break missingId;
      }

      return new DialogTipsLoadingBinding((ConstraintLayout) rootView, tvTips, viewLoading,
          viewLoadingBg);
    }
    // Reached only by a break, with id holding the first id not found. For example, id is
    // R.id.view_loading when tv_tips exists but view_loading does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
