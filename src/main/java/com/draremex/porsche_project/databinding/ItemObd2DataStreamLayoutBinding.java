/*
 * Binds one data stream row: a lock icon, a LinearLayout named linearLayout5, description, pid and
 * value texts, and a plain View. inflate produces the tree and hands it to bind, which looks up
 * all six ids under the root in order. The binding is built only if every lookup succeeds;
 * otherwise bind throws, naming the first id not found, so callers can rely on every field being
 * non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

public final class ItemObd2DataStreamLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPid;

  @NonNull
  public final TextView tvValue;

  /**
   * Held only as a plain View, so callers get just View methods on it unless they cast it
   * themselves.
   */
  @NonNull
  public final View view;

  private ItemObd2DataStreamLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLock, @NonNull LinearLayout linearLayout5,
      @NonNull TextView tvDescription, @NonNull TextView tvPid, @NonNull TextView tvValue,
      @NonNull View view) {
    this.rootView = rootView;
    this.ivLock = ivLock;
    this.linearLayout5 = linearLayout5;
    this.tvDescription = tvDescription;
    this.tvPid = tvPid;
    this.tvValue = tvValue;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObd2DataStreamLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the row carries no container-derived layout params until it
    // is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObd2DataStreamLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps its layout params; the optional addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_obd2_data_stream_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObd2DataStreamLayoutBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_pid;
      TextView tvPid = ViewBindings.findChildViewById(rootView, id);
      if (tvPid == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The last lookup accepts any View type, so it only fails when the id is absent, not because
      // of a type mismatch in the declared field.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null; the ConstraintLayout cast throws
      // ClassCastException if bind was given another root type.
      return new ItemObd2DataStreamLayoutBinding((ConstraintLayout) rootView, ivLock,
          linearLayout5, tvDescription, tvPid, tvValue, view);
    }
    // Example: if iv_lock, linearLayout5 and tv_description are found but tv_pid is not, id still
    // holds tv_pid, so it is named and the value and view lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
