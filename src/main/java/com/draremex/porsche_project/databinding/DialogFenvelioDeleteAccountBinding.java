/*
 * Binds dialog_fenvelio_delete_account to fields for its root ConstraintLayout and six children:
 * four TextViews, an EditText and an ImageView. The inflate overloads feed their tree to bind,
 * which runs through the ids in field order, returning a filled binding only when all six are
 * present and otherwise throwing for the first absent id. Every field is final, so a binding keeps
 * referencing the same view objects for its lifetime.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

/**
 * Holds the views of dialog_fenvelio_delete_account. All six children are required, including the
 * EditText etDelete.
 */
public final class DialogFenvelioDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deleteBtn;

  /**
   * Typed EditText; the lookup result is assigned through an unchecked generic cast, so a view of
   * another type under et_delete throws ClassCastException rather than being reported as missing.
   */
  @NonNull
  public final EditText etDelete;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvDeleteTips;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvTitle;

  private DialogFenvelioDeleteAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deleteBtn, @NonNull EditText etDelete, @NonNull ImageView ivSelect,
      @NonNull TextView tvDeleteTips, @NonNull TextView tvDescribe, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.etDelete = etDelete;
    this.ivSelect = ivSelect;
    this.tvDeleteTips = tvDeleteTips;
    this.tvDescribe = tvDescribe;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFenvelioDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root gets no parent-derived layout params and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFenvelioDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fenvelio_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFenvelioDeleteAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.delete_btn;
      TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.et_delete;
      // A null here breaks out with id set to R.id.et_delete; deleteBtn was already found but is
      // discarded with the partial result.
      EditText etDelete = ViewBindings.findChildViewById(rootView, id);
      if (etDelete == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_delete_tips;
      TextView tvDeleteTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteTips == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Each argument was checked non-null above, which is what lets the constructor parameters
      // carry @NonNull.
      return new DialogFenvelioDeleteAccountBinding((ConstraintLayout) rootView, deleteBtn, etDelete,
          ivSelect, tvDeleteTips, tvDescribe, tvTitle);
    }
    // Only the first missing id reaches the message; if et_delete and tv_title are both absent,
    // the error names et_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
