/*
 * Binds the dialog_unresolved_feedback layout, a ConstraintLayout root holding an EditText, a
 * LinearLayout and three text views, to typed fields. The inflate overloads inflate the layout and
 * pass its root to bind. bind uses the root itself as container, looks up the other five children
 * by id, and throws, naming the first one it cannot find.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

public final class DialogUnresolvedFeedbackBinding implements ViewBinding {
  /**
   * Same object as container; both come from the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText content;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView numCount;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final TextView tvTitle;

  private DialogUnresolvedFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull EditText content,
      @NonNull LinearLayout contentLayout, @NonNull TextView numCount,
      @NonNull TextView submitBtn, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.content = content;
    this.contentLayout = contentLayout;
    this.numCount = numCount;
    this.submitBtn = submitBtn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnresolvedFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnresolvedFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the inflater returns the inflated root rather than
    // the parent.
    View root = inflater.inflate(R.layout.dialog_unresolved_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnresolvedFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself serves as the container.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The root cast just above runs first, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing-id check.
      id = R.id.content;
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // For example, if content and content_layout are found but num_count is not, the block
      // breaks with id equal to R.id.num_count, and submit_btn and tv_title are not searched.
      id = R.id.num_count;
      TextView numCount = ViewBindings.findChildViewById(rootView, id);
      if (numCount == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogUnresolvedFeedbackBinding((ConstraintLayout) rootView, container, content,
          contentLayout, numCount, submitBtn, tvTitle);
    }
    // Reached only through a break, so id always holds an id that was looked up and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
