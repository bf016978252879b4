/*
 * Binds the fragment_func_engine_jni_update layout to eight required children: a plain background
 * View, several text views, an image and a ProgressButton, all under a ConstraintLayout root.
 * inflate produces the root and hands it to bind. bind resolves the children in a fixed order,
 * stopping at the first absent one with a NullPointerException that carries its resource name.
 * Fields are final, so a binding keeps the same views for its whole life.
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

public final class FragmentFuncEngineJniUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class in the layout with id bottom_bg satisfies the lookup.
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
   * ProgressButton is a custom view class. The lookup's result is assigned to this type without an
   * explicit cast, so a view with this id but a different class fails with ClassCastException
   * rather than the missing-view error.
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
   * Assignment only; the guarantee that no argument is null comes from bind.
   */
  private FragmentFuncEngineJniUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomBg, @NonNull TextView updateDesc, @NonNull TextView updateIgnore,
      @NonNull ImageView updateImage, @NonNull ProgressButton updateProgress,
      @NonNull TextView updateSize, @NonNull TextView updateTitle, @NonNull TextView updateVersion) {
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
  public static FragmentFuncEngineJniUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root's layout_ attributes stay unapplied until the
    // caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuncEngineJniUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent because attachToRoot is false; attaching is
    // done separately, only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_func_engine_jni_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFuncEngineJniUpdateBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The order is bottom_bg, update_desc, update_ignore, update_image, update_progress,
    // update_size, update_title, update_version. If update_image and update_title are both absent,
    // update_image is reported, since it comes first.
    missingId: {
      id = R.id.bottom_bg;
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

      // Reached only when all eight lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new FragmentFuncEngineJniUpdateBinding((ConstraintLayout) rootView, bottomBg,
          updateDesc, updateIgnore, updateImage, updateProgress, updateSize, updateTitle,
          updateVersion);
    }
    // The id still holds the failed lookup at this point, and it is turned into a readable
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never hold a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
