/*
 * Holds typed references to the views of the about screen layout, so callers reach them without
 * repeating lookups. There are two ways in: either of the two inflate methods builds
 * R.layout.fragment_about and hands its root to bind, or the caller passes an already inflated
 * root straight to bind. bind resolves all nine child views by id and constructs the object only
 * after that. A returned binding therefore never holds a null view field, and a missing view ends
 * in an exception instead.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;
import com.draremex.porsche_project.weight.ProfileItemView;
import com.draremex.porsche_project.weight.TitleBar;

public final class FragmentAboutBinding implements ViewBinding {
  /**
   * Root of the inflated layout, the same view handed to bind. bind casts it to ConstraintLayout,
   * so a layout whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout facebookLayout;

  @NonNull
  public final LinearLayout instagramLayout;

  @NonNull
  public final ProfileItemView itemPrivacyPolicy;

  @NonNull
  public final ProfileItemView itemTermsLayout;

  @NonNull
  public final ProfileItemView itemVersionLayout;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final LinearLayout webServiceLayout;

  @NonNull
  public final LinearLayout websiteLayout;

  private FragmentAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout facebookLayout, @NonNull LinearLayout instagramLayout,
      @NonNull ProfileItemView itemPrivacyPolicy, @NonNull ProfileItemView itemTermsLayout,
      @NonNull ProfileItemView itemVersionLayout, @NonNull ImageView ivLogo,
      @NonNull TitleBar titleBar, @NonNull LinearLayout webServiceLayout,
      @NonNull LinearLayout websiteLayout) {
    this.rootView = rootView;
    this.facebookLayout = facebookLayout;
    this.instagramLayout = instagramLayout;
    this.itemPrivacyPolicy = itemPrivacyPolicy;
    this.itemTermsLayout = itemTermsLayout;
    this.itemVersionLayout = itemVersionLayout;
    this.ivLogo = ivLogo;
    this.titleBar = titleBar;
    this.webServiceLayout = webServiceLayout;
    this.websiteLayout = websiteLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container until the caller adds getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when the caller wants attaching, because LayoutInflater returns the
    // parent itself when asked to attach, and bind needs the layout's own root. Passing parent
    // still lets the inflater build layout params suited to it.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly. The
    // one-argument inflate passes null together with false, so it skips this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.facebook_layout;
      // findChildViewById searches only the views under rootView for the id and gives null when
      // none matches. Each step stores its id first, so the code after the block can name
      // whichever lookup failed.
      LinearLayout facebookLayout = ViewBindings.findChildViewById(rootView, id);
      if (facebookLayout == null) {
        break missingId;
      }

      id = R.id.instagram_layout;
      LinearLayout instagramLayout = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.web_service_layout;
      LinearLayout webServiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (webServiceLayout == null) {
        break missingId;
      }

      id = R.id.website_layout;
      LinearLayout websiteLayout = ViewBindings.findChildViewById(rootView, id);
      if (websiteLayout == null) {
        break missingId;
      }

      // Reached only when all nine lookups found their views.
      return new FragmentAboutBinding((ConstraintLayout) rootView, facebookLayout, instagramLayout,
          itemPrivacyPolicy, itemTermsLayout, itemVersionLayout, ivLogo, titleBar, webServiceLayout,
          websiteLayout);
    }
    // Example: if facebook_layout is found but instagram_layout is not, the break leaves id as
    // R.id.instagram_layout. getResourceName turns it into the full name of that resource, and the
    // message names that one view only, even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
