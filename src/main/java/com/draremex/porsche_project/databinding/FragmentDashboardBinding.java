/*
 * Gives typed access to the views of the dashboard fragment layout, each looked up once by
 * resource id. The static inflate methods build the view tree from R.layout.fragment_dashboard and
 * hand its root to bind. bind resolves every required id beneath that root in a fixed order. If
 * all lookups succeed, bind passes the found views to the private constructor, which stores them
 * in final fields; the first missing id instead ends the lookups and raises an exception naming
 * it. After construction the binding holds nothing but these references, so callers read the
 * public fields and getRoot directly.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.draremex.porsche_project.R;
import com.draremex.porsche_project.weight.TitleBarFenveLio;
import com.github.mikephil.charting.charts.BarChart;

import eightbitlab.com.blurview.BlurView;

/**
 * The constructor is private, so bind is the only way to create an instance, and inflate also goes
 * through bind. Every instance therefore has all of its views resolved, and since all fields are
 * final, the references never change afterward.
 */
public final class FragmentDashboardBinding implements ViewBinding {
  /**
   * The top-level view of the layout, kept private and exposed only through getRoot. bind casts
   * the view it was given to ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A chart view from the charting library, found under the root by R.id.bar_chart in the same way
   * as every other public field.
   */
  @NonNull
  public final BarChart barChart;

  @NonNull
  public final BlurView blurView;

  /**
   * A TextView rather than a Button, and the binding attaches no listeners to it, so any click
   * handling has to be set on it by the code holding the binding.
   */
  @NonNull
  public final TextView btnGoNow;

  @NonNull
  public final ImageView imageView13;

  /**
   * The item containers are not all one type: itemCoolant, itemIntake and itemVoltage are
   * LinearLayout while the other item fields are ConstraintLayout. Each declared type has to match
   * the class the layout gives that id.
   */
  @NonNull
  public final LinearLayout itemCoolant;

  @NonNull
  public final ConstraintLayout itemEOT;

  @NonNull
  public final ConstraintLayout itemFuelInput;

  @NonNull
  public final ConstraintLayout itemGauge;

  @NonNull
  public final LinearLayout itemIntake;

  @NonNull
  public final ConstraintLayout itemLoad;

  @NonNull
  public final ConstraintLayout itemMAP;

  @NonNull
  public final ConstraintLayout itemPedal;

  @NonNull
  public final ConstraintLayout itemTorque;

  @NonNull
  public final ConstraintLayout itemVAC;

  @NonNull
  public final LinearLayout itemVoltage;

  /**
   * Lottie animation views; the binding only holds them, so loading, starting or stopping any
   * animation is left to the code that owns this binding.
   */
  @NonNull
  public final LottieAnimationView lavCoolant;

  @NonNull
  public final LottieAnimationView lavDashboardCircle;

  @NonNull
  public final LottieAnimationView lavFuelInput;

  @NonNull
  public final LottieAnimationView lavGauge;

  @NonNull
  public final LottieAnimationView lavIntake;

  @NonNull
  public final LottieAnimationView lavLoad;

  @NonNull
  public final LottieAnimationView lavMph;

  @NonNull
  public final LottieAnimationView lavVoltage;

  @NonNull
  public final LinearLayout layoutEOT;

  @NonNull
  public final LinearLayout layoutFuelInputValue;

  @NonNull
  public final LinearLayout layoutGaugeValue;

  @NonNull
  public final LinearLayout layoutLoadValue;

  @NonNull
  public final LinearLayout layoutMAP;

  @NonNull
  public final LinearLayout layoutPedal;

  @NonNull
  public final LinearLayout layoutTorque;

  @NonNull
  public final LinearLayout layoutVac;

  /**
   * A ScrollView found among the root's descendants; it is a separate view from rootView, which is
   * the ConstraintLayout returned by getRoot.
   */
  @NonNull
  public final ScrollView rootScrollview;

  @NonNull
  public final TextView textView14;

  /**
   * Typed as the project's own view class, so the view with id title_view must be that class or a
   * subclass of it for bind to succeed.
   */
  @NonNull
  public final TitleBarFenveLio titleView;

  @NonNull
  public final TextView tvAVCName;

  /**
   * Most of the TextView fields come in name, unit and value sets for one reading. The binding
   * never touches their text, so they show what the layout sets until other code changes it.
   */
  @NonNull
  public final TextView tvCoolantName;

  @NonNull
  public final TextView tvCoolantUnit;

  @NonNull
  public final TextView tvCoolantValue;

  @NonNull
  public final TextView tvEOTName;

  @NonNull
  public final TextView tvEOTUnit;

  @NonNull
  public final TextView tvEOTValue;

  @NonNull
  public final TextView tvFuelInputName;

  @NonNull
  public final TextView tvFuelInputUnit;

  @NonNull
  public final TextView tvFuelInputValue;

  @NonNull
  public final TextView tvGaugeName;

  @NonNull
  public final TextView tvGaugeUnit;

  @NonNull
  public final TextView tvGaugeValue;

  @NonNull
  public final TextView tvIntakeName;

  @NonNull
  public final TextView tvIntakeUnit;

  @NonNull
  public final TextView tvIntakeValue;

  @NonNull
  public final TextView tvLoadName;

  @NonNull
  public final TextView tvLoadUnit;

  @NonNull
  public final TextView tvLoadValue;

  @NonNull
  public final TextView tvMAPName;

  @NonNull
  public final TextView tvMAPUnit;

  @NonNull
  public final TextView tvMAPValue;

  @NonNull
  public final TextView tvPedalName;

  @NonNull
  public final TextView tvPedalUnit;

  @NonNull
  public final TextView tvPedalValue;

  @NonNull
  public final TextView tvTorqueName;

  @NonNull
  public final TextView tvTorqueUnit;

  @NonNull
  public final TextView tvTorqueValue;

  @NonNull
  public final TextView tvVACUnit;

  @NonNull
  public final TextView tvVACValue;

  @NonNull
  public final TextView tvVoltageName;

  @NonNull
  public final TextView tvVoltageUnit;

  @NonNull
  public final TextView tvVoltageValue;

  /**
   * The parameters are positional and many share the type TextView. Two swapped TextView arguments
   * in the call at the end of bind would still compile but bind the wrong views to fields, so this
   * parameter list and that call must change together.
   */
  private FragmentDashboardBinding(@NonNull ConstraintLayout rootView, @NonNull BarChart barChart,
      @NonNull BlurView blurView, @NonNull TextView btnGoNow, @NonNull ImageView imageView13,
      @NonNull LinearLayout itemCoolant, @NonNull ConstraintLayout itemEOT,
      @NonNull ConstraintLayout itemFuelInput, @NonNull ConstraintLayout itemGauge,
      @NonNull LinearLayout itemIntake, @NonNull ConstraintLayout itemLoad,
      @NonNull ConstraintLayout itemMAP, @NonNull ConstraintLayout itemPedal,
      @NonNull ConstraintLayout itemTorque, @NonNull ConstraintLayout itemVAC,
      @NonNull LinearLayout itemVoltage, @NonNull LottieAnimationView lavCoolant,
      @NonNull LottieAnimationView lavDashboardCircle, @NonNull LottieAnimationView lavFuelInput,
      @NonNull LottieAnimationView lavGauge, @NonNull LottieAnimationView lavIntake,
      @NonNull LottieAnimationView lavLoad, @NonNull LottieAnimationView lavMph,
      @NonNull LottieAnimationView lavVoltage, @NonNull LinearLayout layoutEOT,
      @NonNull LinearLayout layoutFuelInputValue, @NonNull LinearLayout layoutGaugeValue,
      @NonNull LinearLayout layoutLoadValue, @NonNull LinearLayout layoutMAP,
      @NonNull LinearLayout layoutPedal, @NonNull LinearLayout layoutTorque,
      @NonNull LinearLayout layoutVac, @NonNull ScrollView rootScrollview,
      @NonNull TextView textView14, @NonNull TitleBarFenveLio titleView,
      @NonNull TextView tvAVCName, @NonNull TextView tvCoolantName,
      @NonNull TextView tvCoolantUnit, @NonNull TextView tvCoolantValue,
      @NonNull TextView tvEOTName, @NonNull TextView tvEOTUnit, @NonNull TextView tvEOTValue,
      @NonNull TextView tvFuelInputName, @NonNull TextView tvFuelInputUnit,
      @NonNull TextView tvFuelInputValue, @NonNull TextView tvGaugeName,
      @NonNull TextView tvGaugeUnit, @NonNull TextView tvGaugeValue, @NonNull TextView tvIntakeName,
      @NonNull TextView tvIntakeUnit, @NonNull TextView tvIntakeValue,
      @NonNull TextView tvLoadName, @NonNull TextView tvLoadUnit, @NonNull TextView tvLoadValue,
      @NonNull TextView tvMAPName, @NonNull TextView tvMAPUnit, @NonNull TextView tvMAPValue,
      @NonNull TextView tvPedalName, @NonNull TextView tvPedalUnit,
      @NonNull TextView tvPedalValue, @NonNull TextView tvTorqueName,
      @NonNull TextView tvTorqueUnit, @NonNull TextView tvTorqueValue,
      @NonNull TextView tvVACUnit, @NonNull TextView tvVACValue, @NonNull TextView tvVoltageName,
      @NonNull TextView tvVoltageUnit, @NonNull TextView tvVoltageValue) {
    // Only plain assignments of 68 references: no view is read, measured or changed while the
    // binding is built.
    this.rootView = rootView;
    this.barChart = barChart;
    this.blurView = blurView;
    this.btnGoNow = btnGoNow;
    this.imageView13 = imageView13;
    this.itemCoolant = itemCoolant;
    this.itemEOT = itemEOT;
    this.itemFuelInput = itemFuelInput;
    this.itemGauge = itemGauge;
    this.itemIntake = itemIntake;
    this.itemLoad = itemLoad;
    this.itemMAP = itemMAP;
    this.itemPedal = itemPedal;
    this.itemTorque = itemTorque;
    this.itemVAC = itemVAC;
    this.itemVoltage = itemVoltage;
    this.lavCoolant = lavCoolant;
    this.lavDashboardCircle = lavDashboardCircle;
    this.lavFuelInput = lavFuelInput;
    this.lavGauge = lavGauge;
    this.lavIntake = lavIntake;
    this.lavLoad = lavLoad;
    this.lavMph = lavMph;
    this.lavVoltage = lavVoltage;
    this.layoutEOT = layoutEOT;
    this.layoutFuelInputValue = layoutFuelInputValue;
    this.layoutGaugeValue = layoutGaugeValue;
    this.layoutLoadValue = layoutLoadValue;
    this.layoutMAP = layoutMAP;
    this.layoutPedal = layoutPedal;
    this.layoutTorque = layoutTorque;
    this.layoutVac = layoutVac;
    this.rootScrollview = rootScrollview;
    this.textView14 = textView14;
    this.titleView = titleView;
    this.tvAVCName = tvAVCName;
    this.tvCoolantName = tvCoolantName;
    this.tvCoolantUnit = tvCoolantUnit;
    this.tvCoolantValue = tvCoolantValue;
    this.tvEOTName = tvEOTName;
    this.tvEOTUnit = tvEOTUnit;
    this.tvEOTValue = tvEOTValue;
    this.tvFuelInputName = tvFuelInputName;
    this.tvFuelInputUnit = tvFuelInputUnit;
    this.tvFuelInputValue = tvFuelInputValue;
    this.tvGaugeName = tvGaugeName;
    this.tvGaugeUnit = tvGaugeUnit;
    this.tvGaugeValue = tvGaugeValue;
    this.tvIntakeName = tvIntakeName;
    this.tvIntakeUnit = tvIntakeUnit;
    this.tvIntakeValue = tvIntakeValue;
    this.tvLoadName = tvLoadName;
    this.tvLoadUnit = tvLoadUnit;
    this.tvLoadValue = tvLoadValue;
    this.tvMAPName = tvMAPName;
    this.tvMAPUnit = tvMAPUnit;
    this.tvMAPValue = tvMAPValue;
    this.tvPedalName = tvPedalName;
    this.tvPedalUnit = tvPedalUnit;
    this.tvPedalValue = tvPedalValue;
    this.tvTorqueName = tvTorqueName;
    this.tvTorqueUnit = tvTorqueUnit;
    this.tvTorqueValue = tvTorqueValue;
    this.tvVACUnit = tvVACUnit;
    this.tvVACValue = tvVACValue;
    this.tvVoltageName = tvVoltageName;
    this.tvVoltageUnit = tvVoltageUnit;
    this.tvVoltageValue = tvVoltageValue;
  }

  /**
   * Returns the same ConstraintLayout on every call, which satisfies the ViewBinding contract;
   * callers that need the whole inflated tree take it from here.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching. The inflated root gets no layout params from
   * a parent, and the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true. parent.addView is called on
   * it directly, so a null parent would throw NullPointerException there.
   */
  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here even when attaching is requested makes inflate return the layout's own
    // root rather than the parent, which is the view bind needs. A non-null parent still supplies
    // the layout params for that root, and the attaching happens on the next lines instead.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true the root is added before bind runs. If bind then throws for a
    // missing view, the inflated tree stays attached to the parent even though no binding is
    // returned.
    return bind(root);
  }

  /**
   * Resolves each required id below rootView and throws instead of returning a partial binding.
   * rootView itself must be a ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it still holds the id that came back null, which
    // the code after the labeled block reports.
    int id;
    // A labeled block used as a jump target. Any break skips the return at its end and falls
    // through to the exception code, while the return path leaves the method without reaching that
    // code.
    missingId: {
      id = R.id.bar_chart;
      // findChildViewById searches the views under rootView and yields null when the id is absent.
      // Its generic result is cast to the declared local type on assignment.
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.blur_view;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.btn_go_now;
      TextView btnGoNow = ViewBindings.findChildViewById(rootView, id);
      if (btnGoNow == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.item_coolant;
      // If a view with this id exists but has another class, for instance a ConstraintLayout where
      // LinearLayout is declared, the assignment throws ClassCastException and the missing-id path
      // is never reached.
      LinearLayout itemCoolant = ViewBindings.findChildViewById(rootView, id);
      if (itemCoolant == null) {
        break missingId;
      }

      id = R.id.item_EOT;
      ConstraintLayout itemEOT = ViewBindings.findChildViewById(rootView, id);
      if (itemEOT == null) {
        break missingId;
      }

      id = R.id.item_fuel_input;
      ConstraintLayout itemFuelInput = ViewBindings.findChildViewById(rootView, id);
      if (itemFuelInput == null) {
        break missingId;
      }

      id = R.id.item_gauge;
      ConstraintLayout itemGauge = ViewBindings.findChildViewById(rootView, id);
      if (itemGauge == null) {
        break missingId;
      }

      id = R.id.item_intake;
      LinearLayout itemIntake = ViewBindings.findChildViewById(rootView, id);
      if (itemIntake == null) {
        break missingId;
      }

      id = R.id.item_load;
      ConstraintLayout itemLoad = ViewBindings.findChildViewById(rootView, id);
      if (itemLoad == null) {
        break missingId;
      }

      id = R.id.item_MAP;
      ConstraintLayout itemMAP = ViewBindings.findChildViewById(rootView, id);
      if (itemMAP == null) {
        break missingId;
      }

      id = R.id.item_pedal;
      ConstraintLayout itemPedal = ViewBindings.findChildViewById(rootView, id);
      if (itemPedal == null) {
        break missingId;
      }

      id = R.id.item_torque;
      ConstraintLayout itemTorque = ViewBindings.findChildViewById(rootView, id);
      if (itemTorque == null) {
        break missingId;
      }

      id = R.id.item_VAC;
      ConstraintLayout itemVAC = ViewBindings.findChildViewById(rootView, id);
      if (itemVAC == null) {
        break missingId;
      }

      id = R.id.item_voltage;
      LinearLayout itemVoltage = ViewBindings.findChildViewById(rootView, id);
      if (itemVoltage == null) {
        break missingId;
      }

      // Lookups run in the fixed order written here, and the first null stops the rest. For
      // example, if both lav_gauge and tv_load_name were absent, the exception would name only
      // lav_gauge, and tv_load_name would be reported only once lav_gauge was present again.
      id = R.id.lav_coolant;
      LottieAnimationView lavCoolant = ViewBindings.findChildViewById(rootView, id);
      if (lavCoolant == null) {
        break missingId;
      }

      id = R.id.lav_dashboard_circle;
      LottieAnimationView lavDashboardCircle = ViewBindings.findChildViewById(rootView, id);
      if (lavDashboardCircle == null) {
        break missingId;
      }

      id = R.id.lav_fuel_input;
      LottieAnimationView lavFuelInput = ViewBindings.findChildViewById(rootView, id);
      if (lavFuelInput == null) {
        break missingId;
      }

      id = R.id.lav_gauge;
      LottieAnimationView lavGauge = ViewBindings.findChildViewById(rootView, id);
      if (lavGauge == null) {
        break missingId;
      }

      id = R.id.lav_intake;
      LottieAnimationView lavIntake = ViewBindings.findChildViewById(rootView, id);
      if (lavIntake == null) {
        break missingId;
      }

      id = R.id.lav_load;
      LottieAnimationView lavLoad = ViewBindings.findChildViewById(rootView, id);
      if (lavLoad == null) {
        break missingId;
      }

      id = R.id.lav_mph;
      LottieAnimationView lavMph = ViewBindings.findChildViewById(rootView, id);
      if (lavMph == null) {
        break missingId;
      }

      id = R.id.lav_voltage;
      LottieAnimationView lavVoltage = ViewBindings.findChildViewById(rootView, id);
      if (lavVoltage == null) {
        break missingId;
      }

      id = R.id.layout_EOT;
      LinearLayout layoutEOT = ViewBindings.findChildViewById(rootView, id);
      if (layoutEOT == null) {
        break missingId;
      }

      id = R.id.layout_fuel_input_value;
      LinearLayout layoutFuelInputValue = ViewBindings.findChildViewById(rootView, id);
      if (layoutFuelInputValue == null) {
        break missingId;
      }

      id = R.id.layout_gauge_value;
      LinearLayout layoutGaugeValue = ViewBindings.findChildViewById(rootView, id);
      if (layoutGaugeValue == null) {
        break missingId;
      }

      id = R.id.layout_load_value;
      LinearLayout layoutLoadValue = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadValue == null) {
        break missingId;
      }

      id = R.id.layout_MAP;
      LinearLayout layoutMAP = ViewBindings.findChildViewById(rootView, id);
      if (layoutMAP == null) {
        break missingId;
      }

      id = R.id.layout_pedal;
      LinearLayout layoutPedal = ViewBindings.findChildViewById(rootView, id);
      if (layoutPedal == null) {
        break missingId;
      }

      id = R.id.layout_torque;
      LinearLayout layoutTorque = ViewBindings.findChildViewById(rootView, id);
      if (layoutTorque == null) {
        break missingId;
      }

      id = R.id.layout_vac;
      LinearLayout layoutVac = ViewBindings.findChildViewById(rootView, id);
      if (layoutVac == null) {
        break missingId;
      }

      id = R.id.root_scrollview;
      ScrollView rootScrollview = ViewBindings.findChildViewById(rootView, id);
      if (rootScrollview == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleBarFenveLio titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_AVC_name;
      TextView tvAVCName = ViewBindings.findChildViewById(rootView, id);
      if (tvAVCName == null) {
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

      id = R.id.tv_EOT_name;
      TextView tvEOTName = ViewBindings.findChildViewById(rootView, id);
      if (tvEOTName == null) {
        break missingId;
      }

      id = R.id.tv_EOT_unit;
      TextView tvEOTUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvEOTUnit == null) {
        break missingId;
      }

      id = R.id.tv_EOT_value;
      TextView tvEOTValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEOTValue == null) {
        break missingId;
      }

      id = R.id.tv_fuel_input_name;
      TextView tvFuelInputName = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelInputName == null) {
        break missingId;
      }

      id = R.id.tv_fuel_input_unit;
      TextView tvFuelInputUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelInputUnit == null) {
        break missingId;
      }

      id = R.id.tv_fuel_input_value;
      TextView tvFuelInputValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelInputValue == null) {
        break missingId;
      }

      id = R.id.tv_gauge_name;
      TextView tvGaugeName = ViewBindings.findChildViewById(rootView, id);
      if (tvGaugeName == null) {
        break missingId;
      }

      id = R.id.tv_gauge_unit;
      TextView tvGaugeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvGaugeUnit == null) {
        break missingId;
      }

      id = R.id.tv_gauge_value;
      TextView tvGaugeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGaugeValue == null) {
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

      id = R.id.tv_load_name;
      TextView tvLoadName = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadName == null) {
        break missingId;
      }

      id = R.id.tv_load_unit;
      TextView tvLoadUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadUnit == null) {
        break missingId;
      }

      id = R.id.tv_load_value;
      TextView tvLoadValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadValue == null) {
        break missingId;
      }

      id = R.id.tv_MAP_name;
      TextView tvMAPName = ViewBindings.findChildViewById(rootView, id);
      if (tvMAPName == null) {
        break missingId;
      }

      id = R.id.tv_MAP_unit;
      TextView tvMAPUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMAPUnit == null) {
        break missingId;
      }

      id = R.id.tv_MAP_value;
      TextView tvMAPValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMAPValue == null) {
        break missingId;
      }

      id = R.id.tv_pedal_name;
      TextView tvPedalName = ViewBindings.findChildViewById(rootView, id);
      if (tvPedalName == null) {
        break missingId;
      }

      id = R.id.tv_pedal_unit;
      TextView tvPedalUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPedalUnit == null) {
        break missingId;
      }

      id = R.id.tv_pedal_value;
      TextView tvPedalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPedalValue == null) {
        break missingId;
      }

      id = R.id.tv_torque_name;
      TextView tvTorqueName = ViewBindings.findChildViewById(rootView, id);
      if (tvTorqueName == null) {
        break missingId;
      }

      id = R.id.tv_torque_unit;
      TextView tvTorqueUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTorqueUnit == null) {
        break missingId;
      }

      id = R.id.tv_torque_value;
      TextView tvTorqueValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTorqueValue == null) {
        break missingId;
      }

      id = R.id.tv_VAC_unit;
      TextView tvVACUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvVACUnit == null) {
        break missingId;
      }

      id = R.id.tv_VAC_value;
      TextView tvVACValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVACValue == null) {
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

      // This is the last lookup; getting past its check means all 67 required views were found.
      id = R.id.tv_voltage_value;
      TextView tvVoltageValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVoltageValue == null) {
        break missingId;
      }

      // The cast expects the layout's top-level element to be a ConstraintLayout; if it were not,
      // ClassCastException would be thrown here after every lookup had succeeded. The arguments
      // follow the constructor's parameter order one for one.
      return new FragmentDashboardBinding((ConstraintLayout) rootView, barChart, blurView,
          btnGoNow, imageView13, itemCoolant, itemEOT, itemFuelInput, itemGauge, itemIntake,
          itemLoad, itemMAP, itemPedal, itemTorque, itemVAC, itemVoltage, lavCoolant,
          lavDashboardCircle, lavFuelInput, lavGauge, lavIntake, lavLoad, lavMph, lavVoltage,
          layoutEOT, layoutFuelInputValue, layoutGaugeValue, layoutLoadValue, layoutMAP, layoutPedal,
          layoutTorque, layoutVac, rootScrollview, textView14, titleView, tvAVCName, tvCoolantName,
          tvCoolantUnit, tvCoolantValue, tvEOTName, tvEOTUnit, tvEOTValue, tvFuelInputName,
          tvFuelInputUnit, tvFuelInputValue, tvGaugeName, tvGaugeUnit, tvGaugeValue, tvIntakeName,
          tvIntakeUnit, tvIntakeValue, tvLoadName, tvLoadUnit, tvLoadValue, tvMAPName, tvMAPUnit,
          tvMAPValue, tvPedalName, tvPedalUnit, tvPedalValue, tvTorqueName, tvTorqueUnit,
          tvTorqueValue, tvVACUnit, tvVACValue, tvVoltageName, tvVoltageUnit, tvVoltageValue);
    }
    // Only reached through a break, so id holds the lookup that failed. getResourceName turns it
    // into the full package:type/entry name, so a missing tv_torque_unit gives a name ending in
    // :id/tv_torque_unit. If the id has no resource entry, getResourceName itself throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so it propagates out of bind and both inflate methods
    // without a throws clause, and no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
