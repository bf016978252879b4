/*
 * Gives a pricing screen typed access to its back button, two text views, a LinearLayout and a
 * ViewPager2. Both inflate() overloads pass their result to bind(), which searches the inflated
 * tree for each ID in a fixed order. It either builds the object or throws, naming the first ID it
 * could not find. getRoot() returns the top ConstraintLayout for use as the fragment's view.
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
import androidx.viewpager2.widget.ViewPager2;

import com.draremex.porsche_project.R;

/**
 * Typed references to the views of fragment_pricing_fenvelio. Every field is non-null, because
 * only bind() constructs an instance.
 */
public final class FragmentPricingFenvelioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout constraintLayout4;

  @NonNull
  public final TextView tvMechanic;

  @NonNull
  public final TextView tvObd2pro;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentPricingFenvelioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull LinearLayout constraintLayout4,
      @NonNull TextView tvMechanic, @NonNull TextView tvObd2pro, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.constraintLayout4 = constraintLayout4;
    this.tvMechanic = tvMechanic;
    this.tvObd2pro = tvObd2pro;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPricingFenvelioBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes produce no layout params; use the other
    // overload when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPricingFenvelioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is wanted: the parent only supplies layout params, and
    // the root is added by hand below so bind() always receives the layout's own top view.
    View root = inflater.inflate(R.layout.fragment_pricing_fenvelio, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; a null one makes this call throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPricingFenvelioBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID to id before searching, so breaking out of this block leaves id at
    // the first missing view: with btn_back present but constraintLayout4 absent, id ends as
    // R.id.constraintLayout4 and no later lookup runs.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      LinearLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.tv_mechanic;
      TextView tvMechanic = ViewBindings.findChildViewById(rootView, id);
      if (tvMechanic == null) {
        break missingId;
      }

      id = R.id.tv_obd2pro;
      TextView tvObd2pro = ViewBindings.findChildViewById(rootView, id);
      if (tvObd2pro == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentPricingFenvelioBinding((ConstraintLayout) rootView, btnBack,
          constraintLayout4, tvMechanic, tvObd2pro, viewPager);
    }
    // getResourceName renders the numeric ID in package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
