/*
 * Inflates or wraps the fragment_fenvelio_help_and_feedback layout and exposes its root
 * ConstraintLayout with six child views, among them a RecyclerView and a TitleBarFenveLio. Both
 * inflate overloads pass their root to bind, which is the only caller of the private constructor.
 * bind checks six ids in order and throws on the first missing one, naming it by resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;
import com.draremex.porsche_project.weight.TitleBarFenveLio;

/**
 * Holds the views of R.layout.fragment_fenvelio_help_and_feedback. bind either fills every field
 * or throws, so no field is ever null.
 */
public final class FragmentFenvelioHelpAndFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addFeedback;

  /**
   * Looked up by the id imageView4 and typed ImageView, so that view must be an ImageView or the
   * assignment in bind throws.
   */
  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final RecyclerView recyclerApp;

  @NonNull
  public final TextView title;

  @NonNull
  public final TitleBarFenveLio titleBar;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Called only from bind once all six children are found; the references are stored unchanged.
   */
  private FragmentFenvelioHelpAndFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addFeedback, @NonNull ImageView imageView4,
      @NonNull RecyclerView recyclerApp, @NonNull TextView title,
      @NonNull TitleBarFenveLio titleBar, @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.addFeedback = addFeedback;
    this.imageView4 = imageView4;
    this.recyclerApp = recyclerApp;
    this.title = title;
    this.titleBar = titleBar;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFenvelioHelpAndFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFenvelioHelpAndFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false yields parent-suited layout params without attaching; the
    // manual addView then requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_fenvelio_help_and_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFenvelioHelpAndFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Leaving this block means a lookup failed and id names that view. For example, if only
    // recycler_app is absent, add_feedback and imageView4 succeed and id is left at
    // R.id.recycler_app, so title and the rest are not searched.
    missingId: {
      id = R.id.add_feedback;
      ImageView addFeedback = ViewBindings.findChildViewById(rootView, id);
      if (addFeedback == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.recycler_app;
      RecyclerView recyclerApp = ViewBindings.findChildViewById(rootView, id);
      if (recyclerApp == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarFenveLio titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root cast is checked only at run time, so a root that is not a ConstraintLayout throws
      // ClassCastException here even after all six children were found.
      return new FragmentFenvelioHelpAndFeedbackBinding((ConstraintLayout) rootView, addFeedback,
          imageView4, recyclerApp, title, titleBar, titleLayout);
    }
    // Turns the last id tried into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
