/*
 * Gives typed access to the views of the fragment_bind_email layout. Both inflate overloads build
 * the layout and pass its root to bind, which looks up twelve required children by id in a fixed
 * order and hands them, with the root, to the private constructor. The object only holds final
 * references into that one inflated tree and never refreshes them; if any id is absent, bind
 * throws instead of returning a partial binding.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

public final class FragmentBindEmailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView continues;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final ImageView eye;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView passwordTitle;

  @NonNull
  public final TextView sendEmail;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText verification;

  @NonNull
  public final TextView verificationTitle;

  private FragmentBindEmailBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView continues, @NonNull EditText email, @NonNull TextView emailTitle,
      @NonNull ImageView eye, @NonNull TextView forgetPassword, @NonNull EditText password,
      @NonNull TextView passwordTitle, @NonNull TextView sendEmail, @NonNull TextView tips,
      @NonNull TextView title, @NonNull EditText verification, @NonNull TextView verificationTitle) {
    this.rootView = rootView;
    this.continues = continues;
    this.email = email;
    this.emailTitle = emailTitle;
    this.eye = eye;
    this.forgetPassword = forgetPassword;
    this.password = password;
    this.passwordTitle = passwordTitle;
    this.sendEmail = sendEmail;
    this.tips = tips;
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
  public static FragmentBindEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root gets no layout parameters from a container
    // and the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so the result is the
    // layout's own root; the parent, if given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_bind_email, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindEmailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Every lookup sets id before searching, so a break leaves id on the view that was not found;
    // falling out of the block is the only way to reach the throw.
    missingId: {
      id = R.id.continues;
      // The result is cast to the declared type on assignment, so a view of another type under
      // this id throws ClassCastException instead of breaking.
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

      id = R.id.forget_password;
      TextView forgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetPassword == null) {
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

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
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

      // The root is cast only after all twelve lookups pass, so a root that is not a
      // NestedScrollView fails here, last.
      return new FragmentBindEmailBinding((NestedScrollView) rootView, continues, email, emailTitle,
          eye, forgetPassword, password, passwordTitle, sendEmail, tips, title, verification,
          verificationTitle);
    }
    // Example: with verification absent, id holds R.id.verification and the message becomes
    // "Missing required view with ID: " plus a name of the form package:id/verification.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
