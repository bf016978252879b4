/*
 * Binds the item_backup_ecu layout to typed fields. inflate builds the view tree and hands its
 * root to bind. bind looks up the container, ecu_name, progress and select_img ids beneath that
 * root, then either builds the binding or throws. The constructor is private and only bind calls
 * it, so any binding that exists holds four non-null child views plus the LinearLayout root.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

public final class ItemBackupEcuBinding implements ViewBinding {
  /**
   * Outermost view of the inflated layout, returned by getRoot; every child field below is found
   * beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView ecuName;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView selectImg;

  private ItemBackupEcuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView ecuName, @NonNull ProgressBar progress, @NonNull ImageView selectImg) {
    this.rootView = rootView;
    this.container = container;
    this.ecuName = ecuName;
    this.progress = progress;
    this.selectImg = selectImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBackupEcuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's XML
    // layout_width and layout_height are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBackupEcuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. Attaching is done by hand on the next lines, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_backup_ecu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBackupEcuBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ecu_name;
      TextView ecuName = ViewBindings.findChildViewById(rootView, id);
      if (ecuName == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.select_img;
      ImageView selectImg = ViewBindings.findChildViewById(rootView, id);
      if (selectImg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemBackupEcuBinding((LinearLayout) rootView, container, ecuName, progress,
          selectImg);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null. For
    // example, if ecu_name and select_img are both absent, only ecu_name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
