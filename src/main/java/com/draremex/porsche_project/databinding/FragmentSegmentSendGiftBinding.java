/*
 * Gives typed access to the four required children of the fragment_segment_send_gift layout, whose
 * root is a ConstraintLayout. The inflate overloads load that layout and hand its root to bind.
 * bind checks indicator_view, mainViewpager, title_bar and title_indicator in that order and
 * throws, naming the first id it cannot find. On success the private constructor stores the
 * references in final fields.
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
import androidx.viewpager2.widget.ViewPager2;

import com.draremex.porsche_project.R;
import com.draremex.porsche_project.weight.TitleBarFenveLio;
import com.zhpan.indicator.IndicatorView;

public final class FragmentSegmentSendGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * IndicatorView comes from the com.zhpan.indicator library; this class only stores it and does
   * not connect it to mainViewpager.
   */
  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final ViewPager2 mainViewpager;

  @NonNull
  public final TitleBarFenveLio titleBar;

  @NonNull
  public final TextView titleIndicator;

  private FragmentSegmentSendGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull IndicatorView indicatorView, @NonNull ViewPager2 mainViewpager,
      @NonNull TitleBarFenveLio titleBar, @NonNull TextView titleIndicator) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.mainViewpager = mainViewpager;
    this.titleBar = titleBar;
    this.titleIndicator = titleIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSegmentSendGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the root is added through parent.addView, so parent must be
   * non-null in that case; otherwise it only supplies layout params.
   */
  @NonNull
  public static FragmentSegmentSendGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_segment_send_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSegmentSendGiftBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.indicator_view;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      // Unlike the snake_case ids around it, this resource is named mainViewpager, so the constant
      // and the field share the same spelling.
      id = R.id.mainViewpager;
      ViewPager2 mainViewpager = ViewBindings.findChildViewById(rootView, id);
      if (mainViewpager == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarFenveLio titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_indicator;
      TextView titleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (titleIndicator == null) {
        break missingId;
      }

      // Reached only if all four lookups succeed; the cast throws ClassCastException when the
      // layout's root is not a ConstraintLayout.
      return new FragmentSegmentSendGiftBinding((ConstraintLayout) rootView, indicatorView,
          mainViewpager, titleBar, titleIndicator);
    }
    // Reports the id of the first absent child, for example title_bar if indicator_view and
    // mainViewpager were found but it was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
