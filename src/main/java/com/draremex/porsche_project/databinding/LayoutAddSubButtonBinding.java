/*
 * Gives typed access to layout_add_sub_button: a ConstraintLayout root holding the two
 * LinearLayouts add_layout and sub_layout and the EditText result_et. Callers either inflate the
 * layout or pass an already inflated tree to bind. Both paths end in bind, which resolves the
 * three views in a fixed order and returns one holder whose fields are set once in the private
 * constructor.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

public final class LayoutAddSubButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addLayout;

  @NonNull
  public final EditText resultEt;

  @NonNull
  public final LinearLayout subLayout;

  private LayoutAddSubButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addLayout, @NonNull EditText resultEt,
      @NonNull LinearLayout subLayout) {
    this.rootView = rootView;
    this.addLayout = addLayout;
    this.resultEt = resultEt;
    this.subLayout = subLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddSubButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddSubButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so parent only supplies layout parameters; when
    // attachToParent is true, addView appends the root as the parent's last child, and a null
    // parent then throws.
    View root = inflater.inflate(R.layout.layout_add_sub_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddSubButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order add_layout, result_et, sub_layout, and the first null breaks
    // out with id set to that view. If both result_et and sub_layout are missing, the exception
    // names only result_et.
    missingId: {
      id = R.id.add_layout;
      LinearLayout addLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
        break missingId;
      }

      id = R.id.result_et;
      EditText resultEt = ViewBindings.findChildViewById(rootView, id);
      if (resultEt == null) {
        break missingId;
      }

      id = R.id.sub_layout;
      LinearLayout subLayout = ViewBindings.findChildViewById(rootView, id);
      if (subLayout == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; any other root type throws
      // ClassCastException here even when all three children were found.
      return new LayoutAddSubButtonBinding((ConstraintLayout) rootView, addLayout, resultEt,
          subLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
