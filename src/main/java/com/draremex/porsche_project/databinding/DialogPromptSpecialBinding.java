/*
 * Binds the dialog_prompt_special layout: a title, content text, a logo image and two TextViews
 * used as top and bottom buttons. bind searches under the supplied root for each of the five IDs
 * in turn. It either returns a fully populated instance or throws naming the first ID not found.
 * The inflate overloads only create the tree and defer to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

@SuppressWarnings("unchecked")
public final class DialogPromptSpecialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomBtn;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView topBtn;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPromptTitle;

  /**
   * Private and only called from bind, which guarantees that all five children exist and that the
   * root is a ConstraintLayout.
   */
  private DialogPromptSpecialBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomBtn, @NonNull ImageView ivLogo, @NonNull TextView topBtn,
      @NonNull TextView tvContent, @NonNull TextView tvPromptTitle) {
    this.rootView = rootView;
    this.bottomBtn = bottomBtn;
    this.ivLogo = ivLogo;
    this.topBtn = topBtn;
    this.tvContent = tvContent;
    this.tvPromptTitle = tvPromptTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPromptSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root has no layout parameters until it is
    // placed somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPromptSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; it is applied by the explicit addView below,
    // which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.dialog_prompt_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPromptSpecialBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Order matters only for error reporting: bottom_btn is tested first, so if both it and
      // top_btn are absent, the message names bottom_btn.
      id = R.id.bottom_btn;
      TextView bottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // top_btn and bottom_btn are separate IDs, so each must exist; finding one does not satisfy
      // the other.
      id = R.id.top_btn;
      TextView topBtn = ViewBindings.findChildViewById(rootView, id);
      if (topBtn == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_prompt_title;
      TextView tvPromptTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptTitle == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after all five lookups pass.
      return new DialogPromptSpecialBinding((ConstraintLayout) rootView, bottomBtn, ivLogo, topBtn,
          tvContent, tvPromptTitle);
    }
    // Example: a layout lacking tv_content leaves id at R.id.tv_content after the third successful
    // lookup, and the thrown message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
