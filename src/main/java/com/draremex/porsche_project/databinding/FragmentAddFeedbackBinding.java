/*
 * Holds the views of the add-feedback layout: the content and email fields, their titles, a
 * counter text, a divider, the photo area with its RecyclerView, a continue text and the custom
 * title bar. inflate builds R.layout.fragment_add_feedback and delegates to bind. bind finds the
 * ten child views in declared order and throws on the first one that is missing. Unlike the other
 * bindings shown alongside it, the root here is a LinearLayout, so both getRoot and the cast in
 * bind use that type.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;
import com.draremex.porsche_project.weight.TitleBarFenveLio;

public final class FragmentAddFeedbackBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout. Callers that attach the screen themselves must add this
   * view, not any of the child fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText content;

  @NonNull
  public final TextView continues;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextView emailTitle;

  /**
   * Declared as a plain View, so bind accepts a view of any class under R.id.line and checks no
   * narrower type.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView numCount;

  @NonNull
  public final FrameLayout photoContainer;

  @NonNull
  public final RecyclerView recyclerPhoto;

  @NonNull
  public final TextView title;

  @NonNull
  public final TitleBarFenveLio titleBar;

  private FragmentAddFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText content,
      @NonNull TextView continues, @NonNull EditText email, @NonNull TextView emailTitle,
      @NonNull View line, @NonNull TextView numCount, @NonNull FrameLayout photoContainer,
      @NonNull RecyclerView recyclerPhoto, @NonNull TextView title,
      @NonNull TitleBarFenveLio titleBar) {
    this.rootView = rootView;
    this.content = content;
    this.continues = continues;
    this.email = email;
    this.emailTitle = emailTitle;
    this.line = line;
    this.numCount = numCount;
    this.photoContainer = photoContainer;
    this.recyclerPhoto = recyclerPhoto;
    this.title = title;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, since attaching through the inflater would make it return parent rather
    // than this layout's LinearLayout root, and the cast in bind would then be applied to the
    // wrong view.
    View root = inflater.inflate(R.layout.fragment_add_feedback, parent, false);
    if (attachToParent) {
      // addView runs before bind, so if bind then throws over a missing view, the inflated root is
      // already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.content;
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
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

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.num_count;
      TextView numCount = ViewBindings.findChildViewById(rootView, id);
      if (numCount == null) {
        break missingId;
      }

      id = R.id.photo_container;
      FrameLayout photoContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoContainer == null) {
        break missingId;
      }

      id = R.id.recycler_photo;
      RecyclerView recyclerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPhoto == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The title bar here is a TitleBarFenveLio rather than a TitleBar. If the layout held a view
      // of another class under this id, this assignment would fail with a ClassCastException
      // instead of yielding null.
      TitleBarFenveLio titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new FragmentAddFeedbackBinding((LinearLayout) rootView, content, continues, email,
          emailTitle, line, numCount, photoContainer, recyclerPhoto, title, titleBar);
    }
    // Example: with content, continues and email present but email_title absent, the fourth lookup
    // breaks and id holds R.id.email_title. getResourceName then yields its full package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
