/*
 * Holds direct references to the views of the fragment_login layout, whose root is a FrameLayout.
 * inflate turns the layout into a view tree and passes its root to bind. bind finds twenty-six
 * child views by id, stopping at the first one that is absent, and builds the binding through the
 * private constructor. The fields are public and final, so a caller reads and configures the views
 * but cannot swap them. getRoot gives back the exact view bind was handed, which is what a caller
 * returns as the fragment's content view.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.draremex.porsche_project.R;

/**
 * Only bind can create an instance, so a binding never exists with some views found and others
 * missing.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView agreeToOur;

  /**
   * A field can be called and because that word is not reserved in Java.
   */
  @NonNull
  public final TextView and;

  @NonNull
  public final TextView appgallery;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final ImageView eye;

  @NonNull
  public final TextView facebook;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final TextView google;

  @NonNull
  public final LinearLayout line;

  @NonNull
  public final TextView login;

  /**
   * A second FrameLayout found below the root, separate from rootView; getRoot returns the outer
   * root, not this one.
   */
  @NonNull
  public final FrameLayout loginContainer;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView notHaveAccount;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView passwordTitle;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final LinearLayout privacyPolicyContainer;

  @NonNull
  public final LinearLayout selectContainer;

  @NonNull
  public final TextView signUp;

  /**
   * step1, step2 and step3 are three separate LottieAnimationView lookups, each checked on its
   * own, so a layout that drops any one of them fails bind.
   */
  @NonNull
  public final LottieAnimationView step1;

  @NonNull
  public final LottieAnimationView step2;

  @NonNull
  public final LottieAnimationView step3;

  @NonNull
  public final TextView termsAndConditions;

  @NonNull
  public final TextView vk;

  /**
   * Takes the root plus all twenty-six child views in the same order bind passes them; reordering
   * parameters of the same type, such as the many TextViews, would compile but mix up the fields.
   */
  private FragmentLoginBinding(@NonNull FrameLayout rootView, @NonNull TextView agreeToOur,
      @NonNull TextView and, @NonNull TextView appgallery, @NonNull ConstraintLayout container,
      @NonNull EditText email, @NonNull TextView emailTitle, @NonNull ImageView eye,
      @NonNull TextView facebook, @NonNull TextView forgetPassword, @NonNull TextView google,
      @NonNull LinearLayout line, @NonNull TextView login, @NonNull FrameLayout loginContainer,
      @NonNull ImageView logo, @NonNull TextView notHaveAccount, @NonNull EditText password,
      @NonNull TextView passwordTitle, @NonNull TextView privacyPolicy,
      @NonNull LinearLayout privacyPolicyContainer, @NonNull LinearLayout selectContainer,
      @NonNull TextView signUp, @NonNull LottieAnimationView step1,
      @NonNull LottieAnimationView step2, @NonNull LottieAnimationView step3,
      @NonNull TextView termsAndConditions, @NonNull TextView vk) {
    this.rootView = rootView;
    this.agreeToOur = agreeToOur;
    this.and = and;
    this.appgallery = appgallery;
    this.container = container;
    this.email = email;
    this.emailTitle = emailTitle;
    this.eye = eye;
    this.facebook = facebook;
    this.forgetPassword = forgetPassword;
    this.google = google;
    this.line = line;
    this.login = login;
    this.loginContainer = loginContainer;
    this.logo = logo;
    this.notHaveAccount = notHaveAccount;
    this.password = password;
    this.passwordTitle = passwordTitle;
    this.privacyPolicy = privacyPolicy;
    this.privacyPolicyContainer = privacyPolicyContainer;
    this.selectContainer = selectContainer;
    this.signUp = signUp;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
    this.termsAndConditions = termsAndConditions;
    this.vk = vk;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so root is always the layout's FrameLayout and not the
    // parent; any attaching happens in the branch below.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // If attachToParent is true but parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups run top to bottom and id is updated before each one. If agree_to_our and and are
    // found but appgallery is not, the break leaves id at R.id.appgallery, and container and the
    // twenty-two views after it are never searched.
    missingId: {
      id = R.id.agree_to_our;
      TextView agreeToOur = ViewBindings.findChildViewById(rootView, id);
      if (agreeToOur == null) {
        break missingId;
      }

      id = R.id.and;
      TextView and = ViewBindings.findChildViewById(rootView, id);
      if (and == null) {
        break missingId;
      }

      id = R.id.appgallery;
      TextView appgallery = ViewBindings.findChildViewById(rootView, id);
      if (appgallery == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_title;
      TextView emailTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailTitle == null) {
        break missingId;
      }

      id = R.id.eye;
      ImageView eye = ViewBindings.findChildViewById(rootView, id);
      if (eye == null) {
        break missingId;
      }

      id = R.id.facebook;
      TextView facebook = ViewBindings.findChildViewById(rootView, id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.forget_password;
      TextView forgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.google;
      TextView google = ViewBindings.findChildViewById(rootView, id);
      if (google == null) {
        break missingId;
      }

      id = R.id.line;
      LinearLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.login_container;
      FrameLayout loginContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginContainer == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.not_have_account;
      TextView notHaveAccount = ViewBindings.findChildViewById(rootView, id);
      if (notHaveAccount == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_title;
      TextView passwordTitle = ViewBindings.findChildViewById(rootView, id);
      if (passwordTitle == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.privacy_policy_container;
      LinearLayout privacyPolicyContainer = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyContainer == null) {
        break missingId;
      }

      id = R.id.select_container;
      LinearLayout selectContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectContainer == null) {
        break missingId;
      }

      id = R.id.sign_up;
      TextView signUp = ViewBindings.findChildViewById(rootView, id);
      if (signUp == null) {
        break missingId;
      }

      id = R.id.step1;
      LottieAnimationView step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step2;
      LottieAnimationView step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.step3;
      LottieAnimationView step3 = ViewBindings.findChildViewById(rootView, id);
      if (step3 == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions;
      TextView termsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditions == null) {
        break missingId;
      }

      id = R.id.vk;
      TextView vk = ViewBindings.findChildViewById(rootView, id);
      if (vk == null) {
        break missingId;
      }

      // Reached only when every one of the twenty-six lookups produced a view.
      return new FragmentLoginBinding((FrameLayout) rootView, agreeToOur, and, appgallery, container,
          email, emailTitle, eye, facebook, forgetPassword, google, line, login, loginContainer,
          logo, notHaveAccount, password, passwordTitle, privacyPolicy, privacyPolicyContainer,
          selectContainer, signUp, step1, step2, step3, termsAndConditions, vk);
    }
    // The full resource name has the form package:id/entry, so a missing appgallery gives a
    // message ending in :id/appgallery.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it surfaces as a crash at bind time rather than as a null field used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
