/*
 * Binds dialog_fenvelio_func_status_list, giving typed access to three TextViews, an ImageView, a
 * LinearLayout, a RecyclerView, a Group and a plain View. inflate builds the tree from the layout
 * and defers to bind, which looks up all eight children by id in field order and throws
 * NullPointerException naming the first id it cannot find. A returned binding therefore has every
 * field set.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

/**
 * Holds the views of dialog_fenvelio_func_status_list. rightsGroup is a ConstraintLayout Group
 * helper, bound here like any other child and equally required.
 */
public final class DialogFenvelioFuncStatusListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activateBtn;

  @NonNull
  public final ImageView ivLockIcon;

  /**
   * Typed LinearLayout; the view with id list_view must be a LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout listView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A Group is a ConstraintLayout helper that applies its visibility to the views it references;
   * it still has to be found beneath the root like the other children.
   */
  @NonNull
  public final Group rightsGroup;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnlockText;

  /**
   * Typed as plain View, so bind accepts any widget carrying the view9 id.
   */
  @NonNull
  public final View view9;

  private DialogFenvelioFuncStatusListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activateBtn, @NonNull ImageView ivLockIcon, @NonNull LinearLayout listView,
      @NonNull RecyclerView recyclerView, @NonNull Group rightsGroup, @NonNull TextView tvTitle,
      @NonNull TextView tvUnlockText, @NonNull View view9) {
    this.rootView = rootView;
    this.activateBtn = activateBtn;
    this.ivLockIcon = ivLockIcon;
    this.listView = listView;
    this.recyclerView = recyclerView;
    this.rightsGroup = rightsGroup;
    this.tvTitle = tvTitle;
    this.tvUnlockText = tvUnlockText;
    this.view9 = view9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFenvelioFuncStatusListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFenvelioFuncStatusListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used here only for layout params; attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.dialog_fenvelio_func_status_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFenvelioFuncStatusListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.activate_btn;
      TextView activateBtn = ViewBindings.findChildViewById(rootView, id);
      if (activateBtn == null) {
        break missingId;
      }

      id = R.id.iv_lock_icon;
      ImageView ivLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLockIcon == null) {
        break missingId;
      }

      id = R.id.list_view;
      // Each lookup result is assigned to its declared type through an unchecked generic cast, so
      // a view of the wrong type under this id throws ClassCastException instead of the
      // missing-view error.
      LinearLayout listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rights_group;
      Group rightsGroup = ViewBindings.findChildViewById(rootView, id);
      if (rightsGroup == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unlock_text;
      TextView tvUnlockText = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockText == null) {
        break missingId;
      }

      id = R.id.view9;
      View view9 = ViewBindings.findChildViewById(rootView, id);
      if (view9 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; getRoot returns it with that
      // type.
      return new DialogFenvelioFuncStatusListBinding((ConstraintLayout) rootView, activateBtn,
          ivLockIcon, listView, recyclerView, rightsGroup, tvTitle, tvUnlockText, view9);
    }
    // Example: with rights_group absent, the first four lookups succeed, id is R.id.rights_group,
    // and tv_title, tv_unlock_text and view9 are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
