/*
 * Holds typed references to the views of the dialog_show_backup_list layout, so callers reach them
 * without their own lookups. Both inflate overloads inflate the layout and hand its root to bind.
 * bind finds each required child by id and passes them all to the private constructor, so an
 * instance exists only if every lookup succeeds. The fields are final and set once, so a binding
 * stays tied to one inflated view tree.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

public final class DialogShowBackupListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final ConstraintLayout clDialogFragOrderOTATitle;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final EditText content;

  @NonNull
  public final View line;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final View outView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView progressBarText;

  @NonNull
  public final LinearLayout progressView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  private DialogShowBackupListBinding(@NonNull LinearLayout rootView, @NonNull TextView btn,
      @NonNull ConstraintLayout clDialogFragOrderOTATitle, @NonNull FrameLayout container,
      @NonNull EditText content, @NonNull View line, @NonNull FrameLayout loadingContainer,
      @NonNull View outView, @NonNull ProgressBar pbLoading, @NonNull TextView progressBarText,
      @NonNull LinearLayout progressView, @NonNull RecyclerView recyclerView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btn = btn;
    this.clDialogFragOrderOTATitle = clDialogFragOrderOTATitle;
    this.container = container;
    this.content = content;
    this.line = line;
    this.loadingContainer = loadingContainer;
    this.outView = outView;
    this.pbLoading = pbLoading;
    this.progressBarText = progressBarText;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowBackupListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so there is no parent to build layout params from, and layout_
    // attributes on the layout's root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowBackupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params. Attaching is left
    // false here and done by addView below, so the inflater returns the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.dialog_show_backup_list, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws NullPointerException, so callers
      // that attach must supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowBackupListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view, and one throw site serves all twelve lookups. For example, if btn and
    // clDialogFragOrderOTATitle are found but container is not, id holds R.id.container at the
    // break and the nine later views are never searched.
    missingId: {
      id = R.id.btn;
      // findChildViewById is generic, so its result is cast to the declared type here, and a view
      // with this id of an unrelated class fails with ClassCastException rather than returning
      // null.
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.clDialogFragOrderOTATitle;
      ConstraintLayout clDialogFragOrderOTATitle = ViewBindings.findChildViewById(rootView, id);
      if (clDialogFragOrderOTATitle == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content;
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.loading_container;
      FrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.out_view;
      View outView = ViewBindings.findChildViewById(rootView, id);
      if (outView == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.progress_bar_text;
      TextView progressBarText = ViewBindings.findChildViewById(rootView, id);
      if (progressBarText == null) {
        break missingId;
      }

      id = R.id.progress_view;
      LinearLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast runs only after all lookups pass, so a root that is not a LinearLayout fails
      // with ClassCastException instead of the missing-id error.
      return new DialogShowBackupListBinding((LinearLayout) rootView, btn, clDialogFragOrderOTATitle,
          container, content, line, loadingContainer, outView, pbLoading, progressBarText,
          progressView, recyclerView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
