/*
 * Binds the reply-feedback layout's views to typed fields so a screen can reach them directly. The
 * inflate overloads load fragment_reply_feedback and delegate to bind, which finds seven required
 * children by id and fails on the first one missing. historyContainer is not looked up like the
 * others: it is the root LinearLayout itself, so that field and getRoot() return the same object.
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

public final class FragmentReplyFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText content;

  @NonNull
  public final TextView continues;

  /**
   * Same instance as rootView; bind assigns it from the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout historyContainer;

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

  private FragmentReplyFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText content,
      @NonNull TextView continues, @NonNull LinearLayout historyContainer,
      @NonNull TextView numCount, @NonNull FrameLayout photoContainer,
      @NonNull RecyclerView recyclerPhoto, @NonNull TextView title,
      @NonNull TitleBarFenveLio titleBar) {
    this.rootView = rootView;
    this.content = content;
    this.continues = continues;
    this.historyContainer = historyContainer;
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
  public static FragmentReplyFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no container layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params during inflation. When attachToParent is true,
   * parent.addView is called, so parent must not be null then.
   */
  @NonNull
  public static FragmentReplyFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reply_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReplyFeedbackBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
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

      // No null check is needed because rootView is already non-null, and findChildViewById
      // searches only below the root, so a lookup could not return it. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout historyContainer = (LinearLayout) rootView;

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
      TitleBarFenveLio titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast root is passed twice, once as rootView and once as historyContainer.
      return new FragmentReplyFeedbackBinding((LinearLayout) rootView, content, continues,
          historyContainer, numCount, photoContainer, recyclerPhoto, title, titleBar);
    }
    // The id left from the last step names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
