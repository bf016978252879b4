/*
 * Binds the fragment_fenvelio_about layout to typed fields. Either inflate overload inflates the
 * layout and passes its root to bind, which looks up each child by id and hands the results to the
 * private constructor. When a lookup returns null, bind stops and throws an exception naming that
 * id. Callers use the returned object's fields for the views and getRoot for the root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;
import com.draremex.porsche_project.weight.ProfileItemView;
import com.draremex.porsche_project.weight.TitleBarFenveLio;

/**
 * Holds the views of R.layout.fragment_fenvelio_about. Only bind creates it, and it succeeds only
 * when all ten child views are found, so no field is ever null.
 */
public final class FragmentFenvelioAboutBinding implements ViewBinding {
  /**
   * This is the View passed to bind, cast to ConstraintLayout; it is the layout's root, not a
   * looked-up child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView blank;

  @NonNull
  public final ProfileItemView facebookLayout;

  @NonNull
  public final ProfileItemView instagramLayout;

  @NonNull
  public final ProfileItemView itemPrivacyPolicy;

  @NonNull
  public final ProfileItemView itemTermsLayout;

  @NonNull
  public final ProfileItemView itemVersionLayout;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final TitleBarFenveLio titleBar;

  @NonNull
  public final ProfileItemView websiteLayout;

  private FragmentFenvelioAboutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView blank,
      @NonNull ProfileItemView facebookLayout, @NonNull ProfileItemView instagramLayout,
      @NonNull ProfileItemView itemPrivacyPolicy, @NonNull ProfileItemView itemTermsLayout,
      @NonNull ProfileItemView itemVersionLayout, @NonNull ImageView ivLogo,
      @NonNull LinearLayout layout1, @NonNull TitleBarFenveLio titleBar,
      @NonNull ProfileItemView websiteLayout) {
    this.rootView = rootView;
    this.blank = blank;
    this.facebookLayout = facebookLayout;
    this.instagramLayout = instagramLayout;
    this.itemPrivacyPolicy = itemPrivacyPolicy;
    this.itemTermsLayout = itemTermsLayout;
    this.itemVersionLayout = itemVersionLayout;
    this.ivLogo = ivLogo;
    this.layout1 = layout1;
    this.titleBar = titleBar;
    this.websiteLayout = websiteLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFenvelioAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFenvelioAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, and bind needs
    // that root. A non-null parent still supplies layout params, and the view is attached by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_fenvelio_about, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFenvelioAboutBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Each step sets id before its lookup, and the first null result breaks out of this block. The
    // exception therefore names the first missing view in this order. For example, if blank is
    // found but facebook_layout is not, id still holds R.id.facebook_layout when control leaves
    // the block.
    missingId: {
      id = R.id.blank;
      // The generic lookup takes its type from the assignment target. A view with this id that is
      // not a TextView fails with a ClassCastException here and does not yield null.
      TextView blank = ViewBindings.findChildViewById(rootView, id);
      if (blank == null) {
        break missingId;
      }

      id = R.id.facebook_layout;
      ProfileItemView facebookLayout = ViewBindings.findChildViewById(rootView, id);
      if (facebookLayout == null) {
        break missingId;
      }

      id = R.id.instagram_layout;
      ProfileItemView instagramLayout = ViewBindings.findChildViewById(rootView, id);
      if (instagramLayout == null) {
        break missingId;
      }

      id = R.id.item_privacy_policy;
      ProfileItemView itemPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.item_terms_layout;
      ProfileItemView itemTermsLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemTermsLayout == null) {
        break missingId;
      }

      id = R.id.item_version_layout;
      ProfileItemView itemVersionLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemVersionLayout == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layout_1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarFenveLio titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.website_layout;
      ProfileItemView websiteLayout = ViewBindings.findChildViewById(rootView, id);
      if (websiteLayout == null) {
        break missingId;
      }

      // This line runs only after all ten lookups succeed. The cast throws a ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentFenvelioAboutBinding((ConstraintLayout) rootView, blank, facebookLayout,
          instagramLayout, itemPrivacyPolicy, itemTermsLayout, itemVersionLayout, ivLogo, layout1,
          titleBar, websiteLayout);
    }
    // getResourceName returns the full package:type/entry name, so the message ends with a name
    // such as id/facebook_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
