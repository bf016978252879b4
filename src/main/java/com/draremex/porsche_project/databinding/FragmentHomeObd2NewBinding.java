/*
 * Gives a fragment's layout typed, ready-made handles to its views, so callers don't repeat ID
 * lookups. inflate builds the tree from R.layout.fragment_home_obd2_new, may attach it to a
 * parent, and passes the root to bind. bind resolves each of the 53 child IDs in a fixed order,
 * stopping at the first that isn't found. It either returns a binding whose fields are all filled,
 * or throws with that first ID's resource name. The binding keeps final references to that one
 * tree, so it stays tied to the views present when bind ran; a newly inflated tree needs a new
 * binding.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.draremex.porsche_project.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Holds a reference to every required view of the layout; instances come only from the static bind
 * method, which checks each lookup before construction.
 */
public final class FragmentHomeObd2NewBinding implements ViewBinding {
  /**
   * The outermost view, kept private and reachable only through getRoot so callers use the
   * ViewBinding contract for the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public final fields below are set once by the constructor and never reassigned; each matches
   * one ID looked up in bind, in the same order.
   */
  @NonNull
  public final LinearLayout carImageLayout;

  @NonNull
  public final LinearLayout carModelLayout;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ConstraintLayout dashboardLayout;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView19;

  @NonNull
  public final ImageView ivAdvancedIndicator;

  @NonNull
  public final ImageView ivCarImage;

  @NonNull
  public final ImageView ivObd2Indicator;

  @NonNull
  public final ImageView ivTabPartingLineLeft;

  @NonNull
  public final ImageView ivTabPartingLineRight;

  /**
   * The three Lottie views pair with the coolant, intake and voltage name/unit/value TextView
   * groups declared further down.
   */
  @NonNull
  public final LottieAnimationView lavCoolant;

  @NonNull
  public final LottieAnimationView lavIntake;

  @NonNull
  public final LottieAnimationView lavVoltage;

  @NonNull
  public final LinearLayout layoutCarInfo;

  @NonNull
  public final ConstraintLayout layoutEntry;

  @NonNull
  public final ConstraintLayout llAdvancedTab;

  @NonNull
  public final LinearLayout llAdvancedTabText;

  @NonNull
  public final ConstraintLayout llObd2Tab;

  @NonNull
  public final LinearLayout llObd2TabText;

  @NonNull
  public final LinearLayout llTryItFreeEntry;

  /**
   * Another Lottie view alongside the three gauge animations; obd2CarImage below is also a
   * LottieAnimationView, not an ImageView.
   */
  @NonNull
  public final LottieAnimationView lvConnect;

  @NonNull
  public final LottieAnimationView obd2CarImage;

  @NonNull
  public final ConstraintLayout obd2CarInfo;

  /**
   * Typed as the Material CollapsingToolbarLayout, so bind's lookup for this ID must find that
   * class or a subclass.
   */
  @NonNull
  public final CollapsingToolbarLayout obd2CollapsingToolbar;

  @NonNull
  public final Button obd2Connect;

  @NonNull
  public final TextView obd2Model;

  @NonNull
  public final ConstraintLayout obd2Page;

  @NonNull
  public final ConstraintLayout obd2Subscribe;

  @NonNull
  public final TextView obd2SubscribeTitle;

  @NonNull
  public final ConstraintLayout obd2TitleBar;

  @NonNull
  public final TextView obd2TryNow;

  @NonNull
  public final TextView obd2Vin;

  @NonNull
  public final TextView obd2Voltage;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout tabLayout;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView8;

  /**
   * Typed ImageView despite the tv prefix, so only ImageView methods apply; the same holds for
   * tvCheck.
   */
  @NonNull
  public final ImageView tvChangeCar;

  @NonNull
  public final ImageView tvCheck;

  /**
   * Each of the three readings uses a triple of TextViews (name, unit, value), letting code update
   * the value without touching the label or unit text.
   */
  @NonNull
  public final TextView tvCoolantName;

  @NonNull
  public final TextView tvCoolantUnit;

  @NonNull
  public final TextView tvCoolantValue;

  @NonNull
  public final TextView tvIntakeName;

  @NonNull
  public final TextView tvIntakeUnit;

  @NonNull
  public final TextView tvIntakeValue;

  @NonNull
  public final TextView tvLimitedOff;

  @NonNull
  public final TextView tvLimitedTime;

  @NonNull
  public final TextView tvVoltageName;

  @NonNull
  public final TextView tvVoltageUnit;

  @NonNull
  public final TextView tvVoltageValue;

  @NonNull
  public final ImageView userHeader;

  /**
   * Last field, matching the last lookup in bind; a missing view_pager is detected only after all
   * other IDs have been found.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so the only path to an instance is bind, which guarantees none of the arguments is
   * null before calling it.
   */
  private FragmentHomeObd2NewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout carImageLayout, @NonNull LinearLayout carModelLayout,
      @NonNull CoordinatorLayout coordinator, @NonNull ConstraintLayout dashboardLayout,
      @NonNull ImageView imageView10, @NonNull ImageView imageView19,
      @NonNull ImageView ivAdvancedIndicator, @NonNull ImageView ivCarImage,
      @NonNull ImageView ivObd2Indicator, @NonNull ImageView ivTabPartingLineLeft,
      @NonNull ImageView ivTabPartingLineRight, @NonNull LottieAnimationView lavCoolant,
      @NonNull LottieAnimationView lavIntake, @NonNull LottieAnimationView lavVoltage,
      @NonNull LinearLayout layoutCarInfo, @NonNull ConstraintLayout layoutEntry,
      @NonNull ConstraintLayout llAdvancedTab, @NonNull LinearLayout llAdvancedTabText,
      @NonNull ConstraintLayout llObd2Tab, @NonNull LinearLayout llObd2TabText,
      @NonNull LinearLayout llTryItFreeEntry, @NonNull LottieAnimationView lvConnect,
      @NonNull LottieAnimationView obd2CarImage, @NonNull ConstraintLayout obd2CarInfo,
      @NonNull CollapsingToolbarLayout obd2CollapsingToolbar, @NonNull Button obd2Connect,
      @NonNull TextView obd2Model, @NonNull ConstraintLayout obd2Page,
      @NonNull ConstraintLayout obd2Subscribe, @NonNull TextView obd2SubscribeTitle,
      @NonNull ConstraintLayout obd2TitleBar, @NonNull TextView obd2TryNow,
      @NonNull TextView obd2Vin, @NonNull TextView obd2Voltage, @NonNull NestedScrollView scrollView,
      @NonNull ConstraintLayout tabLayout, @NonNull TextView textView19,
      @NonNull TextView textView8, @NonNull ImageView tvChangeCar, @NonNull ImageView tvCheck,
      @NonNull TextView tvCoolantName, @NonNull TextView tvCoolantUnit,
      @NonNull TextView tvCoolantValue, @NonNull TextView tvIntakeName,
      @NonNull TextView tvIntakeUnit, @NonNull TextView tvIntakeValue,
      @NonNull TextView tvLimitedOff, @NonNull TextView tvLimitedTime,
      @NonNull TextView tvVoltageName, @NonNull TextView tvVoltageUnit,
      @NonNull TextView tvVoltageValue, @NonNull ImageView userHeader,
      @NonNull ViewPager2 viewPager) {
    // Plain field assignments in declaration order; no view is touched or configured here, so
    // construction has no side effects on the tree.
    this.rootView = rootView;
    this.carImageLayout = carImageLayout;
    this.carModelLayout = carModelLayout;
    this.coordinator = coordinator;
    this.dashboardLayout = dashboardLayout;
    this.imageView10 = imageView10;
    this.imageView19 = imageView19;
    this.ivAdvancedIndicator = ivAdvancedIndicator;
    this.ivCarImage = ivCarImage;
    this.ivObd2Indicator = ivObd2Indicator;
    this.ivTabPartingLineLeft = ivTabPartingLineLeft;
    this.ivTabPartingLineRight = ivTabPartingLineRight;
    this.lavCoolant = lavCoolant;
    this.lavIntake = lavIntake;
    this.lavVoltage = lavVoltage;
    this.layoutCarInfo = layoutCarInfo;
    this.layoutEntry = layoutEntry;
    this.llAdvancedTab = llAdvancedTab;
    this.llAdvancedTabText = llAdvancedTabText;
    this.llObd2Tab = llObd2Tab;
    this.llObd2TabText = llObd2TabText;
    this.llTryItFreeEntry = llTryItFreeEntry;
    this.lvConnect = lvConnect;
    this.obd2CarImage = obd2CarImage;
    this.obd2CarInfo = obd2CarInfo;
    this.obd2CollapsingToolbar = obd2CollapsingToolbar;
    this.obd2Connect = obd2Connect;
    this.obd2Model = obd2Model;
    this.obd2Page = obd2Page;
    this.obd2Subscribe = obd2Subscribe;
    this.obd2SubscribeTitle = obd2SubscribeTitle;
    this.obd2TitleBar = obd2TitleBar;
    this.obd2TryNow = obd2TryNow;
    this.obd2Vin = obd2Vin;
    this.obd2Voltage = obd2Voltage;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.textView19 = textView19;
    this.textView8 = textView8;
    this.tvChangeCar = tvChangeCar;
    this.tvCheck = tvCheck;
    this.tvCoolantName = tvCoolantName;
    this.tvCoolantUnit = tvCoolantUnit;
    this.tvCoolantValue = tvCoolantValue;
    this.tvIntakeName = tvIntakeName;
    this.tvIntakeUnit = tvIntakeUnit;
    this.tvIntakeValue = tvIntakeValue;
    this.tvLimitedOff = tvLimitedOff;
    this.tvLimitedTime = tvLimitedTime;
    this.tvVoltageName = tvVoltageName;
    this.tvVoltageUnit = tvVoltageUnit;
    this.tvVoltageValue = tvVoltageValue;
    this.userHeader = userHeader;
    this.viewPager = viewPager;
  }

  /**
   * Returns the ConstraintLayout that bind cast from its argument, which is the same object
   * inflate produced, so it can be passed to a fragment as its content view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that inflates with no parent and no attachment; with a null parent the
   * inflater builds no layout params for the root, so the caller supplies sizing when adding it.
   */
  @NonNull
  public static FragmentHomeObd2NewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false; with true, the addView call below
   * dereferences it.
   */
  @NonNull
  public static FragmentHomeObd2NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root instead of the parent; a
    // non-null parent still lets the inflater create matching layout params for that root.
    View root = inflater.inflate(R.layout.fragment_home_obd2_new, parent, false);
    // Attaching manually after inflation keeps the return value the layout root in both cases,
    // which bind needs because it casts that root to ConstraintLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    // The tree is already built (and maybe attached) before bind validates it, so a missing view
    // throws after the views exist.
    return bind(root);
  }

  /**
   * The argument must be the layout's root and a ConstraintLayout; the cast happens only once all
   * 53 lookups succeed, so a wrong type shows up as ClassCastException, not the missing-ID error.
   */
  @NonNull
  public static FragmentHomeObd2NewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported after the block.
    int id;
    // A labeled block lets any failed lookup jump straight past the return to the error code, with
    // id still holding the ID that failed.
    missingId: {
      // id is set before each lookup so that, at any break, it names exactly the view that was
      // absent.
      id = R.id.car_image_layout;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the ID, which is what each null check tests.
      LinearLayout carImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (carImageLayout == null) {
        break missingId;
      }

      // Example: if car_image_layout is found but car_model_layout is not, the break leaves id
      // equal to R.id.car_model_layout and the exception names that resource.
      id = R.id.car_model_layout;
      LinearLayout carModelLayout = ViewBindings.findChildViewById(rootView, id);
      if (carModelLayout == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.dashboard_layout;
      ConstraintLayout dashboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (dashboardLayout == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView19;
      ImageView imageView19 = ViewBindings.findChildViewById(rootView, id);
      if (imageView19 == null) {
        break missingId;
      }

      id = R.id.iv_advanced_indicator;
      ImageView ivAdvancedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvancedIndicator == null) {
        break missingId;
      }

      id = R.id.iv_car_image;
      ImageView ivCarImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCarImage == null) {
        break missingId;
      }

      id = R.id.iv_obd2_indicator;
      ImageView ivObd2Indicator = ViewBindings.findChildViewById(rootView, id);
      if (ivObd2Indicator == null) {
        break missingId;
      }

      id = R.id.iv_tab_parting_line_left;
      ImageView ivTabPartingLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTabPartingLineLeft == null) {
        break missingId;
      }

      id = R.id.iv_tab_parting_line_right;
      ImageView ivTabPartingLineRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTabPartingLineRight == null) {
        break missingId;
      }

      // Lottie lookups assign to LottieAnimationView locals, so a view with this ID of another
      // type fails with ClassCastException at this assignment.
      id = R.id.lav_coolant;
      LottieAnimationView lavCoolant = ViewBindings.findChildViewById(rootView, id);
      if (lavCoolant == null) {
        break missingId;
      }

      id = R.id.lav_intake;
      LottieAnimationView lavIntake = ViewBindings.findChildViewById(rootView, id);
      if (lavIntake == null) {
        break missingId;
      }

      id = R.id.lav_voltage;
      LottieAnimationView lavVoltage = ViewBindings.findChildViewById(rootView, id);
      if (lavVoltage == null) {
        break missingId;
      }

      id = R.id.layout_car_info;
      LinearLayout layoutCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutCarInfo == null) {
        break missingId;
      }

      id = R.id.layout_entry;
      ConstraintLayout layoutEntry = ViewBindings.findChildViewById(rootView, id);
      if (layoutEntry == null) {
        break missingId;
      }

      id = R.id.ll_advanced_tab;
      ConstraintLayout llAdvancedTab = ViewBindings.findChildViewById(rootView, id);
      if (llAdvancedTab == null) {
        break missingId;
      }

      id = R.id.ll_advanced_tab_text;
      LinearLayout llAdvancedTabText = ViewBindings.findChildViewById(rootView, id);
      if (llAdvancedTabText == null) {
        break missingId;
      }

      id = R.id.ll_obd2_tab;
      ConstraintLayout llObd2Tab = ViewBindings.findChildViewById(rootView, id);
      if (llObd2Tab == null) {
        break missingId;
      }

      id = R.id.ll_obd2_tab_text;
      LinearLayout llObd2TabText = ViewBindings.findChildViewById(rootView, id);
      if (llObd2TabText == null) {
        break missingId;
      }

      id = R.id.ll_try_it_free_entry;
      LinearLayout llTryItFreeEntry = ViewBindings.findChildViewById(rootView, id);
      if (llTryItFreeEntry == null) {
        break missingId;
      }

      id = R.id.lv_connect;
      LottieAnimationView lvConnect = ViewBindings.findChildViewById(rootView, id);
      if (lvConnect == null) {
        break missingId;
      }

      id = R.id.obd2_car_image;
      LottieAnimationView obd2CarImage = ViewBindings.findChildViewById(rootView, id);
      if (obd2CarImage == null) {
        break missingId;
      }

      id = R.id.obd2_car_info;
      ConstraintLayout obd2CarInfo = ViewBindings.findChildViewById(rootView, id);
      if (obd2CarInfo == null) {
        break missingId;
      }

      // The resolved type comes from the local's declaration, so this ID must map to a
      // CollapsingToolbarLayout in the layout file.
      id = R.id.obd2_collapsing_toolbar;
      CollapsingToolbarLayout obd2CollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (obd2CollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.obd2_connect;
      Button obd2Connect = ViewBindings.findChildViewById(rootView, id);
      if (obd2Connect == null) {
        break missingId;
      }

      id = R.id.obd2_model;
      TextView obd2Model = ViewBindings.findChildViewById(rootView, id);
      if (obd2Model == null) {
        break missingId;
      }

      id = R.id.obd2_page;
      ConstraintLayout obd2Page = ViewBindings.findChildViewById(rootView, id);
      if (obd2Page == null) {
        break missingId;
      }

      id = R.id.obd2_subscribe;
      ConstraintLayout obd2Subscribe = ViewBindings.findChildViewById(rootView, id);
      if (obd2Subscribe == null) {
        break missingId;
      }

      id = R.id.obd2_subscribe_title;
      TextView obd2SubscribeTitle = ViewBindings.findChildViewById(rootView, id);
      if (obd2SubscribeTitle == null) {
        break missingId;
      }

      id = R.id.obd2_title_bar;
      ConstraintLayout obd2TitleBar = ViewBindings.findChildViewById(rootView, id);
      if (obd2TitleBar == null) {
        break missingId;
      }

      id = R.id.obd2_try_now;
      TextView obd2TryNow = ViewBindings.findChildViewById(rootView, id);
      if (obd2TryNow == null) {
        break missingId;
      }

      id = R.id.obd2_vin;
      TextView obd2Vin = ViewBindings.findChildViewById(rootView, id);
      if (obd2Vin == null) {
        break missingId;
      }

      id = R.id.obd2_voltage;
      TextView obd2Voltage = ViewBindings.findChildViewById(rootView, id);
      if (obd2Voltage == null) {
        break missingId;
      }

      // IDs here mix naming styles, such as scrollView, tab_Layout, textView19; each must match
      // the layout exactly, as R fields are case-sensitive.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tab_Layout;
      ConstraintLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // Declared as ImageView, so this ID must resolve to an ImageView or subclass even though its
      // name begins with tv.
      id = R.id.tv_change_car;
      ImageView tvChangeCar = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeCar == null) {
        break missingId;
      }

      id = R.id.tv_check;
      ImageView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_coolant_name;
      TextView tvCoolantName = ViewBindings.findChildViewById(rootView, id);
      if (tvCoolantName == null) {
        break missingId;
      }

      id = R.id.tv_coolant_unit;
      TextView tvCoolantUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCoolantUnit == null) {
        break missingId;
      }

      id = R.id.tv_coolant_value;
      TextView tvCoolantValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCoolantValue == null) {
        break missingId;
      }

      id = R.id.tv_intake_name;
      TextView tvIntakeName = ViewBindings.findChildViewById(rootView, id);
      if (tvIntakeName == null) {
        break missingId;
      }

      id = R.id.tv_intake_unit;
      TextView tvIntakeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvIntakeUnit == null) {
        break missingId;
      }

      id = R.id.tv_intake_value;
      TextView tvIntakeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIntakeValue == null) {
        break missingId;
      }

      id = R.id.tv_limited_off;
      TextView tvLimitedOff = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitedOff == null) {
        break missingId;
      }

      id = R.id.tv_limited_time;
      TextView tvLimitedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitedTime == null) {
        break missingId;
      }

      id = R.id.tv_voltage_name;
      TextView tvVoltageName = ViewBindings.findChildViewById(rootView, id);
      if (tvVoltageName == null) {
        break missingId;
      }

      id = R.id.tv_voltage_unit;
      TextView tvVoltageUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvVoltageUnit == null) {
        break missingId;
      }

      id = R.id.tv_voltage_value;
      TextView tvVoltageValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVoltageValue == null) {
        break missingId;
      }

      id = R.id.user_header;
      ImageView userHeader = ViewBindings.findChildViewById(rootView, id);
      if (userHeader == null) {
        break missingId;
      }

      // Final lookup; reaching the return below means every one of the 53 child views was found
      // and is non-null.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All locals are non-null at this point, which is what lets the constructor's @NonNull
      // fields hold; the root cast is the only unchecked step.
      return new FragmentHomeObd2NewBinding((ConstraintLayout) rootView, carImageLayout,
          carModelLayout, coordinator, dashboardLayout, imageView10, imageView19,
          ivAdvancedIndicator, ivCarImage, ivObd2Indicator, ivTabPartingLineLeft,
          ivTabPartingLineRight, lavCoolant, lavIntake, lavVoltage, layoutCarInfo, layoutEntry,
          llAdvancedTab, llAdvancedTabText, llObd2Tab, llObd2TabText, llTryItFreeEntry, lvConnect,
          obd2CarImage, obd2CarInfo, obd2CollapsingToolbar, obd2Connect, obd2Model, obd2Page,
          obd2Subscribe, obd2SubscribeTitle, obd2TitleBar, obd2TryNow, obd2Vin, obd2Voltage,
          scrollView, tabLayout, textView19, textView8, tvChangeCar, tvCheck, tvCoolantName,
          tvCoolantUnit, tvCoolantValue, tvIntakeName, tvIntakeUnit, tvIntakeValue, tvLimitedOff,
          tvLimitedTime, tvVoltageName, tvVoltageUnit, tvVoltageValue, userHeader, viewPager);
    }
    // Reached only by a break; getResourceName turns the numeric ID into the package:type/entry
    // form, e.g. ending in id/car_model_layout, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a partly filled binding; the
    // message names only the first missing ID, so several missing views show up one per run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
