/*
 * Wraps the Fenvelio ticket-close layout in a holder of typed view fields. The two inflate entry
 * points build the view tree and pass its root to bind. bind finds each required child by id and
 * stops at the first one that is absent. The line and line1 fields are typed as plain View, so a
 * view of any class with those ids passes the lookup. resolvedContainer is the root
 * ConstraintLayout itself, so it and getRoot return the same view.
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

/**
 * Binds feedback_layout_fenvelio_ticket_close. It has the same fields and lookup order as
 * FeedbackLayoutTicketCloseBinding, but reads its own layout resource.
 */
public final class FeedbackLayoutFenvelioTicketCloseBinding implements ViewBinding {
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
   * Holds the root view, cast in bind, and not a separately found child, so it cannot be the cause
   * of a missing-view error.
   */
  @NonNull
  public final ConstraintLayout resolvedContainer;

  @NonNull
  public final TextView unresolved;

  private FeedbackLayoutFenvelioTicketCloseBinding(@NonNull ConstraintLayout rootView,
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
  public static FeedbackLayoutFenvelioTicketCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackLayoutFenvelioTicketCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root even when a parent is given;
    // that root is what bind needs to cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.feedback_layout_fenvelio_ticket_close, parent, false);
    // When this is true, the parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackLayoutFenvelioTicketCloseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is written before its lookup, so after a break the variable names the first view
      // that was not found. If closing exists but closing_content does not, the message names
      // closing_content.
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

      // If the root is not a ConstraintLayout, this cast throws ClassCastException instead of the
      // missing-view error. It can only happen after closing, closing_content, line, line1 and
      // resolved were all found.
      ConstraintLayout resolvedContainer = (ConstraintLayout) rootView;

      id = R.id.unresolved;
      TextView unresolved = ViewBindings.findChildViewById(rootView, id);
      if (unresolved == null) {
        break missingId;
      }

      // All six id lookups succeeded by this point; the second cast of the same root gives the
      // rootView field.
      return new FeedbackLayoutFenvelioTicketCloseBinding((ConstraintLayout) rootView, closing,
          closingContent, line, line1, resolved, resolvedContainer, unresolved);
    }
    // The numeric id is turned into its resource name so the exception message identifies the
    // view, for example one ending in id/unresolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
