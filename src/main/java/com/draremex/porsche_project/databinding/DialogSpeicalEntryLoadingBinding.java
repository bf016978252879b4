/*
 * Binds the dialog_speical_entry_loading layout, a ConstraintLayout root holding a progress bar
 * and two text views, to typed fields. inflate builds the view tree and calls bind. bind looks up
 * each child by id and builds the binding only when all are found; otherwise it throws, naming the
 * first missing id.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

public final class DialogSpeicalEntryLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvText2;

  private DialogSpeicalEntryLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ProgressBar progressbar,
      @NonNull TextView tvText, @NonNull TextView tvText2) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.progressbar = progressbar;
    this.tvText = tvText;
    this.tvText2 = tvText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpeicalEntryLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout_ attributes on the layout's root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpeicalEntryLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater, so the value passed
    // to bind is the inflated root.
    View root = inflater.inflate(R.layout.dialog_speical_entry_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpeicalEntryLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself serves as the content layout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The root cast just above runs before any lookup, so a root of another type fails with
      // ClassCastException before any id is checked.
      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_text2;
      TextView tvText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvText2 == null) {
        break missingId;
      }

      return new DialogSpeicalEntryLoadingBinding((ConstraintLayout) rootView, contentLayout,
          progressbar, tvText, tvText2);
    }
    // Lookups stop at the first null. For example, if progressbar is found but tv_text is not, id
    // still holds R.id.tv_text here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
