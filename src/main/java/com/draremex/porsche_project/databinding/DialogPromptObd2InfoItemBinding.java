/*
 * Binds the small dialog_prompt_obd2_info_item layout, a ConstraintLayout holding a name and a
 * value TextView. Its inflate overloads fit building rows for a container. bind requires both
 * views and throws, naming the first missing one, if either is absent. A returned instance
 * therefore always has both fields set.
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

@SuppressWarnings("unchecked")
public final class DialogPromptObd2InfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvValue;

  /**
   * Reached only from bind after both lookups succeed, so neither field can be null.
   */
  private DialogPromptObd2InfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvName, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPromptObd2InfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPromptObd2InfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false lets the row take layout parameters from that
    // parent without being added to it. Passing true adds it, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_prompt_obd2_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPromptObd2InfoItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // tv_name is checked first, so a layout missing both views reports tv_name, not tv_value.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root is cast here, after the lookups. A root of another class throws
      // ClassCastException even when both children exist.
      return new DialogPromptObd2InfoItemBinding((ConstraintLayout) rootView, tvName, tvValue);
    }
    // id holds whichever lookup broke out of the block, and getResourceName turns it into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
