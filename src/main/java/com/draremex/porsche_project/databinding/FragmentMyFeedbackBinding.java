/*
 * Binds a ConstraintLayout-rooted layout holding a ViewPager2, a LinearLayout, an ImageView, two
 * TextViews and a TitleBarFenveLio. inflate builds that tree, and bind resolves the six children
 * in a fixed order, throwing at the first missing id, so a returned binding never has a null
 * field. The fields are final and set once in the constructor, so they keep pointing at the views
 * of the tree bind received.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.draremex.porsche_project.R;
import com.draremex.porsche_project.weight.TitleBarFenveLio;

public final class FragmentMyFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView close;

  @NonNull
  public final ImageView createFeedback;

  @NonNull
  public final ViewPager2 mainViewpager;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final TitleBarFenveLio titleBar;

  @NonNull
  public final TextView underReview;

  private FragmentMyFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull TextView close,
      @NonNull ImageView createFeedback, @NonNull ViewPager2 mainViewpager,
      @NonNull LinearLayout tabContainer, @NonNull TitleBarFenveLio titleBar,
      @NonNull TextView underReview) {
    this.rootView = rootView;
    this.close = close;
    this.createFeedback = createFeedback;
    this.mainViewpager = mainViewpager;
    this.tabContainer = tabContainer;
    this.titleBar = titleBar;
    this.underReview = underReview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root, with no parent for LayoutParams and no addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflater returns the layout root itself, which bind
    // casts. Attaching here would instead return parent, and that cast could fail.
    View root = inflater.inflate(R.layout.fragment_my_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block acts as a jump target: every break goes to the error path below with id
    // naming the first view not found, such as R.id.create_feedback when only close was found.
    missingId: {
      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.create_feedback;
      ImageView createFeedback = ViewBindings.findChildViewById(rootView, id);
      if (createFeedback == null) {
        break missingId;
      }

      id = R.id.mainViewpager;
      ViewPager2 mainViewpager = ViewBindings.findChildViewById(rootView, id);
      if (mainViewpager == null) {
        break missingId;
      }

      id = R.id.tab_container;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarFenveLio titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.under_review;
      TextView underReview = ViewBindings.findChildViewById(rootView, id);
      if (underReview == null) {
        break missingId;
      }

      // The cast is checked only at runtime; a layout whose root is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentMyFeedbackBinding((ConstraintLayout) rootView, close, createFeedback,
          mainViewpager, tabContainer, titleBar, underReview);
    }
    // getResourceName yields package:id/entry, so the message shows the id's name rather than the
    // raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
