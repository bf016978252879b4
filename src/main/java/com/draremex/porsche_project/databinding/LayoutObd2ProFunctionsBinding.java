/*
 * Binds the layout_obd2_pro_functions layout, whose root is a ConstraintLayout with one required
 * RecyclerView child. inflate loads the layout and calls bind, which either returns the binding or
 * throws naming the missing id.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

public final class LayoutObd2ProFunctionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvObd2pro;

  private LayoutObd2ProFunctionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvObd2pro) {
    this.rootView = rootView;
    this.rvObd2pro = rvObd2pro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutObd2ProFunctionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutObd2ProFunctionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return this layout's root rather than parent, which
    // bind needs; parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_obd2_pro_functions, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutObd2ProFunctionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, the only id this block can report as missing is rv_obd2pro.
    missingId: {
      id = R.id.rv_obd2pro;
      RecyclerView rvObd2pro = ViewBindings.findChildViewById(rootView, id);
      if (rvObd2pro == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutObd2ProFunctionsBinding((ConstraintLayout) rootView, rvObd2pro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
