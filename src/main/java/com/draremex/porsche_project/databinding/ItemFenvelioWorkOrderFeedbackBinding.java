/*
 * Keeps the text views and one Lottie animation view of a list-item layout in final fields beside
 * the ConstraintLayout root. Both inflate overloads end in bind, which resolves five children in
 * order and calls the private constructor, or throws with the resource name of the first id that
 * resolved to nothing.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.draremex.porsche_project.R;

/**
 * Holds the views of the item_fenvelio_work_order_feedback layout. Every field is non-null once
 * bind returns.
 */
public final class ItemFenvelioWorkOrderFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView flag;

  @NonNull
  public final TextView time;

  /**
   * Resolved like the text views, so the item cannot be bound without this animation view present.
   */
  @NonNull
  public final LottieAnimationView timeHourglass;

  @NonNull
  public final TextView title;

  /**
   * Four of the six parameters are TextView, so the argument order at the call in bind is what
   * ties each view to its field.
   */
  private ItemFenvelioWorkOrderFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView content, @NonNull TextView flag, @NonNull TextView time,
      @NonNull LottieAnimationView timeHourglass, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.flag = flag;
    this.time = time;
    this.timeHourglass = timeHourglass;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFenvelioWorkOrderFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFenvelioWorkOrderFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and, only when asked, added to parent by addView, which then
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_fenvelio_work_order_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFenvelioWorkOrderFeedbackBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // content is tried first, so it is the id reported whenever it is absent, whatever else is
      // also missing.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.flag;
      TextView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.time_hourglass;
      LottieAnimationView timeHourglass = ViewBindings.findChildViewById(rootView, id);
      if (timeHourglass == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemFenvelioWorkOrderFeedbackBinding((ConstraintLayout) rootView, content, flag,
          time, timeHourglass, title);
    }
    // For a missing time view this gives com.draremex.porsche_project:id/time, and the exception
    // message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
