/*
 * Binds the dialog_risk_disclaimer layout to typed fields for its button and two text views. Both
 * inflate overloads end in bind, which resolves each id below the root and fails fast on the first
 * one missing. The root is a ConstraintLayout and is exposed both through getRoot and as
 * contentLayout.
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

public final class DialogRiskDisclaimerBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final TextView btnOk;

  /**
   * Holds the same ConstraintLayout as rootView, not a separate child.
   */
  @NonNull public final ConstraintLayout contentLayout;

  @NonNull public final TextView tvText;

  @NonNull public final TextView tvTitle;

  private DialogRiskDisclaimerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnOk,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView tvText,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.contentLayout = contentLayout;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRiskDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRiskDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root itself; the parent only
    // provides layout params until the optional addView below.
    View root = inflater.inflate(R.layout.dialog_risk_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRiskDisclaimerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run in the order btn_ok, tv_text, tv_title. If both tv_text and tv_title are absent,
    // the error names tv_text.
    missingId: {
      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, R.id.btn_ok);
      if (btnOk == null) {
        break missingId;
      }

      // Taken from the root with a cast instead of a lookup, so id is not updated here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, R.id.tv_text);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogRiskDisclaimerBinding((ConstraintLayout) rootView, btnOk, contentLayout,
          tvText, tvTitle);
    }
    // id always holds the last id assigned before the break, which is the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
