/*
 * Holds the one text view of an info item together with its LinearLayout root. bind performs a
 * single id lookup and either builds the holder or throws naming that id.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

/**
 * Holds the single text view of the item_fenvelio_unconnect_info layout, whose root must be a
 * LinearLayout.
 */
public final class ItemFenvelioUnconnectInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemTx;

  private ItemFenvelioUnconnectInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemTx) {
    this.rootView = rootView;
    this.itemTx = itemTx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFenvelioUnconnectInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the inflated root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFenvelioUnconnectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_fenvelio_unconnect_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFenvelioUnconnectInfoBinding bind(@NonNull View rootView) {
    // Looks up the required child; if missing, it is reported by its id.
    int id;
    missingId: {
      id = R.id.item_tx;
      TextView itemTx = ViewBindings.findChildViewById(rootView, id);
      if (itemTx == null) {
        break missingId;
      }

      // Casting only after the lookup means a missing item_tx is reported even when the root has
      // the wrong type.
      return new ItemFenvelioUnconnectInfoBinding((LinearLayout) rootView, itemTx);
    }
    // Only one id can fail, so the message always names item_tx.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
