/*
 * Holds the three text views of a scan-result item, tvAddr, tvName and tvRssi, under a
 * RelativeLayout root. Every instance comes from bind, reached directly or through inflate. bind
 * looks up all three by id and refuses to build the object if any is missing.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

public final class ItemScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvAddr;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRssi;

  /**
   * Private and does no checks itself; bind guarantees the non-null arguments.
   */
  private ItemScanBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvAddr,
      @NonNull TextView tvName, @NonNull TextView tvRssi) {
    this.rootView = rootView;
    this.tvAddr = tvAddr;
    this.tvName = tvName;
    this.tvRssi = tvRssi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false for attachToRoot returns the row root itself, which bind
    // requires.
    View root = inflater.inflate(R.layout.item_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScanBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // These ids use camel case, unlike the other item layouts here, and must match the ids in
      // item_scan exactly or the lookup returns null.
      id = R.id.tvAddr;
      TextView tvAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvAddr == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRssi;
      TextView tvRssi = ViewBindings.findChildViewById(rootView, id);
      if (tvRssi == null) {
        break missingId;
      }

      // The root cast assumes item_scan's outermost element is a RelativeLayout.
      return new ItemScanBinding((RelativeLayout) rootView, tvAddr, tvName, tvRssi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
