/*
 * Wraps the inflated dialog_home_support_car layout: the ConstraintLayout root, which is exposed
 * again as contentLayout, plus two LinearLayout button containers and five TextViews. bind casts
 * the root, then looks up seven children in a fixed order and stops at the first absent one; only
 * a full set reaches the private constructor. Inflation and binding happen once, after which
 * callers read the public final fields.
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

public final class DialogHomeSupportCarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child view: bind assigns the root itself here, so this field and getRoot refer to one
   * object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout layoutButton1;

  @NonNull
  public final LinearLayout layoutButton2;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFindBySelection;

  @NonNull
  public final TextView tvFindByVin;

  @NonNull
  public final TextView tvTitle;

  private DialogHomeSupportCarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout layoutButton1,
      @NonNull LinearLayout layoutButton2, @NonNull TextView tvCancel, @NonNull TextView tvContent,
      @NonNull TextView tvFindBySelection, @NonNull TextView tvFindByVin,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.layoutButton1 = layoutButton1;
    this.layoutButton2 = layoutButton2;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvFindBySelection = tvFindBySelection;
    this.tvFindByVin = tvFindByVin;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeSupportCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeSupportCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own, so the returned root is this layout rather than the
    // parent. Attaching is done by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_home_support_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeSupportCarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // even when every child id is present.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Ids are tried in field order, so if both tv_cancel and tv_title are absent, tv_cancel is
      // reported because it is checked first.
      id = R.id.layout_button_1;
      LinearLayout layoutButton1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton1 == null) {
        break missingId;
      }

      id = R.id.layout_button_2;
      LinearLayout layoutButton2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton2 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_find_by_selection;
      TextView tvFindBySelection = ViewBindings.findChildViewById(rootView, id);
      if (tvFindBySelection == null) {
        break missingId;
      }

      id = R.id.tv_find_by_vin;
      TextView tvFindByVin = ViewBindings.findChildViewById(rootView, id);
      if (tvFindByVin == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This second cast is on the same object as the first and cannot fail once the first one
      // passed.
      return new DialogHomeSupportCarBinding((ConstraintLayout) rootView, contentLayout,
          layoutButton1, layoutButton2, tvCancel, tvContent, tvFindBySelection, tvFindByVin,
          tvTitle);
    }
    // The resource name is resolved only on failure, so a successful bind never reads Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
