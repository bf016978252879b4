/*
 * Turns the fragment_setup layout into typed view fields. inflate builds the tree from the layout
 * resource, may attach it to a parent, and then hands the root to bind. bind looks up nine
 * required children by ID and stores them, together with the root ConstraintLayout, in final
 * fields of a new instance. Callers may also call bind directly on a tree inflated elsewhere. A
 * missing child stops bind with an exception naming that child's resource, so a binding either
 * holds every view or is not returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;
import com.draremex.porsche_project.weight.ProfileItemView;
import com.draremex.porsche_project.weight.TitleBarFenveLio;

public final class FragmentSetupBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, while each child view is a public final field set once in the
   * constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final LinearLayout infoLayout1;

  @NonNull
  public final LinearLayout infoLayout2;

  @NonNull
  public final ProfileItemView itemDeleteAccount;

  @NonNull
  public final ProfileItemView itemEmail;

  @NonNull
  public final ProfileItemView itemHead;

  @NonNull
  public final ProfileItemView itemNickname;

  @NonNull
  public final ProfileItemView itemPassword;

  @NonNull
  public final TitleBarFenveLio titleBar;

  /**
   * Private, so instances come only from bind, which has already found every argument.
   */
  private FragmentSetupBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnLogout,
      @NonNull LinearLayout infoLayout1, @NonNull LinearLayout infoLayout2,
      @NonNull ProfileItemView itemDeleteAccount, @NonNull ProfileItemView itemEmail,
      @NonNull ProfileItemView itemHead, @NonNull ProfileItemView itemNickname,
      @NonNull ProfileItemView itemPassword, @NonNull TitleBarFenveLio titleBar) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.infoLayout1 = infoLayout1;
    this.infoLayout2 = infoLayout2;
    this.itemDeleteAccount = itemDeleteAccount;
    this.itemEmail = itemEmail;
    this.itemHead = itemHead;
    this.itemNickname = itemNickname;
    this.itemPassword = itemPassword;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root, and the caller must add
    // the root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that match its type.
    // attachToRoot stays false, and attaching is done by addView below.
    View root = inflater.inflate(R.layout.fragment_setup, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its resource ID in id before searching, so a null result breaks out with id
    // still naming the failed view, and later lookups never run. For example, if item_email is
    // absent, four lookups succeed, the fifth breaks, and the exception names item_email.
    missingId: {
      id = R.id.btn_logout;
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.info_layout_1;
      LinearLayout infoLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout1 == null) {
        break missingId;
      }

      id = R.id.info_layout_2;
      LinearLayout infoLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout2 == null) {
        break missingId;
      }

      id = R.id.item_delete_account;
      ProfileItemView itemDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (itemDeleteAccount == null) {
        break missingId;
      }

      id = R.id.item_email;
      ProfileItemView itemEmail = ViewBindings.findChildViewById(rootView, id);
      if (itemEmail == null) {
        break missingId;
      }

      id = R.id.item_head;
      ProfileItemView itemHead = ViewBindings.findChildViewById(rootView, id);
      if (itemHead == null) {
        break missingId;
      }

      id = R.id.item_nickname;
      ProfileItemView itemNickname = ViewBindings.findChildViewById(rootView, id);
      if (itemNickname == null) {
        break missingId;
      }

      id = R.id.item_password;
      ProfileItemView itemPassword = ViewBindings.findChildViewById(rootView, id);
      if (itemPassword == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarFenveLio titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // A layout root that is not a ConstraintLayout throws ClassCastException here, after all
      // nine lookups succeed.
      return new FragmentSetupBinding((ConstraintLayout) rootView, btnLogout, infoLayout1,
          infoLayout2, itemDeleteAccount, itemEmail, itemHead, itemNickname, itemPassword, titleBar);
    }
    // The message carries the resource name, such as "com.draremex.porsche_project:id/btn_logout",
    // instead of the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, that is, when a required child was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
