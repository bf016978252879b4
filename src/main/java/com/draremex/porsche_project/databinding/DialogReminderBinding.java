/*
 * Binds the dialog_reminder layout to typed fields for its views. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up each required child by id and throws on the
 * first one it cannot find. On success the binding keeps the views for the caller, and getRoot
 * returns the LinearLayout root to place in a dialog or parent.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

public final class DialogReminderBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageView checkIcon;

  /**
   * Same object as rootView, because bind casts the root itself instead of looking up a child.
   */
  @NonNull public final LinearLayout contentLayout;

  @NonNull public final LinearLayout llCheck;

  @NonNull public final TextView ok;

  @NonNull public final ImageView tvAdvancedBottomIcon;

  @NonNull public final TextView tvSkip;

  private DialogReminderBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkIcon,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout llCheck, @NonNull TextView ok,
      @NonNull ImageView tvAdvancedBottomIcon, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.contentLayout = contentLayout;
    this.llCheck = llCheck;
    this.ok = ok;
    this.tvAdvancedBottomIcon = tvAdvancedBottomIcon;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own root rather than the parent.
    // Attaching is done separately below, so bind always gets the right view.
    View root = inflater.inflate(R.layout.dialog_reminder, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReminderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each break leaves the block with id still set to the lookup that failed. That skips the
    // return and falls through to the throw, so only the first missing view in lookup order is
    // reported.
    missingId: {
      id = R.id.check_icon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, R.id.check_icon);
      if (checkIcon == null) {
        break missingId;
      }

      // No lookup and no change to id are needed here. A root that is not a LinearLayout throws
      // ClassCastException at this cast.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.ll_check;
      LinearLayout llCheck = ViewBindings.findChildViewById(rootView, R.id.ll_check);
      if (llCheck == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, R.id.ok);
      if (ok == null) {
        break missingId;
      }

      id = R.id.tv_advanced_bottom_icon;
      ImageView tvAdvancedBottomIcon =
          ViewBindings.findChildViewById(rootView, R.id.tv_advanced_bottom_icon);
      if (tvAdvancedBottomIcon == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, R.id.tv_skip);
      if (tvSkip == null) {
        break missingId;
      }

      return new DialogReminderBinding((LinearLayout) rootView, checkIcon, contentLayout, llCheck,
          ok, tvAdvancedBottomIcon, tvSkip);
    }
    // getResourceName gives the full package:id/entry form, so a missing tv_skip produces a
    // message ending in ":id/tv_skip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
