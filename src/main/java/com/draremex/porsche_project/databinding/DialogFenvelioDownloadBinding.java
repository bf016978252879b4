/*
 * Binds dialog_fenvelio_download to typed fields covering four TextViews, a ProgressButton, an
 * ImageView, three LottieAnimationViews and a ProgressBar. inflate creates the tree and defers to
 * bind, which looks up those ten children by id in field order and throws for the first absent
 * one. One more field, contentLayout, is never looked up: bind takes it from the root, so it
 * always references the same object as rootView and getRoot.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selranix.youshengpad2.common.view.ProgressButton;

import com.airbnb.lottie.LottieAnimationView;
import com.draremex.porsche_project.R;

/**
 * Holds the views of dialog_fenvelio_download. contentLayout is not a child but the root itself,
 * so it is the same object getRoot returns.
 */
public final class DialogFenvelioDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared TextView; any view under btn_cancel that is a TextView or subclass satisfies bind.
   */
  @NonNull
  public final TextView btnCancel;

  /**
   * A ProgressButton from the shared common view package; bind requires the widget under
   * btn_download to be that type.
   */
  @NonNull
  public final ProgressButton btnDownload;

  @NonNull
  public final ImageView centerImage;

  /**
   * Holds the root, not a child, so changes made through it, such as visibility or padding, affect
   * the whole dialog.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LottieAnimationView downloadLottie;

  @NonNull
  public final LottieAnimationView downloadLottie1;

  @NonNull
  public final LottieAnimationView downloadLottie3;

  @NonNull
  public final ProgressBar downloadPb;

  @NonNull
  public final TextView tvDownloadSize;

  @NonNull
  public final TextView tvSecondTitle;

  @NonNull
  public final TextView tvTitle;

  private DialogFenvelioDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull ProgressButton btnDownload,
      @NonNull ImageView centerImage, @NonNull ConstraintLayout contentLayout,
      @NonNull LottieAnimationView downloadLottie, @NonNull LottieAnimationView downloadLottie1,
      @NonNull LottieAnimationView downloadLottie3, @NonNull ProgressBar downloadPb,
      @NonNull TextView tvDownloadSize, @NonNull TextView tvSecondTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDownload = btnDownload;
    this.centerImage = centerImage;
    this.contentLayout = contentLayout;
    this.downloadLottie = downloadLottie;
    this.downloadLottie1 = downloadLottie1;
    this.downloadLottie3 = downloadLottie3;
    this.downloadPb = downloadPb;
    this.tvDownloadSize = tvDownloadSize;
    this.tvSecondTitle = tvSecondTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFenvelioDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFenvelioDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent may be true only when parent is non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_fenvelio_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFenvelioDownloadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_download;
      ProgressButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.center_image;
      ImageView centerImage = ViewBindings.findChildViewById(rootView, id);
      if (centerImage == null) {
        break missingId;
      }

      // contentLayout is taken directly from rootView with no null check and no change to id, so
      // it can never be the id reported as missing. The cast runs before the remaining seven
      // lookups, so a root of another type fails here with ClassCastException even if those
      // children exist.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.download_lottie;
      LottieAnimationView downloadLottie = ViewBindings.findChildViewById(rootView, id);
      if (downloadLottie == null) {
        break missingId;
      }

      id = R.id.download_lottie1;
      LottieAnimationView downloadLottie1 = ViewBindings.findChildViewById(rootView, id);
      if (downloadLottie1 == null) {
        break missingId;
      }

      id = R.id.download_lottie3;
      LottieAnimationView downloadLottie3 = ViewBindings.findChildViewById(rootView, id);
      if (downloadLottie3 == null) {
        break missingId;
      }

      id = R.id.download_pb;
      ProgressBar downloadPb = ViewBindings.findChildViewById(rootView, id);
      if (downloadPb == null) {
        break missingId;
      }

      id = R.id.tv_download_size;
      TextView tvDownloadSize = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadSize == null) {
        break missingId;
      }

      id = R.id.tv_second_title;
      TextView tvSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogFenvelioDownloadBinding((ConstraintLayout) rootView, btnCancel, btnDownload,
          centerImage, contentLayout, downloadLottie, downloadLottie1, downloadLottie3, downloadPb,
          tvDownloadSize, tvSecondTitle, tvTitle);
    }
    // Example: if only download_pb is absent, the first six lookups succeed, id is
    // R.id.download_pb when the block exits, and the message ends in id/download_pb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
