/*
 * Connects the views of fragment_change_password to typed fields. inflate builds the view tree and
 * hands its root to bind. bind looks up each required id below that root and either returns a
 * binding that holds all six views or throws, naming the first view it could not find. The fields
 * are final and are set once in the private constructor, so a binding always holds every view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;
import com.draremex.porsche_project.weight.TitleBarFenveLio;

/**
 * Binds R.layout.fragment_change_password: the old and new password fields with their eye toggles,
 * the save button and the title bar.
 */
public final class FragmentChangePasswordBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its type is ConstraintLayout because bind casts
   * the root to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView eye;

  @NonNull
  public final ImageView eye1;

  @NonNull
  public final EditText newPassword;

  @NonNull
  public final EditText oldPassword;

  @NonNull
  public final TextView save;

  @NonNull
  public final TitleBarFenveLio titleBar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentChangePasswordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView eye, @NonNull ImageView eye1, @NonNull EditText newPassword, @NonNull EditText oldPassword, @NonNull TextView save, @NonNull TitleBarFenveLio titleBar) {
    this.rootView = rootView;
    this.eye = eye;
    this.eye1 = eye1;
    this.newPassword = newPassword;
    this.oldPassword = oldPassword;
    this.save = save;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes become no LayoutParams, and the caller must
    // add the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand, so bind gets the layout's
    // own root; a true attachToParent needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order below, and the first null leaves the block with that view's id
    // in id; if eye1 and save are both absent, only eye1 is reported.
    missingId: {
      id = R.id.eye;
      ImageView eye = ViewBindings.findChildViewById(rootView, id);
      if (eye == null) {
        break missingId;
      }

      id = R.id.eye1;
      ImageView eye1 = ViewBindings.findChildViewById(rootView, id);
      if (eye1 == null) {
        break missingId;
      }

      id = R.id.new_password;
      EditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.old_password;
      EditText oldPassword = ViewBindings.findChildViewById(rootView, id);
      if (oldPassword == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarFenveLio titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new FragmentChangePasswordBinding((ConstraintLayout) rootView, eye, eye1, newPassword, oldPassword, save, titleBar);
    }
    // getResourceName returns the package:id/entry form, so a missing eye1 gives a message ending
    // in id/eye1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
