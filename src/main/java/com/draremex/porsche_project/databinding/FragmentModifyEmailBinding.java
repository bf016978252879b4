/*
 * Binds a layout rooted at a ConstraintLayout that holds two EditText inputs, four TextViews and a
 * TitleBar, giving each a public final field. Either inflate overload creates the tree and
 * delegates to bind, which resolves the seven children in declaration order and throws on the
 * first one not found. getRoot returns the same object bind received, so the root and the fields
 * always belong to one tree.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;
import com.draremex.porsche_project.weight.TitleBar;

public final class FragmentModifyEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView sendEmail;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final EditText verification;

  @NonNull
  public final TextView verificationTitle;

  private FragmentModifyEmailBinding(@NonNull ConstraintLayout rootView, @NonNull EditText email,
      @NonNull TextView emailTitle, @NonNull TextView save, @NonNull TextView sendEmail,
      @NonNull TitleBar titleBar, @NonNull EditText verification,
      @NonNull TextView verificationTitle) {
    this.rootView = rootView;
    this.email = email;
    this.emailTitle = emailTitle;
    this.save = save;
    this.sendEmail = sendEmail;
    this.titleBar = titleBar;
    this.verification = verification;
    this.verificationTitle = verificationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModifyEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the returned root detached; it shows only
    // after the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModifyEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes LayoutParams during inflation. The root is added to it explicitly
    // below, and only if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_modify_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModifyEmailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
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

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.send_email;
      TextView sendEmail = ViewBindings.findChildViewById(rootView, id);
      if (sendEmail == null) {
        break missingId;
      }

      // R.id.title_bar is bound as TitleBarFenveLio in other bindings of this package. Here the
      // view found must be a TitleBar, or the assignment throws ClassCastException.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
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

      return new FragmentModifyEmailBinding((ConstraintLayout) rootView, email, emailTitle, save,
          sendEmail, titleBar, verification, verificationTitle);
    }
    // Reached only through a break, when id holds the first absent view. For example, it holds
    // R.id.send_email when email, email_title and save were found. getResourceName turns it into a
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
