/*
 * Holds typed references to the register screen's views so callers can use them without repeated
 * lookups. Either inflate overload loads the fragment_register layout and hands its root to bind.
 * bind looks up twenty required children by id and passes them to the private constructor, with
 * the root cast to LinearLayout. Every field is final and set once, so a binding stays tied to the
 * view tree it was built from. A layout lacking any of those ids makes bind throw instead of
 * returning a partly filled binding.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

public final class FragmentRegisterBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot so callers cannot
   * replace it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreeToOur;

  @NonNull
  public final TextView and;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ConstraintLayout container;

  /**
   * email, password and verification are the screen's only EditText inputs; each one's matching
   * title field is a plain TextView.
   */
  @NonNull
  public final EditText email;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final ImageView eye;

  @NonNull
  public final TextView login;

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

  /**
   * privacyPolicyContainer and selectContainer are LinearLayouts bound like any other child, so
   * their own children are reached through them or through the separate fields.
   */
  @NonNull
  public final LinearLayout privacyPolicyContainer;

  @NonNull
  public final LinearLayout selectContainer;

  @NonNull
  public final TextView sendEmail;

  @NonNull
  public final TextView signUp;

  @NonNull
  public final TextView termsAndConditions;

  @NonNull
  public final EditText verification;

  @NonNull
  public final TextView verificationTitle;

  /**
   * Private, so instances come only from bind after every argument has been checked for null; the
   * references are stored as given, without further checks.
   */
  private FragmentRegisterBinding(@NonNull LinearLayout rootView, @NonNull TextView agreeToOur,
      @NonNull TextView and, @NonNull ImageView back, @NonNull ConstraintLayout container,
      @NonNull EditText email, @NonNull TextView emailTitle, @NonNull ImageView eye,
      @NonNull TextView login, @NonNull ImageView logo, @NonNull TextView notHaveAccount,
      @NonNull EditText password, @NonNull TextView passwordTitle, @NonNull TextView privacyPolicy,
      @NonNull LinearLayout privacyPolicyContainer, @NonNull LinearLayout selectContainer,
      @NonNull TextView sendEmail, @NonNull TextView signUp, @NonNull TextView termsAndConditions,
      @NonNull EditText verification, @NonNull TextView verificationTitle) {
    this.rootView = rootView;
    this.agreeToOur = agreeToOur;
    this.and = and;
    this.back = back;
    this.container = container;
    this.email = email;
    this.emailTitle = emailTitle;
    this.eye = eye;
    this.login = login;
    this.logo = logo;
    this.notHaveAccount = notHaveAccount;
    this.password = password;
    this.passwordTitle = passwordTitle;
    this.privacyPolicy = privacyPolicy;
    this.privacyPolicyContainer = privacyPolicyContainer;
    this.selectContainer = selectContainer;
    this.sendEmail = sendEmail;
    this.signUp = signUp;
    this.termsAndConditions = termsAndConditions;
    this.verification = verification;
    this.verificationTitle = verificationTitle;
  }

  /**
   * Meets the ViewBinding contract with a covariant LinearLayout return type, so callers need no
   * cast; it is the same view that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no layout params from a container and is left detached, so
   * the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is forced to false so the parent only supplies the root's layout params. The root
   * is then added by hand when attachToParent is true, which means parent must be non-null in that
   * case. The result always comes from bind, so a missing child throws here too.
   */
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry the expected ids, not only one inflated by this
   * class. Example: if agree_to_our, and, back and container are found but email is not, id still
   * holds R.id.email at the break, so the message names that resource.
   */
  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    // id is declared outside the labelled block so that the value set just before the failing
    // lookup survives the break and reaches the error path below.
    missingId: {
      id = R.id.agree_to_our;
      // findChildViewById returns null instead of throwing when no view below rootView has the id,
      // and that null is what sends each step to the break.
      TextView agreeToOur = ViewBindings.findChildViewById(rootView, id);
      if (agreeToOur == null) {
        break missingId;
      }

      id = R.id.and;
      TextView and = ViewBindings.findChildViewById(rootView, id);
      if (and == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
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

      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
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

      id = R.id.send_email;
      TextView sendEmail = ViewBindings.findChildViewById(rootView, id);
      if (sendEmail == null) {
        break missingId;
      }

      id = R.id.sign_up;
      TextView signUp = ViewBindings.findChildViewById(rootView, id);
      if (signUp == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions;
      TextView termsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditions == null) {
        break missingId;
      }

      id = R.id.verification;
      EditText verification = ViewBindings.findChildViewById(rootView, id);
      if (verification == null) {
        break missingId;
      }

      id = R.id.verification_title;
      TextView verificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (verificationTitle == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed. The cast assumes the layout's root element
      // is a LinearLayout and throws ClassCastException otherwise.
      return new FragmentRegisterBinding((LinearLayout) rootView, agreeToOur, and, back, container,
          email, emailTitle, eye, login, logo, notHaveAccount, password, passwordTitle,
          privacyPolicy, privacyPolicyContainer, selectContainer, sendEmail, signUp,
          termsAndConditions, verification, verificationTitle);
    }
    // getResourceName turns the numeric id back into its package:type/name form so the message is
    // readable. The thrown type is NullPointerException even though nothing is dereferenced here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
