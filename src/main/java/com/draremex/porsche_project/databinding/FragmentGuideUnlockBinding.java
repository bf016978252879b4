/*
 * Wraps the fragment_guide_unlock layout in one object holding typed references to its seven named
 * children and its ConstraintLayout root. Both inflate methods hand the inflated root to bind,
 * which looks each child up in a fixed order and constructs the object only after every lookup has
 * succeeded. A failed lookup throws a NullPointerException that names the first missing id, so a
 * returned binding never has a null field.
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

import cn.selranix.youshengpad2.ui.topview.UINewTopView;

import com.draremex.porsche_project.R;

public final class FragmentGuideUnlockBinding implements ViewBinding {
  /**
   * The root given to bind, cast to ConstraintLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnUpgrade;

  @NonNull
  public final ImageView datastreamImg;

  @NonNull
  public final TextView datastreamTips;

  /**
   * Typed as ImageView despite its name, so the view at R.id.textView10 must be an ImageView or a
   * subclass, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final ImageView textView10;

  @NonNull
  public final TextView tips;

  @NonNull
  public final UINewTopView topView;

  @NonNull
  public final ConstraintLayout viewContent;

  /**
   * Private; bind calls it only after all seven lookups have returned non-null views.
   */
  private FragmentGuideUnlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnUpgrade, @NonNull ImageView datastreamImg,
      @NonNull TextView datastreamTips, @NonNull ImageView textView10, @NonNull TextView tips,
      @NonNull UINewTopView topView, @NonNull ConstraintLayout viewContent) {
    this.rootView = rootView;
    this.btnUpgrade = btnUpgrade;
    this.datastreamImg = datastreamImg;
    this.datastreamTips = datastreamTips;
    this.textView10 = textView10;
    this.tips = tips;
    this.topView = topView;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no container to resolve against and
    // nothing is attached, so the caller must place getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that the inflated root is returned instead of the parent; a
    // non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_guide_unlock, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideUnlockBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checks stop at the first miss: if btn_upgrade and datastream_img are found but
      // datastream_tips is not, id holds R.id.datastream_tips at the break and the error names
      // only that view.
      id = R.id.btn_upgrade;
      TextView btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.datastream_img;
      ImageView datastreamImg = ViewBindings.findChildViewById(rootView, id);
      if (datastreamImg == null) {
        break missingId;
      }

      id = R.id.datastream_tips;
      TextView datastreamTips = ViewBindings.findChildViewById(rootView, id);
      if (datastreamTips == null) {
        break missingId;
      }

      id = R.id.textView10;
      ImageView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.top_view;
      UINewTopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.view_content;
      ConstraintLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // Succeeds only if the root itself is a ConstraintLayout; any other root type throws a
      // ClassCastException here.
      return new FragmentGuideUnlockBinding((ConstraintLayout) rootView, btnUpgrade, datastreamImg,
          datastreamTips, textView10, tips, topView, viewContent);
    }
    // Resolves the int in id to its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
