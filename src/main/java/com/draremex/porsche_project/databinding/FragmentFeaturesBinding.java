/*
 * Gives typed access to the views of the fragment_features layout: a banner pager, an image, a
 * text view and a top bar inside a ConstraintLayout root. inflate creates the tree and passes it
 * to bind. bind finds each child by id and throws a NullPointerException naming the first id it
 * cannot find. The root is exposed twice, through getRoot and through the public linearLayout4
 * field.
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

import cn.selranix.youshengpad2.ui.topview.UINewTopView;

import com.draremex.porsche_project.R;
import com.zhpan.bannerview.BannerViewPager;

public final class FragmentFeaturesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final ImageView imageView;

  /**
   * Despite its name, this is a ConstraintLayout, and it is the root view itself, not a child, so
   * linearLayout4 == getRoot().
   */
  @NonNull
  public final ConstraintLayout linearLayout4;

  @NonNull
  public final TextView textView;

  @NonNull
  public final UINewTopView topView;

  /**
   * Private, so instances exist only after bind has found all four child views.
   */
  private FragmentFeaturesBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager bannerView, @NonNull ImageView imageView,
      @NonNull ConstraintLayout linearLayout4, @NonNull TextView textView,
      @NonNull UINewTopView topView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.imageView = imageView;
    this.linearLayout4 = linearLayout4;
    this.textView = textView;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false always yields the new root. The optional addView below then
    // attaches it, and throws a NullPointerException if it is asked to attach to a null parent.
    View root = inflater.inflate(R.layout.fragment_features, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeaturesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order banner_view, imageView, textView, top_view. With both imageView and
    // top_view missing, the error names imageView.
    missingId: {
      id = R.id.banner_view;
      BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // This step sets no id. If the root is not a ConstraintLayout, bind throws a
      // ClassCastException here rather than the missing-view exception.
      ConstraintLayout linearLayout4 = (ConstraintLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.top_view;
      // The result type comes from the variable, so a top_view that is not a UINewTopView fails
      // with a ClassCastException.
      UINewTopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // linearLayout4 and the first argument are the same cast root, so the binding holds one
      // object under two names.
      return new FragmentFeaturesBinding((ConstraintLayout) rootView, bannerView, imageView,
          linearLayout4, textView, topView);
    }
    // For example, a missing top_view gives "com.draremex.porsche_project:id/top_view" in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
