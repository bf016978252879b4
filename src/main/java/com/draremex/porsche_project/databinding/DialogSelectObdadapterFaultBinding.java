/*
 * Binds the dialog_select_obdadapter_fault layout to typed fields: cancel and OK text buttons, a
 * centred image, a body text and a title. Either inflate overload builds the tree and calls bind.
 * bind resolves the child ids one by one and throws NullPointerException naming the first missing
 * id. The ConstraintLayout root is returned by getRoot and also stored as contentLayout.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

public final class DialogSelectObdadapterFaultBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final TextView btnCancel;

  @NonNull public final TextView btnOk;

  @NonNull public final ImageView centerImage;

  /**
   * Refers to the root view itself, not to a child with its own id.
   */
  @NonNull public final ConstraintLayout contentLayout;

  @NonNull public final TextView tvText;

  @NonNull public final TextView tvTitle;

  private DialogSelectObdadapterFaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnOk, @NonNull ImageView centerImage,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView tvText,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.centerImage = centerImage;
    this.contentLayout = contentLayout;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectObdadapterFaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectObdadapterFaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. If true were passed with a parent,
    // inflate would return the parent and the cast in bind would apply to the wrong view.
    View root = inflater.inflate(R.layout.dialog_select_obdadapter_fault, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectObdadapterFaultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run btn_cancel, btn_ok, center_image, tv_text, tv_title. A layout lacking btn_ok and
    // tv_text fails with btn_ok, because the block is left at the first break.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, R.id.btn_ok);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.center_image;
      ImageView centerImage = ViewBindings.findChildViewById(rootView, R.id.center_image);
      if (centerImage == null) {
        break missingId;
      }

      // Cast of the root with no id recorded. ClassCastException is thrown here if the root is not
      // a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, R.id.tv_text);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only when every lookup found its view.
      return new DialogSelectObdadapterFaultBinding((ConstraintLayout) rootView, btnCancel, btnOk,
          centerImage, contentLayout, tvText, tvTitle);
    }
    // At this point id equals the id whose lookup returned null; the name comes back in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
