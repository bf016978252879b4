/*
 * Binds the fragment_connect_obd_error layout, whose root is a LinearLayout, to six typed fields:
 * an icon, a title, body content, a nested sub_content layout and two TextViews used as buttons.
 * inflate builds the tree and defers to bind. bind throws a NullPointerException naming the first
 * id it cannot find, so a partially bound instance is never returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

public final class FragmentConnectObdErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView firstButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView secondButton;

  @NonNull
  public final LinearLayout subContent;

  @NonNull
  public final TextView title;

  /**
   * This constructor is reached only from bind, after all six children were confirmed non-null.
   */
  private FragmentConnectObdErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull TextView firstButton, @NonNull ImageView icon, @NonNull TextView secondButton,
      @NonNull LinearLayout subContent, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.firstButton = firstButton;
    this.icon = icon;
    this.secondButton = secondButton;
    this.subContent = subContent;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectObdErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectObdErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params to the inflater. The add happens
    // separately below and only on request, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_connect_obd_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectObdErrorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: content, first_button, icon, second_button, sub_content, title.
    // id always holds the current one, so the message after the block names the first absent view.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.first_button;
      TextView firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.second_button;
      TextView secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.sub_content;
      LinearLayout subContent = ViewBindings.findChildViewById(rootView, id);
      if (subContent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout. Any other root type
      // fails here with ClassCastException even though every child was found.
      return new FragmentConnectObdErrorBinding((LinearLayout) rootView, content, firstButton, icon,
          secondButton, subContent, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
