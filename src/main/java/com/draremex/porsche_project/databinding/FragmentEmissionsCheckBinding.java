/*
 * Gives typed access to the views of the fragment_emissions_check layout. inflate builds the tree,
 * and bind checks it and wraps it. bind looks up eight required views in a fixed order and throws
 * a NullPointerException naming the first id it cannot find. The root itself is cast to
 * ConstraintLayout and exposed through getRoot; every other reference is a final field set once in
 * the private constructor.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;
import com.draremex.porsche_project.weight.TitleBarFenveLio;

public final class FragmentEmissionsCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView groupIcon;

  /**
   * A ConstraintLayout Group is itself a View with an id, so it is found like any other child.
   * Setting its visibility applies to each view it references.
   */
  @NonNull
  public final Group groupUnlock;

  @NonNull
  public final ConstraintLayout layoutSubtitle;

  @NonNull
  public final LinearLayout layoutUnlockButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBarFenveLio titleView;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvUnlock;

  /**
   * Private, so every instance is built by bind after all eight lookups succeed.
   */
  private FragmentEmissionsCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView groupIcon, @NonNull Group groupUnlock,
      @NonNull ConstraintLayout layoutSubtitle, @NonNull LinearLayout layoutUnlockButton,
      @NonNull RecyclerView recyclerView, @NonNull TitleBarFenveLio titleView,
      @NonNull TextView tvTips, @NonNull TextView tvUnlock) {
    this.rootView = rootView;
    this.groupIcon = groupIcon;
    this.groupUnlock = groupUnlock;
    this.layoutSubtitle = layoutSubtitle;
    this.layoutUnlockButton = layoutUnlockButton;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.tvTips = tvTips;
    this.tvUnlock = tvUnlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmissionsCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmissionsCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false and the root is added by hand below, so the returned value is
    // always the inflated root, which bind requires.
    View root = inflater.inflate(R.layout.fragment_emissions_check, parent, false);
    // Asking to attach with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmissionsCheckBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks to the code after this block. id still names that view, because it
    // was assigned just before the search.
    missingId: {
      id = R.id.group_icon;
      // The order of these checks decides which id is reported when several are absent. For
      // example, with both group_icon and tv_tips missing, the message names group_icon.
      ImageView groupIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupIcon == null) {
        break missingId;
      }

      id = R.id.group_unlock;
      Group groupUnlock = ViewBindings.findChildViewById(rootView, id);
      if (groupUnlock == null) {
        break missingId;
      }

      id = R.id.layout_subtitle;
      ConstraintLayout layoutSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubtitle == null) {
        break missingId;
      }

      id = R.id.layout_unlock_button;
      LinearLayout layoutUnlockButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnlockButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleBarFenveLio titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      TextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      // The cast of rootView throws a ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new FragmentEmissionsCheckBinding((ConstraintLayout) rootView, groupIcon, groupUnlock,
          layoutSubtitle, layoutUnlockButton, recyclerView, titleView, tvTips, tvUnlock);
    }
    // For example, a layout without tv_unlock is reported as
    // "com.draremex.porsche_project:id/tv_unlock".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; the lookups after it never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
