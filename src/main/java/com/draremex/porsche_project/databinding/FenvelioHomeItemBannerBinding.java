/*
 * Wraps the fenvelio_home_item_banner view tree in an object whose fields point straight at its
 * two images and two texts, so callers avoid repeated id lookups. Both inflate overloads funnel
 * into bind, which resolves the four child ids in a fixed order and either builds the object or
 * throws, naming the first id it could not find. The object holds only references and does no work
 * after construction.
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

/**
 * Typed handle onto fenvelio_home_item_banner. relativeLayout is the root itself, so it and
 * getRoot() return the same object.
 */
public final class FenvelioHomeItemBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bannerContentTv;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final TextView bannerTitleTv;

  @NonNull
  public final ImageView ivBannerIcon;

  @NonNull
  public final ConstraintLayout relativeLayout;

  private FenvelioHomeItemBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bannerContentTv, @NonNull ImageView bannerImage,
      @NonNull TextView bannerTitleTv, @NonNull ImageView ivBannerIcon,
      @NonNull ConstraintLayout relativeLayout) {
    this.rootView = rootView;
    this.bannerContentTv = bannerContentTv;
    this.bannerImage = bannerImage;
    this.bannerTitleTv = bannerTitleTv;
    this.ivBannerIcon = ivBannerIcon;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FenvelioHomeItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FenvelioHomeItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches by hand afterwards, so the parent still supplies
    // layout params while bind receives the bare root. With attachToParent true and a null parent,
    // the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.fenvelio_home_item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FenvelioHomeItemBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so after a break, id still holds the id that failed. For
    // example, if banner_title_tv and iv_banner_icon are both absent, the message names only
    // banner_title_tv, because the search stops at the first miss.
    missingId: {
      id = R.id.banner_content_tv;
      TextView bannerContentTv = ViewBindings.findChildViewById(rootView, id);
      if (bannerContentTv == null) {
        break missingId;
      }

      id = R.id.banner_image;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.banner_title_tv;
      TextView bannerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitleTv == null) {
        break missingId;
      }

      id = R.id.iv_banner_icon;
      ImageView ivBannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerIcon == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here, but only after all four children were found.
      ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

      return new FenvelioHomeItemBannerBinding((ConstraintLayout) rootView, bannerContentTv,
          bannerImage, bannerTitleTv, ivBannerIcon, relativeLayout);
    }
    // getResourceName gives the package:type/entry form, so the message ends in something like
    // id/banner_title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
