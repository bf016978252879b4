/*
 * Wraps the item_features_function_popup layout, exposing its LinearLayout root and the TextView
 * with ID tv_function_tips. Either inflate overload, or a direct call to bind, yields the holder.
 * bind fails with a NullPointerException naming the ID when that TextView is absent.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

public final class ItemFeaturesFunctionPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFunctionTips;

  private ItemFeaturesFunctionPopupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFunctionTips) {
    this.rootView = rootView;
    this.tvFunctionTips = tvFunctionTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturesFunctionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and leaves the view detached, so placing it in a
    // container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturesFunctionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. addView does so when attachToParent is true, which
    // then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_features_function_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturesFunctionPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tv_function_tips;
      // The search covers rootView's descendants. A view of another type under this ID throws
      // ClassCastException here.
      TextView tvFunctionTips = ViewBindings.findChildViewById(rootView, id);
      if (tvFunctionTips == null) {
        break missingId;
      }

      return new ItemFeaturesFunctionPopupBinding((LinearLayout) rootView, tvFunctionTips);
    }
    // This line is reached only when the lookup returned null, so id still holds tv_function_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
