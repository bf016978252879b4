/*
 * Binds fragment_update: a background view, an image, several text fields and a ProgressButton,
 * each exposed as a typed field. inflate creates the tree from that layout and passes it to bind.
 * bind looks up the eight ids in order and builds the instance only once all of them are found. It
 * throws on the first missing id, and no partially filled binding is ever returned.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selranix.youshengpad2.common.view.ProgressButton;

import com.draremex.porsche_project.R;

/**
 * All fields are final and non-null after construction. A new binding is needed for each inflated
 * tree.
 */
public final class FragmentUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under bottom_bg satisfies the lookup.
   */
  @NonNull
  public final View bottomBg;

  @NonNull
  public final TextView updateDesc;

  @NonNull
  public final TextView updateIgnore;

  @NonNull
  public final ImageView updateImage;

  /**
   * Must be a ProgressButton in the layout, or the lookup assignment throws ClassCastException.
   */
  @NonNull
  public final ProgressButton updateProgress;

  @NonNull
  public final TextView updateSize;

  @NonNull
  public final TextView updateTitle;

  @NonNull
  public final TextView updateVersion;

  /**
   * Receives the root already cast by bind. It is never called with null, because bind returns
   * before this call on any missing view.
   */
  private FragmentUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomBg,
      @NonNull TextView updateDesc, @NonNull TextView updateIgnore,
      @NonNull ImageView updateImage, @NonNull ProgressButton updateProgress,
      @NonNull TextView updateSize, @NonNull TextView updateTitle,
      @NonNull TextView updateVersion) {
    this.rootView = rootView;
    this.bottomBg = bottomBg;
    this.updateDesc = updateDesc;
    this.updateIgnore = updateIgnore;
    this.updateImage = updateImage;
    this.updateProgress = updateProgress;
    this.updateSize = updateSize;
    this.updateTitle = updateTitle;
    this.updateVersion = updateVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is left to the explicit branch below,
    // since attach is false.
    View root = inflater.inflate(R.layout.fragment_update, parent, false);
    // True here needs a non-null parent, because addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing-view exception leaves the root already in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Setting id before every lookup means the failure path always sees the id that was absent.
    // Ids after the first failure are never looked up.
    missingId: {
      id = R.id.bottom_bg;
      // Searches the descendants of rootView only. A null result means this id is absent under the
      // root.
      View bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.update_desc;
      TextView updateDesc = ViewBindings.findChildViewById(rootView, id);
      if (updateDesc == null) {
        break missingId;
      }

      id = R.id.update_ignore;
      TextView updateIgnore = ViewBindings.findChildViewById(rootView, id);
      if (updateIgnore == null) {
        break missingId;
      }

      id = R.id.update_image;
      ImageView updateImage = ViewBindings.findChildViewById(rootView, id);
      if (updateImage == null) {
        break missingId;
      }

      id = R.id.update_progress;
      ProgressButton updateProgress = ViewBindings.findChildViewById(rootView, id);
      if (updateProgress == null) {
        break missingId;
      }

      id = R.id.update_size;
      TextView updateSize = ViewBindings.findChildViewById(rootView, id);
      if (updateSize == null) {
        break missingId;
      }

      id = R.id.update_title;
      TextView updateTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateTitle == null) {
        break missingId;
      }

      id = R.id.update_version;
      TextView updateVersion = ViewBindings.findChildViewById(rootView, id);
      if (updateVersion == null) {
        break missingId;
      }

      // Runs only when all eight views were found. It requires the layout's top element to be a
      // ConstraintLayout.
      return new FragmentUpdateBinding((ConstraintLayout) rootView, bottomBg, updateDesc,
          updateIgnore, updateImage, updateProgress, updateSize, updateTitle, updateVersion);
    }
    // For example, if update_size is missing, id equals R.id.update_size and the message names it
    // as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
