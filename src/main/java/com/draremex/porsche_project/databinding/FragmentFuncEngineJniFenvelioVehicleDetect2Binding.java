/*
 * Holds typed references to the root ConstraintLayout and ten child views of a vehicle-detection
 * screen layout, one of them a Lottie animation view. Both inflate overloads inflate the layout
 * without attaching it, optionally add it to a parent, then pass the root to bind. bind resolves
 * each child by ID and fails fast when one is absent. Fields are final and are assigned once in
 * the private constructor.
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

import com.airbnb.lottie.LottieAnimationView;
import com.draremex.porsche_project.R;

public final class FragmentFuncEngineJniFenvelioVehicleDetect2Binding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind was called with, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child ConstraintLayout distinct from rootView; findChildViewById searches only the root's
   * children, so the root itself never satisfies this lookup.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageView25;

  @NonNull
  public final ImageView imageView26;

  @NonNull
  public final ImageView imageView27;

  @NonNull
  public final LottieAnimationView lottieAnimationView2;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvProgress;

  /**
   * Only bind calls this, after every argument has been found.
   */
  private FragmentFuncEngineJniFenvelioVehicleDetect2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView25,
      @NonNull ImageView imageView26, @NonNull ImageView imageView27,
      @NonNull LottieAnimationView lottieAnimationView2, @NonNull TextView textView22,
      @NonNull TextView textView23, @NonNull TextView textView24, @NonNull TextView tvContent,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.imageView25 = imageView25;
    this.imageView26 = imageView26;
    this.imageView27 = imageView27;
    this.lottieAnimationView2 = lottieAnimationView2;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.tvContent = tvContent;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Runs ten lookups in a fixed order; the first null breaks out of the labeled block and skips
   * construction.
   */
  @NonNull
  public static FragmentFuncEngineJniFenvelioVehicleDetect2Binding bind(@NonNull View rootView) {
    // Kept outside the block so the failing ID survives the break.
    int id;
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.imageView25;
      ImageView imageView25 = ViewBindings.findChildViewById(rootView, id);
      if (imageView25 == null) {
        break missingId;
      }

      id = R.id.imageView26;
      ImageView imageView26 = ViewBindings.findChildViewById(rootView, id);
      if (imageView26 == null) {
        break missingId;
      }

      id = R.id.imageView27;
      ImageView imageView27 = ViewBindings.findChildViewById(rootView, id);
      if (imageView27 == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView2;
      // Resolves the animation view the same way as the plain views; a view of another type under
      // this ID fails with ClassCastException instead of reaching the missing-view path.
      LottieAnimationView lottieAnimationView2 = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView2 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new FragmentFuncEngineJniFenvelioVehicleDetect2Binding((ConstraintLayout) rootView,
          constraintLayout, imageView25, imageView26, imageView27, lottieAnimationView2, textView22,
          textView23, textView24, tvContent, tvProgress);
    }
    // Example: if imageView25 and imageView26 resolve but imageView27 is absent, id equals
    // R.id.imageView27 here and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates the layout and binds its views.
   *
   * @param inflater the layout inflater to be used for the inflation
   * @param parent the parent used for the layout parameters of the inflated view
   * @param attachToParent if {@code true}, the inflated view is added to {@code parent}
   * @return a new instance of this binding
   */
  public static @NonNull FragmentFuncEngineJniFenvelioVehicleDetect2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself, while parent still supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_func_engine_jni_fenvelio_vehicle_detect_2, parent, false);
    if (attachToParent) {
      // Added before bind, so the view stays in the parent even when bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates the layout without a parent and binds its views.
   *
   * @param inflater the layout inflater to be used for the inflation
   * @return a new instance of this binding
   */
  public static @NonNull FragmentFuncEngineJniFenvelioVehicleDetect2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }
}
