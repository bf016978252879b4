/*
 * Binds the feedback_layout_car_adapter_email_input layout to typed fields: three MyEditText
 * inputs, each paired with a title TextView, under a LinearLayout root. inflate creates the layout
 * and passes its root to bind. bind finds six child ids in a fixed order and builds the binding
 * only when all are present. Otherwise it throws a NullPointerException naming the first missing
 * id. The root is also exposed as resolvedContainer, so that field and getRoot return the same
 * LinearLayout.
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
import com.draremex.porsche_project.weight.MyEditText;

public final class FeedbackLayoutCarAdapterEmailInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyEditText etAdapter;

  @NonNull
  public final MyEditText etCar;

  @NonNull
  public final MyEditText etEmail;

  /**
   * Not looked up by id: bind sets it to the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout resolvedContainer;

  @NonNull
  public final TextView tvTitleAdapter;

  @NonNull
  public final TextView tvTitleCar;

  @NonNull
  public final TextView tvTitleEmail;

  /**
   * Private; instances are created only by bind once every required input and title is found.
   */
  private FeedbackLayoutCarAdapterEmailInputBinding(@NonNull LinearLayout rootView,
      @NonNull MyEditText etAdapter, @NonNull MyEditText etCar, @NonNull MyEditText etEmail,
      @NonNull LinearLayout resolvedContainer, @NonNull TextView tvTitleAdapter,
      @NonNull TextView tvTitleCar, @NonNull TextView tvTitleEmail) {
    this.rootView = rootView;
    this.etAdapter = etAdapter;
    this.etCar = etCar;
    this.etEmail = etEmail;
    this.resolvedContainer = resolvedContainer;
    this.tvTitleAdapter = tvTitleAdapter;
    this.tvTitleCar = tvTitleCar;
    this.tvTitleEmail = tvTitleEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackLayoutCarAdapterEmailInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackLayoutCarAdapterEmailInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns this layout's root rather than parent, while parent
    // still provides layout parameters for it.
    View root = inflater.inflate(R.layout.feedback_layout_car_adapter_email_input, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackLayoutCarAdapterEmailInputBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.et_adapter;
      MyEditText etAdapter = ViewBindings.findChildViewById(rootView, id);
      if (etAdapter == null) {
        break missingId;
      }

      id = R.id.et_car;
      MyEditText etCar = ViewBindings.findChildViewById(rootView, id);
      if (etCar == null) {
        break missingId;
      }

      id = R.id.et_email;
      MyEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      // The root is cast here, after the three inputs are found but before the titles. If the root
      // is not a LinearLayout, a ClassCastException is thrown even when a title view is also
      // missing.
      LinearLayout resolvedContainer = (LinearLayout) rootView;

      id = R.id.tv_title_adapter;
      TextView tvTitleAdapter = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAdapter == null) {
        break missingId;
      }

      id = R.id.tv_title_car;
      TextView tvTitleCar = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCar == null) {
        break missingId;
      }

      id = R.id.tv_title_email;
      TextView tvTitleEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEmail == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as resolvedContainer.
      return new FeedbackLayoutCarAdapterEmailInputBinding((LinearLayout) rootView, etAdapter, etCar,
          etEmail, resolvedContainer, tvTitleAdapter, tvTitleCar, tvTitleEmail);
    }
    // Gives the full resource name, so a missing email input yields a message ending in
    // ":id/et_email".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
