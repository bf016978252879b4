/*
 * Exposes the ticket-close feedback layout as typed fields: the closing title and content, two
 * separator views, the resolved and unresolved options, and the root ConstraintLayout. Callers get
 * an instance from inflate or bind. inflate only builds the view tree and defers to bind, which
 * performs every id lookup and the root cast before the private constructor assigns each field
 * once. If one required view is absent, binding ends with a NullPointerException naming that
 * view's id.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

public final class FeedbackLayoutTicketCloseBinding implements ViewBinding {
  /**
   * The root ConstraintLayout; resolvedContainer holds this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView closing;

  @NonNull
  public final TextView closingContent;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView resolved;

  /**
   * Filled from the root view itself rather than by id, so it always equals rootView.
   */
  @NonNull
  public final ConstraintLayout resolvedContainer;

  @NonNull
  public final TextView unresolved;

  private FeedbackLayoutTicketCloseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView closing, @NonNull TextView closingContent, @NonNull View line,
      @NonNull View line1, @NonNull TextView resolved,
      @NonNull ConstraintLayout resolvedContainer, @NonNull TextView unresolved) {
    this.rootView = rootView;
    this.closing = closing;
    this.closingContent = closingContent;
    this.line = line;
    this.line1 = line1;
    this.resolved = resolved;
    this.resolvedContainer = resolvedContainer;
    this.unresolved = unresolved;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackLayoutTicketCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackLayoutTicketCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root; the parent is used only for
    // layout parameters, and attaching is done on the next line when requested.
    View root = inflater.inflate(R.layout.feedback_layout_ticket_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackLayoutTicketCloseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, the failure path knows which view
      // returned null; with closing missing, the message names closing and no later lookup runs.
      id = R.id.closing;
      TextView closing = ViewBindings.findChildViewById(rootView, id);
      if (closing == null) {
        break missingId;
      }

      id = R.id.closing_content;
      TextView closingContent = ViewBindings.findChildViewById(rootView, id);
      if (closingContent == null) {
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

      id = R.id.resolved;
      TextView resolved = ViewBindings.findChildViewById(rootView, id);
      if (resolved == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here; this cast sits
      // between the resolved and unresolved lookups, so a missing unresolved view is only found
      // after it.
      ConstraintLayout resolvedContainer = (ConstraintLayout) rootView;

      id = R.id.unresolved;
      TextView unresolved = ViewBindings.findChildViewById(rootView, id);
      if (unresolved == null) {
        break missingId;
      }

      // At this point all six child lookups returned non-null, and the root was cast.
      return new FeedbackLayoutTicketCloseBinding((ConstraintLayout) rootView, closing,
          closingContent, line, line1, resolved, resolvedContainer, unresolved);
    }
    // The integer id is converted to a name ending in id/ and the view's entry, such as id/line1,
    // so that the exception states which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
