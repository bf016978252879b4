/*
 * Binds the obd2_vin_input_loading layout: a LottieAnimationView and a TextView under a
 * ConstraintLayout root. bind looks up the animation first and the text second, throwing with the
 * name of whichever is missing first. The root is cast rather than looked up, and stored both in
 * the private root field used by getRoot() and in the public rootView field, so the two are always
 * the same object.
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

public final class Obd2VinInputLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LottieAnimationView obd2VinInputLoading;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tips;

  private Obd2VinInputLoadingBinding(@NonNull ConstraintLayout root,
      @NonNull LottieAnimationView obd2VinInputLoading, @NonNull ConstraintLayout rootView,
      @NonNull TextView tips) {
    this.root = root;
    this.obd2VinInputLoading = obd2VinInputLoading;
    this.rootView = rootView;
    this.tips = tips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static Obd2VinInputLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Obd2VinInputLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the explicit addView does. A null parent with attachToParent
    // true throws NullPointerException there.
    View root = inflater.inflate(R.layout.obd2_vin_input_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Obd2VinInputLoadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.obd2_vin_input_loading;
      LottieAnimationView obd2VinInputLoading = ViewBindings.findChildViewById(rootView, id);
      if (obd2VinInputLoading == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A wrong root type is reported only if the animation
      // view was found, and it is reported before a missing tips view would be.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      return new Obd2VinInputLoadingBinding((ConstraintLayout) rootView, obd2VinInputLoading,
          rootView_, tips);
    }
    // id still holds the last id tried, so the message ends in id/obd2_vin_input_loading or
    // id/tips, whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
