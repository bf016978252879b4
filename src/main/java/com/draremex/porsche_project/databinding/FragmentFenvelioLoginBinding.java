/*
 * Inflates or wraps the fragment_fenvelio_login layout and exposes its root ConstraintLayout plus
 * fifteen fields. Fourteen of them come from id lookups under the root. frameLayout is simply the
 * root cast to ConstraintLayout, because a child search does not match the root's own id. Both
 * inflate overloads end in bind, which throws a NullPointerException naming the first view it
 * cannot find.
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

/**
 * Holds the views of R.layout.fragment_fenvelio_login. frameLayout is the layout root itself, so
 * frameLayout and getRoot() always return the same object.
 */
public final class FragmentFenvelioLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreeToOur;

  /**
   * The same object as rootView. bind takes it from the root instead of looking it up, so it can
   * never cause a missing-view error.
   */
  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final LinearLayout google;

  @NonNull
  public final ImageView imageView31;

  @NonNull
  public final ImageView imageView33;

  @NonNull
  public final ImageView imageView34;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView ivLoginBacground;

  /**
   * Typed ConstraintLayout, so the view with id linearLayout13 must be a ConstraintLayout or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout linearLayout13;

  @NonNull
  public final TextView termsAndConditionsPrivacyPolicy;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvLoginFunctionRemark;

  @NonNull
  public final TextView tvLoginFunctionTitle;

  @NonNull
  public final TextView tvViewDemo;

  /**
   * bind passes the same root reference for both rootView and frameLayout; all the others are
   * distinct children found by id.
   */
  private FragmentFenvelioLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agreeToOur, @NonNull ConstraintLayout frameLayout,
      @NonNull LinearLayout google, @NonNull ImageView imageView31, @NonNull ImageView imageView33,
      @NonNull ImageView imageView34, @NonNull ImageView imageView8,
      @NonNull ImageView ivLoginBacground, @NonNull ConstraintLayout linearLayout13,
      @NonNull TextView termsAndConditionsPrivacyPolicy, @NonNull TextView textView28,
      @NonNull TextView textView4, @NonNull TextView tvLoginFunctionRemark,
      @NonNull TextView tvLoginFunctionTitle, @NonNull TextView tvViewDemo) {
    this.rootView = rootView;
    this.agreeToOur = agreeToOur;
    this.frameLayout = frameLayout;
    this.google = google;
    this.imageView31 = imageView31;
    this.imageView33 = imageView33;
    this.imageView34 = imageView34;
    this.imageView8 = imageView8;
    this.ivLoginBacground = ivLoginBacground;
    this.linearLayout13 = linearLayout13;
    this.termsAndConditionsPrivacyPolicy = termsAndConditionsPrivacyPolicy;
    this.textView28 = textView28;
    this.textView4 = textView4;
    this.tvLoginFunctionRemark = tvLoginFunctionRemark;
    this.tvLoginFunctionTitle = tvLoginFunctionTitle;
    this.tvViewDemo = tvViewDemo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, identical to frameLayout.
    return rootView;
  }

  @NonNull
  public static FragmentFenvelioLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFenvelioLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching so layout params suit parent; attachToParent true
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_fenvelio_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFenvelioLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks here and skips the return, leaving id at the first missing view.
    // For example, with agree_to_our and google present but imageView31 absent, id ends at
    // R.id.imageView31.
    missingId: {
      id = R.id.agree_to_our;
      TextView agreeToOur = ViewBindings.findChildViewById(rootView, id);
      if (agreeToOur == null) {
        break missingId;
      }

      // The root is used directly because findChildViewById searches only below rootView and would
      // not match the root's own id. This step cannot fail a lookup, so id is not updated for it.
      // A root of the wrong type throws ClassCastException here, after agree_to_our has already
      // been found.
      ConstraintLayout frameLayout = (ConstraintLayout) rootView;

      id = R.id.google;
      LinearLayout google = ViewBindings.findChildViewById(rootView, id);
      if (google == null) {
        break missingId;
      }

      id = R.id.imageView31;
      ImageView imageView31 = ViewBindings.findChildViewById(rootView, id);
      if (imageView31 == null) {
        break missingId;
      }

      id = R.id.imageView33;
      ImageView imageView33 = ViewBindings.findChildViewById(rootView, id);
      if (imageView33 == null) {
        break missingId;
      }

      id = R.id.imageView34;
      ImageView imageView34 = ViewBindings.findChildViewById(rootView, id);
      if (imageView34 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.iv_login_bacground;
      ImageView ivLoginBacground = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginBacground == null) {
        break missingId;
      }

      id = R.id.linearLayout13;
      ConstraintLayout linearLayout13 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout13 == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions_privacy_policy;
      TextView termsAndConditionsPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tv_login_function_remark;
      TextView tvLoginFunctionRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginFunctionRemark == null) {
        break missingId;
      }

      id = R.id.tv_login_function_title;
      TextView tvLoginFunctionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginFunctionTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_demo;
      TextView tvViewDemo = ViewBindings.findChildViewById(rootView, id);
      if (tvViewDemo == null) {
        break missingId;
      }

      // rootView is cast again for the root argument and is the same object as frameLayout; this
      // is reached only when all fourteen lookups succeeded.
      return new FragmentFenvelioLoginBinding((ConstraintLayout) rootView, agreeToOur, frameLayout,
          google, imageView31, imageView33, imageView34, imageView8, ivLoginBacground,
          linearLayout13, termsAndConditionsPrivacyPolicy, textView28, textView4,
          tvLoginFunctionRemark, tvLoginFunctionTitle, tvViewDemo);
    }
    // Converts the last id tried into its package:id/entry name, so the message shows which view
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
