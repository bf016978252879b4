/*
 * Holds direct references to the views of the fragment_main layout, whose root is a FrameLayout. A
 * caller inflates through either inflate overload, or binds an existing tree, and gets back a
 * binding whose thirteen child views were all found by id. bind checks the ids in a fixed order
 * and throws on the first absent one, so no partial binding is ever returned. The fields are final
 * and assigned only by the private constructor, which bind alone calls.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.draremex.porsche_project.R;

/**
 * Constructed only through bind, so every field points at a view that was found in the tree.
 */
public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ConstraintLayout buttonLayout;

  /**
   * featureBackground and garageBackground are plain Views, while homeBackground is a
   * ConstraintLayout, so only homeBackground can hold child views.
   */
  @NonNull
  public final View featureBackground;

  @NonNull
  public final ImageView featureIcon;

  @NonNull
  public final TextView featureTitle;

  @NonNull
  public final View garageBackground;

  @NonNull
  public final ImageView garageIcon;

  @NonNull
  public final TextView garageTitle;

  @NonNull
  public final ConstraintLayout homeBackground;

  @NonNull
  public final ImageView homeIcon;

  @NonNull
  public final TextView homeTitle;

  /**
   * Holds the view whose id is layout_tab, while most other ids in this layout are written in
   * camelCase.
   */
  @NonNull
  public final ConstraintLayout layoutTab;

  /**
   * Only located here; the binding sets no adapter, so the caller must supply one for pages to
   * appear.
   */
  @NonNull
  public final ViewPager2 mainViewpager;

  /**
   * Called by bind with the root and thirteen child views in this exact order; swapping same-typed
   * arguments would compile and silently mix up fields.
   */
  private FragmentMainBinding(@NonNull FrameLayout rootView, @NonNull ImageView bg,
      @NonNull ConstraintLayout buttonLayout, @NonNull View featureBackground,
      @NonNull ImageView featureIcon, @NonNull TextView featureTitle, @NonNull View garageBackground,
      @NonNull ImageView garageIcon, @NonNull TextView garageTitle,
      @NonNull ConstraintLayout homeBackground, @NonNull ImageView homeIcon,
      @NonNull TextView homeTitle, @NonNull ConstraintLayout layoutTab,
      @NonNull ViewPager2 mainViewpager) {
    this.rootView = rootView;
    this.bg = bg;
    this.buttonLayout = buttonLayout;
    this.featureBackground = featureBackground;
    this.featureIcon = featureIcon;
    this.featureTitle = featureTitle;
    this.garageBackground = garageBackground;
    this.garageIcon = garageIcon;
    this.garageTitle = garageTitle;
    this.homeBackground = homeBackground;
    this.homeIcon = homeIcon;
    this.homeTitle = homeTitle;
    this.layoutTab = layoutTab;
    this.mainViewpager = mainViewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so root stays this layout's FrameLayout;
    // addView below attaches it when asked.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, if bg and buttonLayout are found but featureBackground is not, id holds
    // R.id.featureBackground at the break, and the ten later views are never searched.
    missingId: {
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.featureBackground;
      View featureBackground = ViewBindings.findChildViewById(rootView, id);
      if (featureBackground == null) {
        break missingId;
      }

      id = R.id.featureIcon;
      ImageView featureIcon = ViewBindings.findChildViewById(rootView, id);
      if (featureIcon == null) {
        break missingId;
      }

      id = R.id.featureTitle;
      TextView featureTitle = ViewBindings.findChildViewById(rootView, id);
      if (featureTitle == null) {
        break missingId;
      }

      id = R.id.garageBackground;
      View garageBackground = ViewBindings.findChildViewById(rootView, id);
      if (garageBackground == null) {
        break missingId;
      }

      id = R.id.garageIcon;
      ImageView garageIcon = ViewBindings.findChildViewById(rootView, id);
      if (garageIcon == null) {
        break missingId;
      }

      id = R.id.garageTitle;
      TextView garageTitle = ViewBindings.findChildViewById(rootView, id);
      if (garageTitle == null) {
        break missingId;
      }

      id = R.id.homeBackground;
      ConstraintLayout homeBackground = ViewBindings.findChildViewById(rootView, id);
      if (homeBackground == null) {
        break missingId;
      }

      id = R.id.homeIcon;
      ImageView homeIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeIcon == null) {
        break missingId;
      }

      id = R.id.homeTitle;
      TextView homeTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeTitle == null) {
        break missingId;
      }

      id = R.id.layout_tab;
      ConstraintLayout layoutTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutTab == null) {
        break missingId;
      }

      id = R.id.mainViewpager;
      ViewPager2 mainViewpager = ViewBindings.findChildViewById(rootView, id);
      if (mainViewpager == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views.
      return new FragmentMainBinding((FrameLayout) rootView, bg, buttonLayout, featureBackground,
          featureIcon, featureTitle, garageBackground, garageIcon, garageTitle, homeBackground,
          homeIcon, homeTitle, layoutTab, mainViewpager);
    }
    // Converts the numeric id to its package:id/entry name, so the featureBackground example
    // yields a message ending in :id/featureBackground.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
