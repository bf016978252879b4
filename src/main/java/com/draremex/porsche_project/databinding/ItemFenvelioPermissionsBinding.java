/*
 * Wraps item_fenvelio_permissions so that a row's icon, switch, two texts and line view can be
 * reached as fields. inflate creates the tree, using the parent only for layout params, and then
 * delegates to bind. bind checks five ids in sequence under the ConstraintLayout root.
 * Construction happens only after all five resolve; otherwise bind reports the id of the first
 * missing one.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

/**
 * Holds the views of item_fenvelio_permissions. Each lookup in bind is an unchecked generic cast.
 * If a view has the right id but a different type, it fails with ClassCastException at the
 * assignment, not with the missing-view error.
 */
public final class ItemFenvelioPermissionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconIv;

  /**
   * This is the framework class android.widget.Switch. The layout element with id switch1 must be
   * that class or a subclass for the assignment in bind to hold.
   */
  @NonNull
  public final Switch switch1;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final View viewLine;

  private ItemFenvelioPermissionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconIv, @NonNull Switch switch1, @NonNull TextView tvName,
      @NonNull TextView tvRemark, @NonNull View viewLine) {
    this.rootView = rootView;
    this.iconIv = iconIv;
    this.switch1 = switch1;
    this.tvName = tvName;
    this.tvRemark = tvRemark;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFenvelioPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the root's XML layout_
    // attributes have nothing to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFenvelioPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fenvelio_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFenvelioPermissionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // A break from any check lands after the block, where id still names the failed lookup. The
    // return inside is reached only when no check broke.
    missingId: {
      id = R.id.icon_iv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.switch1;
      Switch switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast is separate from the child lookups. A missing child produces the
      // NullPointerException below, while a root of the wrong class produces a ClassCastException
      // here.
      return new ItemFenvelioPermissionsBinding((ConstraintLayout) rootView, iconIv, switch1,
          tvName, tvRemark, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
