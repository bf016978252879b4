/*
 * Binds the dialog_select_obdadapter_connect_fault layout to typed fields. Besides two buttons, a
 * centred image and a title, it holds three dot images, each paired by suffix with a text view.
 * Both inflate overloads forward the inflated root to bind. bind resolves ten child ids in
 * alphabetical order and throws on the first missing one. The ConstraintLayout root is reachable
 * through getRoot and through contentLayout.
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

public final class DialogSelectObdadapterConnectFaultBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final TextView btnNeedSupport;

  @NonNull public final TextView btnOk;

  @NonNull public final ImageView centerImage;

  /**
   * Same instance as rootView, obtained by casting the root rather than by an id lookup.
   */
  @NonNull public final ConstraintLayout contentLayout;

  /**
   * ivDot, ivDot2 and ivDot3 match tvText, tvText2 and tvText3 by their numeric suffix in the
   * layout ids.
   */
  @NonNull public final ImageView ivDot;

  @NonNull public final ImageView ivDot2;

  @NonNull public final ImageView ivDot3;

  @NonNull public final TextView tvText;

  @NonNull public final TextView tvText2;

  @NonNull public final TextView tvText3;

  @NonNull public final TextView tvTitle;

  private DialogSelectObdadapterConnectFaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNeedSupport, @NonNull TextView btnOk, @NonNull ImageView centerImage,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView ivDot,
      @NonNull ImageView ivDot2, @NonNull ImageView ivDot3, @NonNull TextView tvText,
      @NonNull TextView tvText2, @NonNull TextView tvText3, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNeedSupport = btnNeedSupport;
    this.btnOk = btnOk;
    this.centerImage = centerImage;
    this.contentLayout = contentLayout;
    this.ivDot = ivDot;
    this.ivDot2 = ivDot2;
    this.ivDot3 = ivDot3;
    this.tvText = tvText;
    this.tvText2 = tvText2;
    this.tvText3 = tvText3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectObdadapterConnectFaultBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectObdadapterConnectFaultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's root and not the parent. The parent,
    // if any, is used only for layout params.
    View root = inflater.inflate(R.layout.dialog_select_obdadapter_connect_fault, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation and before bind; a true flag needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectObdadapterConnectFaultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // id is reassigned before each lookup, so at any break it names the view just found missing.
    // Lookup order is btn_need_support, btn_ok, center_image, iv_dot, iv_dot2, iv_dot3, tv_text,
    // tv_text2, tv_text3, tv_title.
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

      // This is a cast of the root and records no id. A root of another type throws
      // ClassCastException here, after the first three lookups have succeeded.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Example: if iv_dot2 and tv_text3 are both missing, the block exits at iv_dot2, and that is
      // the only id named in the error.
      id = R.id.iv_dot;
      ImageView ivDot = ViewBindings.findChildViewById(rootView, R.id.iv_dot);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.iv_dot2;
      ImageView ivDot2 = ViewBindings.findChildViewById(rootView, R.id.iv_dot2);
      if (ivDot2 == null) {
        break missingId;
      }

      id = R.id.iv_dot3;
      ImageView ivDot3 = ViewBindings.findChildViewById(rootView, R.id.iv_dot3);
      if (ivDot3 == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, R.id.tv_text);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_text2;
      TextView tvText2 = ViewBindings.findChildViewById(rootView, R.id.tv_text2);
      if (tvText2 == null) {
        break missingId;
      }

      id = R.id.tv_text3;
      TextView tvText3 = ViewBindings.findChildViewById(rootView, R.id.tv_text3);
      if (tvText3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views. Argument order must match the
      // constructor's parameter list.
      return new DialogSelectObdadapterConnectFaultBinding((ConstraintLayout) rootView,
          btnNeedSupport, btnOk, centerImage, contentLayout, ivDot, ivDot2, ivDot3, tvText, tvText2,
          tvText3, tvTitle);
    }
    // Resolves the stored id to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
