/*
 * Binds the dialog_fenvelio_bluetooth_dialog layout to typed fields for its four required children
 * and its LinearLayout root. inflate builds the tree, attaches it to a parent only on request and
 * passes it to bind, which finds each child by id in field order and throws on the first one
 * absent.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

/**
 * Holds the views of dialog_fenvelio_bluetooth_dialog, whose root is a LinearLayout rather than a
 * ConstraintLayout.
 */
public final class DialogFenvelioBluetoothDialogBinding implements ViewBinding {
  /**
   * getRoot returns this typed as LinearLayout, so callers can use LinearLayout methods without
   * casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clDialogFragOrderOTATitle;

  /**
   * Declared as a plain View, so a widget of any type with this id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  private DialogFenvelioBluetoothDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clDialogFragOrderOTATitle, @NonNull View line,
      @NonNull RecyclerView recyclerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.clDialogFragOrderOTATitle = clDialogFragOrderOTATitle;
    this.line = line;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFenvelioBluetoothDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFenvelioBluetoothDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view equal to the layout's own root; with
    // attach true, LayoutInflater would return the parent instead. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_fenvelio_bluetooth_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFenvelioBluetoothDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.clDialogFragOrderOTATitle;
      ConstraintLayout clDialogFragOrderOTATitle = ViewBindings.findChildViewById(rootView, id);
      if (clDialogFragOrderOTATitle == null) {
        break missingId;
      }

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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast requires the inflated root to be a
      // LinearLayout.
      return new DialogFenvelioBluetoothDialogBinding((LinearLayout) rootView,
          clDialogFragOrderOTATitle, line, recyclerView, title);
    }
    // id still holds the value set just before the failed lookup, e.g. R.id.recycler_view when
    // line was found but the RecyclerView was not, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
