/*
 * Binds the ui_application_broken_activity_layout hierarchy, whose root must be a
 * ConstraintLayout, to four typed child fields. inflate delegates to bind, which looks the
 * children up in a fixed order. bind throws as soon as one id is missing, so a returned binding
 * has all four views.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binding for ui_application_broken_activity_layout. The view under title_bar must be a
 * TitleBarFenveLio, or the assignment in bind throws ClassCastException.
 */
public final class UiApplicationBrokenActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TitleBarFenveLio titleBar;

  @NonNull
  public final TextView tvReinstall;

  private UiApplicationBrokenActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView14, @NonNull TextView textView18,
      @NonNull TitleBarFenveLio titleBar, @NonNull TextView tvReinstall) {
    this.rootView = rootView;
    this.imageView14 = imageView14;
    this.textView18 = textView18;
    this.titleBar = titleBar;
    this.tvReinstall = tvReinstall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiApplicationBrokenActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and takes its layout params from
    // whatever container it is later added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiApplicationBrokenActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true. addView below does the attaching and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_application_broken_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiApplicationBrokenActivityLayoutBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the failed view.
    int id;
    missingId: {
      id = R.id.imageView14;
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarFenveLio titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_reinstall;
      TextView tvReinstall = ViewBindings.findChildViewById(rootView, id);
      if (tvReinstall == null) {
        break missingId;
      }

      // This cast and the constructor run only after every lookup returned a view.
      return new UiApplicationBrokenActivityLayoutBinding((ConstraintLayout) rootView, imageView14,
          textView18, titleBar, tvReinstall);
    }
    // Example: a layout lacking tv_reinstall passes the first three lookups and breaks with id set
    // to R.id.tv_reinstall. The thrown message then ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
