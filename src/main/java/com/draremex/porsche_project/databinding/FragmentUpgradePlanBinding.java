/*
 * Binds the upgrade-plan fragment layout to typed view references. The inflate overloads build the
 * view tree and pass its root to bind, which looks up five required children by resource ID and
 * hands them to the private constructor. Every field is final and set once, so an instance exists
 * only when all five views were found. Otherwise bind throws, naming the first absent ID.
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

import com.draremex.porsche_project.R;
import com.draremex.porsche_project.weight.TitleBar;

public final class FragmentUpgradePlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final TextView btnUpgrade;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvPrice;

  private FragmentUpgradePlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomView, @NonNull TextView btnUpgrade,
      @NonNull ImageView ivTopBg, @NonNull TitleBar titleBar, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.btnUpgrade = btnUpgrade;
    this.ivTopBg = ivTopBg;
    this.titleBar = titleBar;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpgradePlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpgradePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, but a non-null parent still lets it create matching layout
    // params. Attaching is done by hand below, so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_upgrade_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpgradePlanBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      id = R.id.bottom_view;
      ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.btn_upgrade;
      TextView btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so each constructor argument is
      // non-null.
      return new FragmentUpgradePlanBinding((ConstraintLayout) rootView, bottomView, btnUpgrade,
          ivTopBg, titleBar, tvPrice);
    }
    // Example: if btn_upgrade is absent, the block exits with id equal to R.id.btn_upgrade, and
    // the message ends with that ID's full package:id/btn_upgrade resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
