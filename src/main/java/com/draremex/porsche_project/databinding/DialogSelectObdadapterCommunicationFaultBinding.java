/*
 * Binds the dialog_select_obdadapter_communication_fault layout to typed fields: two text buttons,
 * a centred image and a title. Callers inflate through either overload, which forwards the
 * inflated root to bind. bind resolves each child id in a fixed order and raises
 * NullPointerException naming the first id it cannot find. The ConstraintLayout root is returned
 * by getRoot and also stored as contentLayout.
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

public final class DialogSelectObdadapterCommunicationFaultBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final TextView btnNeedSupport;

  @NonNull public final TextView btnOk;

  @NonNull public final ImageView centerImage;

  /**
   * Same instance as rootView; bind takes it from the root by casting.
   */
  @NonNull public final ConstraintLayout contentLayout;

  @NonNull public final TextView tvTitle;

  private DialogSelectObdadapterCommunicationFaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNeedSupport, @NonNull TextView btnOk, @NonNull ImageView centerImage,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNeedSupport = btnNeedSupport;
    this.btnOk = btnOk;
    this.centerImage = centerImage;
    this.contentLayout = contentLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectObdadapterCommunicationFaultBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectObdadapterCommunicationFaultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflated layout root as the return value even when a parent is
    // given, so bind never receives the parent by mistake.
    View root = inflater.inflate(R.layout.dialog_select_obdadapter_communication_fault, parent,
        false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectObdadapterCommunicationFaultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups go btn_need_support, btn_ok, center_image, tv_title. For example, if center_image
    // and tv_title are both absent, the break after center_image ends the block and the error
    // names center_image.
    missingId: {
      id = R.id.btn_need_support;
      TextView btnNeedSupport = ViewBindings.findChildViewById(rootView, R.id.btn_need_support);
      if (btnNeedSupport == null) {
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

      // The root doubles as contentLayout. A non-ConstraintLayout root throws ClassCastException
      // here before tv_title is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogSelectObdadapterCommunicationFaultBinding((ConstraintLayout) rootView,
          btnNeedSupport, btnOk, centerImage, contentLayout, tvTitle);
    }
    // The resource name has the package:id/entry form and is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
