/*
 * Binds a layout rooted at a ConstraintLayout with an EditText, two TextViews and a
 * TitleBarFenveLio. inflate produces the tree, and bind checks the four children in order,
 * throwing with the resource name of the first one not found. Otherwise bind returns an instance
 * whose fields all point into that tree.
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
import com.draremex.porsche_project.weight.TitleBarFenveLio;

public final class FragmentModifyNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TitleBarFenveLio titleBar;

  /**
   * Takes views that bind has already null-checked; being private, it cannot be reached with an
   * unchecked view.
   */
  private FragmentModifyNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnContinue, @NonNull EditText etName, @NonNull TextView nameTv,
      @NonNull TitleBarFenveLio titleBar) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.etName = etName;
    this.nameTv = nameTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModifyNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModifyNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the layout's own root rather than
    // the parent; the optional addView follows.
    View root = inflater.inflate(R.layout.fragment_modify_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModifyNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block past the return, leaving id set to that view. If
    // et_name is absent, btn_continue has already been found, and name_tv and title_bar are
    // skipped.
    missingId: {
      id = R.id.btn_continue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // R ids are shared across layouts. This layout declares title_bar as TitleBarFenveLio, and
      // any other class with that id throws ClassCastException here.
      TitleBarFenveLio titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new FragmentModifyNameBinding((ConstraintLayout) rootView, btnContinue, etName,
          nameTv, titleBar);
    }
    // Every id here comes from R, so getResourceName resolves it to a package:id/name string for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
