/*
 * Binds the views of the fragment_create_feedback layout to typed, final fields so that callers
 * can reach each view without repeated lookups. Both inflate overloads inflate the layout and pass
 * its root to bind. bind looks up each required child by resource id in a fixed order and then
 * builds the instance through the private constructor. If a child is missing, the lookup stops and
 * throws an exception naming that id, so an instance exists only when every child was found. The
 * fields never change after construction.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.draremex.porsche_project.R;
import com.draremex.porsche_project.weight.TitleBarFenveLio;

public final class FragmentCreateFeedbackBinding implements ViewBinding {
  /**
   * The root of the inflated layout, returned by getRoot; bind fills it by casting the incoming
   * view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView complete;

  @NonNull
  public final TextView completeText;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView create;

  @NonNull
  public final TextView createBtn;

  /**
   * Holds the same object as rootView, because bind assigns it from the root itself instead of
   * looking up a child, so anything done through either field affects one view.
   */
  @NonNull
  public final ConstraintLayout createContainer;

  @NonNull
  public final TextView createText;

  @NonNull
  public final TextView gifted;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView line1;

  @NonNull
  public final ImageView line2;

  @NonNull
  public final ImageView response;

  @NonNull
  public final TextView responseText;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final LinearLayout selectContainer;

  /**
   * Typed as the Lottie library's animation view, so the view under R.id.time_hourglass must be of
   * that class or the assignment in bind fails with a cast error.
   */
  @NonNull
  public final LottieAnimationView timeHourglass;

  @NonNull
  public final ConstraintLayout timeHourglassContainer;

  @NonNull
  public final TextView tips;

  /**
   * A view class from the app's own weight package, looked up under R.id.title_bar.
   */
  @NonNull
  public final TitleBarFenveLio titleBar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final View view2;

  @NonNull
  public final TextView waitTime;

  @NonNull
  public final TextView waitTimeTitle;

  /**
   * Private, so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private FragmentCreateFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView complete, @NonNull TextView completeText,
      @NonNull ConstraintLayout container, @NonNull ImageView create, @NonNull TextView createBtn,
      @NonNull ConstraintLayout createContainer, @NonNull TextView createText,
      @NonNull TextView gifted, @NonNull ImageView ivImage, @NonNull ImageView line1,
      @NonNull ImageView line2, @NonNull ImageView response, @NonNull TextView responseText,
      @NonNull NestedScrollView scrollContainer, @NonNull LinearLayout selectContainer,
      @NonNull LottieAnimationView timeHourglass,
      @NonNull ConstraintLayout timeHourglassContainer, @NonNull TextView tips,
      @NonNull TitleBarFenveLio titleBar, @NonNull TextView tvContent, @NonNull View view2,
      @NonNull TextView waitTime, @NonNull TextView waitTimeTitle) {
    this.rootView = rootView;
    this.complete = complete;
    this.completeText = completeText;
    this.container = container;
    this.create = create;
    this.createBtn = createBtn;
    this.createContainer = createContainer;
    this.createText = createText;
    this.gifted = gifted;
    this.ivImage = ivImage;
    this.line1 = line1;
    this.line2 = line2;
    this.response = response;
    this.responseText = responseText;
    this.scrollContainer = scrollContainer;
    this.selectContainer = selectContainer;
    this.timeHourglass = timeHourglass;
    this.timeHourglassContainer = timeHourglassContainer;
    this.tips = tips;
    this.titleBar = titleBar;
    this.tvContent = tvContent;
    this.view2 = view2;
    this.waitTime = waitTime;
    this.waitTimeTitle = waitTimeTitle;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere; the
    // caller must add getRoot to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but always false lets the inflater build layout params that suit the parent
    // without attaching the root. Attaching is done explicitly below, only when attachToParent is
    // true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_create_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run after any attach, so if a child is missing, the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCreateFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here before searching, so after a break the variable still holds
    // the id of the view that failed.
    int id;
    // Any failed lookup breaks out of this labeled block straight to the error path. Checks run in
    // declaration order, so if both tips and wait_time are absent, only tips is reported.
    missingId: {
      id = R.id.complete;
      // findChildViewById searches the descendants of rootView, but not rootView itself, and
      // returns null when no view has the id.
      ImageView complete = ViewBindings.findChildViewById(rootView, id);
      if (complete == null) {
        break missingId;
      }

      id = R.id.complete_text;
      TextView completeText = ViewBindings.findChildViewById(rootView, id);
      if (completeText == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.create;
      ImageView create = ViewBindings.findChildViewById(rootView, id);
      if (create == null) {
        break missingId;
      }

      id = R.id.create_btn;
      TextView createBtn = ViewBindings.findChildViewById(rootView, id);
      if (createBtn == null) {
        break missingId;
      }

      // No id check is needed here because the root itself is used. If the root is not a
      // ConstraintLayout, this cast throws ClassCastException instead of the missing-view error,
      // after the first five lookups have already passed.
      ConstraintLayout createContainer = (ConstraintLayout) rootView;

      id = R.id.create_text;
      TextView createText = ViewBindings.findChildViewById(rootView, id);
      if (createText == null) {
        break missingId;
      }

      id = R.id.gifted;
      TextView gifted = ViewBindings.findChildViewById(rootView, id);
      if (gifted == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.line1;
      ImageView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      ImageView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.response;
      ImageView response = ViewBindings.findChildViewById(rootView, id);
      if (response == null) {
        break missingId;
      }

      id = R.id.response_text;
      TextView responseText = ViewBindings.findChildViewById(rootView, id);
      if (responseText == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.select_container;
      LinearLayout selectContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectContainer == null) {
        break missingId;
      }

      id = R.id.time_hourglass;
      LottieAnimationView timeHourglass = ViewBindings.findChildViewById(rootView, id);
      if (timeHourglass == null) {
        break missingId;
      }

      id = R.id.time_hourglass_container;
      ConstraintLayout timeHourglassContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeHourglassContainer == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarFenveLio titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.wait_time;
      TextView waitTime = ViewBindings.findChildViewById(rootView, id);
      if (waitTime == null) {
        break missingId;
      }

      id = R.id.wait_time_title;
      TextView waitTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (waitTimeTitle == null) {
        break missingId;
      }

      // This is reached only when all 22 lookups succeeded. The root is cast again for the
      // rootView field, giving the same object as createContainer.
      return new FragmentCreateFeedbackBinding((ConstraintLayout) rootView, complete, completeText,
          container, create, createBtn, createContainer, createText, gifted, ivImage, line1, line2,
          response, responseText, scrollContainer, selectContainer, timeHourglass,
          timeHourglassContainer, tips, titleBar, tvContent, view2, waitTime, waitTimeTitle);
    }
    // Turns the numeric id into its resource name, so the message identifies the missing view by
    // name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: a missing required view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
