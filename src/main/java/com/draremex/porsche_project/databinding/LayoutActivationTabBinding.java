/*
 * Wraps the layout_activation_tab view tree so callers reach its ConstraintLayout root and the
 * tab_text TextView through typed fields instead of repeated lookups. Both inflate overloads end
 * in bind, which resolves the child once and builds a holder whose fields never change afterward.
 * A tree without tab_text fails inside bind, not later at first use.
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

public final class LayoutActivationTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tabText;

  private LayoutActivationTabBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tabText) {
    this.rootView = rootView;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivationTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivationTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching as false still lets the XML root take layout parameters from
    // parent. Attaching is then done by hand below, so a true flag needs a non-null parent or
    // addView throws.
    View root = inflater.inflate(R.layout.layout_activation_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivationTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id still set to the view that was missing;
    // only a complete set of views reaches the return.
    missingId: {
      id = R.id.tab_text;
      TextView tabText = ViewBindings.findChildViewById(rootView, id);
      if (tabText == null) {
        break missingId;
      }

      return new LayoutActivationTabBinding((ConstraintLayout) rootView, tabText);
    }
    // Here id is still R.id.tab_text, so the message ends in id/tab_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
