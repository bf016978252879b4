/*
 * Gives typed access to the views of the feedback_layout_engineer_reply layout: a ConstraintLayout
 * root and ten children, including a RecyclerView, found by id. The inflate overloads create the
 * tree and route it through bind. bind checks the ids one after another and calls the private
 * constructor only after every view is found, so each field is non-null in any instance.
 * resolvedContainer is the root itself, and a missing child ends bind with a NullPointerException
 * carrying the first absent id's name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

public final class FeedbackLayoutEngineerReplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView content;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView replied;

  @NonNull
  public final TextView reply;

  /**
   * Set from the root by a cast in bind, so it always equals getRoot() and needs no id of its own.
   */
  @NonNull
  public final ConstraintLayout resolvedContainer;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView viewPrevious;

  /**
   * Called only by bind once all ten lookups have succeeded.
   */
  private FeedbackLayoutEngineerReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull TextView content, @NonNull View line, @NonNull View line1,
      @NonNull RecyclerView recyclerView, @NonNull TextView replied, @NonNull TextView reply,
      @NonNull ConstraintLayout resolvedContainer, @NonNull TextView time,
      @NonNull TextView userName, @NonNull TextView viewPrevious) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
    this.line = line;
    this.line1 = line1;
    this.recyclerView = recyclerView;
    this.replied = replied;
    this.reply = reply;
    this.resolvedContainer = resolvedContainer;
    this.time = time;
    this.userName = userName;
    this.viewPrevious = viewPrevious;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no parent-derived layout params and stays detached.
   */
  @NonNull
  public static FeedbackLayoutEngineerReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackLayoutEngineerReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feedback_layout_engineer_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout containing all ten ids; bind only finds views and sets no
   * adapter, listener or text.
   */
  @NonNull
  public static FeedbackLayoutEngineerReplyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id below.
    int id;
    // Because id is written before each lookup, a break leaves the failing id in it; with avatar
    // and content present but line absent, the message names R.id.line, and later views such as
    // line1 are never checked.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.replied;
      TextView replied = ViewBindings.findChildViewById(rootView, id);
      if (replied == null) {
        break missingId;
      }

      id = R.id.reply;
      TextView reply = ViewBindings.findChildViewById(rootView, id);
      if (reply == null) {
        break missingId;
      }

      // The root is reused, not searched for, so id keeps R.id.reply here; a root of another type
      // throws ClassCastException at this cast.
      ConstraintLayout resolvedContainer = (ConstraintLayout) rootView;

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.view_previous;
      TextView viewPrevious = ViewBindings.findChildViewById(rootView, id);
      if (viewPrevious == null) {
        break missingId;
      }

      return new FeedbackLayoutEngineerReplyBinding((ConstraintLayout) rootView, avatar, content,
          line, line1, recyclerView, replied, reply, resolvedContainer, time, userName,
          viewPrevious);
    }
    // getResourceName gives the package:type/entry form of the saved id for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
