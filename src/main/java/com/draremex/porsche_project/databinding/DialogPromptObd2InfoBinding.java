/*
 * Binds the dialog_prompt_obd2_info layout, exposing its seven required children and its
 * ConstraintLayout root as public final fields. Callers either inflate the layout here or bind a
 * tree they already have. bind looks each child up by ID in a fixed order and stops at the first
 * absent one, so a returned instance never holds a null field.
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

import com.draremex.porsche_project.R;

@SuppressWarnings("unchecked")
public final class DialogPromptObd2InfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout infoList;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvVin;

  /**
   * Private, so bind is the only path to an instance, and every argument has already been found.
   */
  private DialogPromptObd2InfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnContinue, @NonNull ImageView imageView2,
      @NonNull LinearLayout infoList, @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull TextView tvBrand, @NonNull TextView tvVin) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.imageView2 = imageView2;
    this.infoList = infoList;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.tvBrand = tvBrand;
    this.tvVin = tvVin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPromptObd2InfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout parameters from a container.
    // attachToParent must stay false here, since attaching would dereference the null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPromptObd2InfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given, then adds the root itself. This
    // keeps one path into bind. attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.dialog_prompt_obd2_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPromptObd2InfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_continue;
      // Lookups run in the order of the constructor arguments. A view found under the right ID but
      // of the wrong class fails at this assignment with ClassCastException, which the unchecked
      // suppression on the class relates to.
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.info_list;
      LinearLayout infoList = ViewBindings.findChildViewById(rootView, id);
      if (infoList == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // Example: if tv_brand is absent, the five earlier lookups succeed, id is left at
      // R.id.tv_brand, the block is exited, and the exception names that ID.
      id = R.id.tv_brand;
      TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_vin;
      TextView tvVin = ViewBindings.findChildViewById(rootView, id);
      if (tvVin == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout passes every lookup
      // and then throws ClassCastException.
      return new DialogPromptObd2InfoBinding((ConstraintLayout) rootView, btnContinue, imageView2,
          infoList, textView6, textView7, tvBrand, tvVin);
    }
    // Resolves the numeric ID to its package-qualified resource name so the message is readable.
    // The exception type is NullPointerException, not a custom one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
