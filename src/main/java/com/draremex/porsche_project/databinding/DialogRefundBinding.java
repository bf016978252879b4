/*
 * Binds the dialog_refund layout: a title, a divider-like line view, a RecyclerView and a submit
 * button. bind looks up the four children beneath the root in order. It returns a complete
 * immutable instance or throws NullPointerException naming the first missing ID. The inflate
 * overloads create the tree and always finish by calling bind.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

@SuppressWarnings("unchecked")
public final class DialogRefundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so whatever view class holds this ID is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances exist only through bind, with all four children found.
   */
  private DialogRefundBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull RecyclerView recyclerView, @NonNull TextView submitBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.line = line;
    this.recyclerView = recyclerView;
    this.submitBtn = submitBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRefundBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added with addView only when requested. A null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.dialog_refund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRefundBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Searches beneath rootView, not rootView itself, so the root's own ID cannot satisfy any of
      // these lookups.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, after the four lookups, so a root of another
      // class throws ClassCastException at this point.
      return new DialogRefundBinding((ConstraintLayout) rootView, line, recyclerView, submitBtn,
          title);
    }
    // id still holds the last lookup attempted. For example, with only title missing, it equals
    // R.id.title when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
