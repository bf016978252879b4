/*
 * Wraps an inflated fragment_forget_passwrod layout in an object that holds typed, non-null
 * references to its twelve views that carry ids, rooted at a NestedScrollView. An instance comes
 * from an inflate overload or from bind on a view that is already inflated, and both inflate paths
 * end in bind. bind looks up every view by id, then either builds the object or throws. The
 * private constructor only stores what bind found, so each public field is assigned once and is
 * never null afterwards.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

/**
 * Every field is final and filled from bind's lookups. Adding a view to this holder therefore
 * takes a field, a constructor parameter and a lookup step together.
 */
public final class FragmentForgetPasswrodBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView continues;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final ImageView eye;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView passwordTitle;

  @NonNull
  public final TextView sendEmail;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText verification;

  @NonNull
  public final TextView verificationTitle;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private FragmentForgetPasswrodBinding(@NonNull NestedScrollView rootView, @NonNull ImageView back,
      @NonNull ConstraintLayout container, @NonNull TextView continues, @NonNull EditText email,
      @NonNull TextView emailTitle, @NonNull ImageView eye, @NonNull EditText password,
      @NonNull TextView passwordTitle, @NonNull TextView sendEmail, @NonNull TextView title,
      @NonNull EditText verification, @NonNull TextView verificationTitle) {
    this.rootView = rootView;
    this.back = back;
    this.container = container;
    this.continues = continues;
    this.email = email;
    this.emailTitle = emailTitle;
    this.eye = eye;
    this.password = password;
    this.passwordTitle = passwordTitle;
    this.sendEmail = sendEmail;
    this.title = title;
    this.verification = verification;
    this.verificationTitle = verificationTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgetPasswrodBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflater builds no layout params from a container, and the root
    // is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgetPasswrodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent. A
    // non-null parent still lets it build matching layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_forget_passwrod, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgetPasswrodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order from back to verification_title. When several views are
    // missing, only the first in this order is reported: a layout lacking both eye and title
    // reports eye.
    missingId: {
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

      id = R.id.continues;
      TextView continues = ViewBindings.findChildViewById(rootView, id);
      if (continues == null) {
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

      id = R.id.send_email;
      TextView sendEmail = ViewBindings.findChildViewById(rootView, id);
      if (sendEmail == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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

      // The cast requires rootView to be a NestedScrollView. Any other view type throws
      // ClassCastException here, even when all twelve ids were found.
      return new FragmentForgetPasswrodBinding((NestedScrollView) rootView, back, container,
          continues, email, emailTitle, eye, password, passwordTitle, sendEmail, title,
          verification, verificationTitle);
    }
    // Reached only through a break, so id still holds the lookup that returned null.
    // getResourceName expands it to a full name such as package:id/email for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
