/*
 * Binds one dropdown row: six children are found by ID under the root, while the linearLayout
 * field is the root itself. inflate hands the new tree to bind. bind resolves explain_content,
 * explain_tv, iv_pop and layout_dropdown, casts the root, and then resolves tv_title and tv_value
 * before building the instance.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

public final class ItemUiTemplateDropdownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView explainContent;

  @NonNull
  public final TextView explainTv;

  @NonNull
  public final ImageView ivPop;

  @NonNull
  public final LinearLayout layoutDropdown;

  /**
   * The same object as rootView and getRoot(), not a child. bind takes it by casting the root, so
   * it can never be the view reported as missing.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  private ItemUiTemplateDropdownBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView explainContent, @NonNull TextView explainTv, @NonNull ImageView ivPop,
      @NonNull LinearLayout layoutDropdown, @NonNull ConstraintLayout linearLayout,
      @NonNull TextView tvTitle, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.explainContent = explainContent;
    this.explainTv = explainTv;
    this.ivPop = ivPop;
    this.layoutDropdown = layoutDropdown;
    this.linearLayout = linearLayout;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUiTemplateDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent gives the inflater a source of LayoutParams only, and attachToRoot is always false.
   * addView attaches when attachToParent is true, and a null parent then throws
   * NullPointerException.
   */
  @NonNull
  public static ItemUiTemplateDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ui_template_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUiTemplateDropdownBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported in the exception below.
    int id;
    // Checks stop at the first null, so a row missing both iv_pop and tv_value is reported as
    // missing iv_pop.
    missingId: {
      id = R.id.explain_content;
      TextView explainContent = ViewBindings.findChildViewById(rootView, id);
      if (explainContent == null) {
        break missingId;
      }

      id = R.id.explain_tv;
      TextView explainTv = ViewBindings.findChildViewById(rootView, id);
      if (explainTv == null) {
        break missingId;
      }

      id = R.id.iv_pop;
      ImageView ivPop = ViewBindings.findChildViewById(rootView, id);
      if (ivPop == null) {
        break missingId;
      }

      id = R.id.layout_dropdown;
      LinearLayout layoutDropdown = ViewBindings.findChildViewById(rootView, id);
      if (layoutDropdown == null) {
        break missingId;
      }

      // Casting here, before the last two lookups, means a root that is not a ConstraintLayout
      // throws ClassCastException even if tv_title or tv_value is also absent.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new ItemUiTemplateDropdownBinding((ConstraintLayout) rootView, explainContent,
          explainTv, ivPop, layoutDropdown, linearLayout, tvTitle, tvValue);
    }
    // Resolves whichever ID id held at the failed lookup into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
