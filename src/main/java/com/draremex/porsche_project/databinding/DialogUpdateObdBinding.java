/*
 * Binds the views of the dialog_update_obd layout to typed fields, so callers reach its title,
 * tips texts, update text, divider and Lottie animation without their own lookups. Either inflate
 * overload creates the layout and passes its root to bind. bind looks up each required child by id
 * in a fixed order and builds the binding only when every one is found. If a child is absent, bind
 * stops and throws a NullPointerException naming that id, so the layout and this class must keep
 * the same ids.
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

import com.airbnb.lottie.LottieAnimationView;
import com.draremex.porsche_project.R;

public final class DialogUpdateObdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clDialogFragOrderOTATitle;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tips;

  @NonNull
  public final LinearLayout tipsContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView update;

  @NonNull
  public final LottieAnimationView updateAnimation;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private DialogUpdateObdBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clDialogFragOrderOTATitle, @NonNull View line,
      @NonNull TextView tips, @NonNull LinearLayout tipsContainer, @NonNull TextView title,
      @NonNull TextView update, @NonNull LottieAnimationView updateAnimation) {
    this.rootView = rootView;
    this.clDialogFragOrderOTATitle = clDialogFragOrderOTATitle;
    this.line = line;
    this.tips = tips;
    this.tipsContainer = tipsContainer;
    this.title = title;
    this.update = update;
    this.updateAnimation = updateAnimation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateObdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateObdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, while a
    // non-null parent still supplies layout parameters; the addView below then attaches the root
    // only when asked.
    View root = inflater.inflate(R.layout.dialog_update_obd, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateObdBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.clDialogFragOrderOTATitle;
      ConstraintLayout clDialogFragOrderOTATitle = ViewBindings.findChildViewById(rootView, id);
      if (clDialogFragOrderOTATitle == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tips_container;
      LinearLayout tipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipsContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.update;
      TextView update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      id = R.id.update_animation;
      LottieAnimationView updateAnimation = ViewBindings.findChildViewById(rootView, id);
      if (updateAnimation == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose top element is another view type fails
      // here with a ClassCastException.
      return new DialogUpdateObdBinding((LinearLayout) rootView, clDialogFragOrderOTATitle, line,
          tips, tipsContainer, title, update, updateAnimation);
    }
    // Turns the numeric id into its full resource name, so the message reads "Missing required
    // view with ID: <package>:id/tips" when tips was the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
