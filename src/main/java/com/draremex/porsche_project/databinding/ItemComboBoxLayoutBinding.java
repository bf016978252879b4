/*
 * Gives typed access to the item_combo_box_layout views: four text views, an ImageView and a
 * LinearLayout under a ConstraintLayout root. Callers either inflate through one of the overloads
 * or bind an existing view, and both paths end in bind. bind validates all six children before
 * constructing the binding, so a partly filled binding is never returned.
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

public final class ItemComboBoxLayoutBinding implements ViewBinding {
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

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  private ItemComboBoxLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView explainContent, @NonNull TextView explainTv, @NonNull ImageView ivPop,
      @NonNull LinearLayout layoutDropdown, @NonNull TextView tvTitle, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.explainContent = explainContent;
    this.explainTv = explainTv;
    this.ivPop = ivPop;
    this.layoutDropdown = layoutDropdown;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComboBoxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root's layout attributes from the XML
    // are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComboBoxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params. Attaching happens below, so bind receives
    // the layout root.
    View root = inflater.inflate(R.layout.item_combo_box_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComboBoxLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any check jumps past the constructor call with id still set to the ID just
    // tried. For example, a layout lacking iv_pop exits after two successful lookups with id equal
    // to R.id.iv_pop.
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

      // This line is reached only when all six lookups succeed. The root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemComboBoxLayoutBinding((ConstraintLayout) rootView, explainContent, explainTv,
          ivPop, layoutDropdown, tvTitle, tvValue);
    }
    // The resource name lets the message show the readable ID name rather than its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
