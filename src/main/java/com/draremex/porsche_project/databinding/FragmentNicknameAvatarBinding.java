/*
 * Binds a layout whose root is a FrameLayout, unlike the ConstraintLayout-rooted bindings beside
 * it, and exposes seven required children including a ShapeableImageView, an EditText and a nested
 * FrameLayout. inflate creates the tree, and bind checks each id in order, throwing with the
 * resource name of the first missing one. getRoot and the root cast in bind both use FrameLayout,
 * so any other root type makes bind throw ClassCastException.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentNicknameAvatarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView continues;

  @NonNull
  public final FrameLayout continuesContainer;

  /**
   * The layout must declare this class, or a subclass of it, for the assignment in bind to
   * succeed.
   */
  @NonNull
  public final ShapeableImageView iconAvatar;

  @NonNull
  public final EditText nickname;

  @NonNull
  public final TextView nicknameTitle;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final TextView title;

  private FragmentNicknameAvatarBinding(@NonNull FrameLayout rootView,
      @NonNull TextView continues, @NonNull FrameLayout continuesContainer,
      @NonNull ShapeableImageView iconAvatar, @NonNull EditText nickname,
      @NonNull TextView nicknameTitle, @NonNull ImageView photo, @NonNull TextView title) {
    this.rootView = rootView;
    this.continues = continues;
    this.continuesContainer = continuesContainer;
    this.iconAvatar = iconAvatar;
    this.nickname = nickname;
    this.nicknameTitle = nicknameTitle;
    this.photo = photo;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNicknameAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; the returned root has no parent until the caller
    // adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNicknameAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the result is this layout's FrameLayout root. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_nickname_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNicknameAvatarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The seven lookups run in order, and a break from any of them skips the constructor call. id
    // still holds that lookup's value, for example R.id.icon_avatar when continues and
    // continues_container were found.
    missingId: {
      id = R.id.continues;
      TextView continues = ViewBindings.findChildViewById(rootView, id);
      if (continues == null) {
        break missingId;
      }

      id = R.id.continues_container;
      FrameLayout continuesContainer = ViewBindings.findChildViewById(rootView, id);
      if (continuesContainer == null) {
        break missingId;
      }

      id = R.id.icon_avatar;
      ShapeableImageView iconAvatar = ViewBindings.findChildViewById(rootView, id);
      if (iconAvatar == null) {
        break missingId;
      }

      id = R.id.nickname;
      EditText nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.nickname_title;
      TextView nicknameTitle = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTitle == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentNicknameAvatarBinding((FrameLayout) rootView, continues,
          continuesContainer, iconAvatar, nickname, nicknameTitle, photo, title);
    }
    // Reached only by break, never after a successful return; the NullPointerException carries the
    // package:id/name of the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
