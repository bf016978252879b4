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

import com.draremex.porsche_project.R;

/**
 * Binds the road trip layout. It needs only textView34 under its ConstraintLayout root.
 */
public final class FragmentFuncEngineJniFenvelioRoadTripBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView34;

  private FragmentFuncEngineJniFenvelioRoadTripBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView34) {
    this.rootView = rootView;
    this.textView34 = textView34;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFuncEngineJniFenvelioRoadTripBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id on the missing view, so the exception can give its resource name.
    missingId: {
      id = R.id.textView34;
      TextView textView34 = ViewBindings.findChildViewById(rootView, id);
      if (textView34 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new FragmentFuncEngineJniFenvelioRoadTripBinding((ConstraintLayout) rootView,
          textView34);
    }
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
  public static @NonNull FragmentFuncEngineJniFenvelioRoadTripBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the root itself is returned. The addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_func_engine_jni_fenvelio_road_trip, parent, false);
    if (attachToParent) {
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
  public static @NonNull FragmentFuncEngineJniFenvelioRoadTripBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
