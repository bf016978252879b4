/*
 * Wraps the fragment_create_feedback_fenvelio layout in an object whose final fields point
 * straight at its views, so callers need no findViewById lookups of their own. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up each id in a fixed order
 * and either builds the object through the private constructor or throws. Every field is set once
 * in the constructor, so an instance stays tied to the one view tree it was bound to.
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

/**
 * Typed references to every view this class needs from the fragment_create_feedback_fenvelio
 * layout. All fields are non-null because bind() builds an instance only after each required view
 * has been found.
 */
public final class FragmentCreateFeedbackFenvelioBinding implements ViewBinding {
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
   * Holds the same object as rootView: bind() casts the root to fill this field and does not
   * search for a child with the create_container id.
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

  @NonNull
  public final LottieAnimationView timeHourglass;

  @NonNull
  public final ConstraintLayout timeHourglassContainer;

  @NonNull
  public final TextView tips;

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
   * Only bind() calls this, and it passes a found view for every argument. Many neighbouring
   * parameters share a type, so swapping two TextView arguments would still compile; the order
   * here must match the call in bind().
   */
  private FragmentCreateFeedbackFenvelioBinding(@NonNull ConstraintLayout rootView,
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
   * Narrows the View return type of ViewBinding to ConstraintLayout. bind() has already cast the
   * root to that type, so a root of another class never gets this far.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the root gets no layout params from a container, and the
   * caller must add getRoot() wherever it belongs.
   */
  @NonNull
  public static FragmentCreateFeedbackFenvelioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly. In every case the returned binding describes the layout's own root, not the parent.
   */
  @NonNull
  public static FragmentCreateFeedbackFenvelioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build layout params from it
    // while returning the layout's root. The attaching is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_create_feedback_fenvelio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout holding these ids, including one inflated
   * elsewhere. Each lookup searches beneath rootView, and the result is cast to the variable's
   * type. A view with the right id but the wrong class therefore fails with ClassCastException
   * rather than taking the missing-view path.
   */
  @NonNull
  public static FragmentCreateFeedbackFenvelioBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was not found.
    int id;
    // A break skips the return and falls through to the throw after this block. Only the first
    // missing id in lookup order is reported. For example, if both tips and wait_time are absent,
    // the message names tips, because tips is checked earlier.
    missingId: {
      id = R.id.complete;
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

      // create_container is taken to be the root itself, with no child lookup. This cast throws
      // ClassCastException if the root is any other type, before the remaining ids are checked.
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

      // The root cast here cannot fail, since the same cast already succeeded when createContainer
      // was filled.
      return new FragmentCreateFeedbackFenvelioBinding((ConstraintLayout) rootView, complete,
          completeText, container, create, createBtn, createContainer, createText, gifted, ivImage,
          line1, line2, response, responseText, scrollContainer, selectContainer, timeHourglass,
          timeHourglassContainer, tips, titleBar, tvContent, view2, waitTime, waitTimeTitle);
    }
    // getResourceName turns the int id into its package:type/entry form, so the
    // NullPointerException message names the missing id in a form that can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
