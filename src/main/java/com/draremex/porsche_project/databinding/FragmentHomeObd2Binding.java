/*
 * Holds typed references to the views of the fragment_home_obd2 layout so callers can reach each
 * widget without looking it up by id. An instance comes from inflate, which inflates the layout
 * and passes its root to bind, or from bind directly on a view tree that is already inflated. bind
 * looks up each required child by id and, only when all of them are found, hands them to the
 * private constructor, which stores them in final fields. getRoot returns the top
 * ConstraintLayout, and every other field is a view found beneath it. A missing child stops
 * binding with a NullPointerException naming the absent id, so the layout and this class must
 * agree on every id and widget type.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.draremex.porsche_project.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentHomeObd2Binding implements ViewBinding {
  /**
   * Set from the view given to bind, after a cast to ConstraintLayout, so the layout's top element
   * must be a ConstraintLayout or a subclass of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animDisconnect;

  @NonNull
  public final LinearLayout carImageLayout;

  @NonNull
  public final LinearLayout carModelLayout;

  @NonNull
  public final ConstraintLayout dashboardLayout;

  @NonNull
  public final FrameLayout disconnectLayout;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView ivCarImage;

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
  public final LottieAnimationView obd2CarImage;

  @NonNull
  public final ConstraintLayout obd2CarInfo;

  @NonNull
  public final Button obd2Connect;

  @NonNull
  public final RecyclerView obd2HomeItem;

  @NonNull
  public final ImageView obd2Light;

  @NonNull
  public final TextView obd2Model;

  @NonNull
  public final ConstraintLayout obd2Page;

  @NonNull
  public final ConstraintLayout obd2Subscribe;

  @NonNull
  public final TextView obd2SubscribeTitle;

  @NonNull
  public final TextView obd2Title;

  @NonNull
  public final ConstraintLayout obd2TitleBar;

  @NonNull
  public final TextView obd2TryNow;

  @NonNull
  public final TextView obd2Vin;

  @NonNull
  public final TextView obd2Voltage;

  /**
   * Declared as ImageView, so the tv_change_car element in the layout must be an ImageView or a
   * subclass; bind assigns the untyped lookup result to an ImageView local, and any other widget
   * there fails with ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final ImageView tvChangeCar;

  @NonNull
  public final TextView tvCoolantName;

  @NonNull
  public final TextView tvCoolantUnit;

  @NonNull
  public final TextView tvCoolantValue;

  @NonNull
  public final TextView tvDisconnect;

  @NonNull
  public final ConstraintLayout tvDisconnectLayout;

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

  /**
   * ShapeableImageView is the Material library's ImageView subclass, so the user_header element
   * must use that widget or a subclass of it for the typed assignment in bind to succeed.
   */
  @NonNull
  public final ShapeableImageView userHeader;

  /**
   * Private, so bind is the only way to build a binding, and it reaches this constructor only
   * after each of the forty-two child lookups has returned a non-null view.
   */
  private FragmentHomeObd2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animDisconnect, @NonNull LinearLayout carImageLayout,
      @NonNull LinearLayout carModelLayout, @NonNull ConstraintLayout dashboardLayout,
      @NonNull FrameLayout disconnectLayout, @NonNull ImageView imageView10,
      @NonNull ImageView ivCarImage, @NonNull LottieAnimationView lavCoolant,
      @NonNull LottieAnimationView lavIntake, @NonNull LottieAnimationView lavVoltage,
      @NonNull LinearLayout layoutCarInfo, @NonNull ConstraintLayout layoutEntry,
      @NonNull LottieAnimationView obd2CarImage, @NonNull ConstraintLayout obd2CarInfo,
      @NonNull Button obd2Connect, @NonNull RecyclerView obd2HomeItem, @NonNull ImageView obd2Light,
      @NonNull TextView obd2Model, @NonNull ConstraintLayout obd2Page,
      @NonNull ConstraintLayout obd2Subscribe, @NonNull TextView obd2SubscribeTitle,
      @NonNull TextView obd2Title, @NonNull ConstraintLayout obd2TitleBar,
      @NonNull TextView obd2TryNow, @NonNull TextView obd2Vin, @NonNull TextView obd2Voltage,
      @NonNull ImageView tvChangeCar, @NonNull TextView tvCoolantName,
      @NonNull TextView tvCoolantUnit, @NonNull TextView tvCoolantValue,
      @NonNull TextView tvDisconnect, @NonNull ConstraintLayout tvDisconnectLayout,
      @NonNull TextView tvIntakeName, @NonNull TextView tvIntakeUnit,
      @NonNull TextView tvIntakeValue, @NonNull TextView tvLimitedOff,
      @NonNull TextView tvLimitedTime, @NonNull TextView tvVoltageName,
      @NonNull TextView tvVoltageUnit, @NonNull TextView tvVoltageValue,
      @NonNull ShapeableImageView userHeader) {
    this.rootView = rootView;
    this.animDisconnect = animDisconnect;
    this.carImageLayout = carImageLayout;
    this.carModelLayout = carModelLayout;
    this.dashboardLayout = dashboardLayout;
    this.disconnectLayout = disconnectLayout;
    this.imageView10 = imageView10;
    this.ivCarImage = ivCarImage;
    this.lavCoolant = lavCoolant;
    this.lavIntake = lavIntake;
    this.lavVoltage = lavVoltage;
    this.layoutCarInfo = layoutCarInfo;
    this.layoutEntry = layoutEntry;
    this.obd2CarImage = obd2CarImage;
    this.obd2CarInfo = obd2CarInfo;
    this.obd2Connect = obd2Connect;
    this.obd2HomeItem = obd2HomeItem;
    this.obd2Light = obd2Light;
    this.obd2Model = obd2Model;
    this.obd2Page = obd2Page;
    this.obd2Subscribe = obd2Subscribe;
    this.obd2SubscribeTitle = obd2SubscribeTitle;
    this.obd2Title = obd2Title;
    this.obd2TitleBar = obd2TitleBar;
    this.obd2TryNow = obd2TryNow;
    this.obd2Vin = obd2Vin;
    this.obd2Voltage = obd2Voltage;
    this.tvChangeCar = tvChangeCar;
    this.tvCoolantName = tvCoolantName;
    this.tvCoolantUnit = tvCoolantUnit;
    this.tvCoolantValue = tvCoolantValue;
    this.tvDisconnect = tvDisconnect;
    this.tvDisconnectLayout = tvDisconnectLayout;
    this.tvIntakeName = tvIntakeName;
    this.tvIntakeUnit = tvIntakeUnit;
    this.tvIntakeValue = tvIntakeValue;
    this.tvLimitedOff = tvLimitedOff;
    this.tvLimitedTime = tvLimitedTime;
    this.tvVoltageName = tvVoltageName;
    this.tvVoltageUnit = tvVoltageUnit;
    this.tvVoltageValue = tvVoltageValue;
    this.userHeader = userHeader;
  }

  /**
   * Returns the same view that bind received. After inflate(inflater) it is detached, and the
   * caller must attach it or hand it to something that does.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated without layout params from any parent
   * and is not attached anywhere.
   */
  @NonNull
  public static FragmentHomeObd2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is honoured only by the manual addView below; when it is true, parent must be
   * non-null or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentHomeObd2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false so that the returned view is the layout root; inflating with true
    // would return the parent instead, and bind would then search and cast the wrong view. A
    // non-null parent here still supplies the layout params for the root.
    View root = inflater.inflate(R.layout.fragment_home_obd2, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so a missing id throws only after the root has already been
      // added to parent.
      parent.addView(root);
    }
    // Binding the freshly inflated root means bind's cast and lookups apply to exactly the layout
    // named above.
    return bind(root);
  }

  /**
   * Works on any inflated tree whose root is a ConstraintLayout holding all the required ids. The
   * lookups run in a fixed order, and the first null one ends the search, so only that id is
   * reported even if later ones are also absent.
   */
  @NonNull
  public static FragmentHomeObd2Binding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, used for the error message below.
    int id;
    // Normal completion of this block only ever returns a binding; each break jumps past that
    // return to the throw below, with id still holding the view that was not found.
    missingId: {
      // id is set before each lookup so that a break at any step leaves it naming that step's
      // view. For example, if lav_intake is absent, the six earlier lookups succeed, id holds
      // R.id.lav_intake at the break, and that id ends up in the exception message.
      id = R.id.anim_disconnect;
      // findChildViewById searches the children of rootView, not rootView itself. The generic
      // return type is inferred from this local, so a view with the right id but the wrong class
      // throws ClassCastException here instead of breaking out.
      LottieAnimationView animDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (animDisconnect == null) {
        break missingId;
      }

      id = R.id.car_image_layout;
      LinearLayout carImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (carImageLayout == null) {
        break missingId;
      }

      id = R.id.car_model_layout;
      LinearLayout carModelLayout = ViewBindings.findChildViewById(rootView, id);
      if (carModelLayout == null) {
        break missingId;
      }

      id = R.id.dashboard_layout;
      ConstraintLayout dashboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (dashboardLayout == null) {
        break missingId;
      }

      id = R.id.disconnect_layout;
      FrameLayout disconnectLayout = ViewBindings.findChildViewById(rootView, id);
      if (disconnectLayout == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.iv_car_image;
      ImageView ivCarImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCarImage == null) {
        break missingId;
      }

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

      id = R.id.obd2_connect;
      Button obd2Connect = ViewBindings.findChildViewById(rootView, id);
      if (obd2Connect == null) {
        break missingId;
      }

      // The RecyclerView is only located here; it starts with no adapter or layout manager, and
      // whatever code fills it must supply both.
      id = R.id.obd2_home_item;
      RecyclerView obd2HomeItem = ViewBindings.findChildViewById(rootView, id);
      if (obd2HomeItem == null) {
        break missingId;
      }

      id = R.id.obd2_light;
      ImageView obd2Light = ViewBindings.findChildViewById(rootView, id);
      if (obd2Light == null) {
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

      id = R.id.obd2_title;
      TextView obd2Title = ViewBindings.findChildViewById(rootView, id);
      if (obd2Title == null) {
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

      // Lookup order follows the fields, so for a tree missing several ids the reported one is the
      // earliest missing view in this sequence, not necessarily the first one in the layout file.
      id = R.id.tv_change_car;
      ImageView tvChangeCar = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeCar == null) {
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

      id = R.id.tv_disconnect;
      TextView tvDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvDisconnect == null) {
        break missingId;
      }

      id = R.id.tv_disconnect_layout;
      ConstraintLayout tvDisconnectLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvDisconnectLayout == null) {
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

      // Last required lookup; reaching the return below means all forty-two child views were
      // found.
      id = R.id.user_header;
      ShapeableImageView userHeader = ViewBindings.findChildViewById(rootView, id);
      if (userHeader == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a root that is not a
      // ConstraintLayout fails here with ClassCastException even though all children exist.
      return new FragmentHomeObd2Binding((ConstraintLayout) rootView, animDisconnect, carImageLayout,
          carModelLayout, dashboardLayout, disconnectLayout, imageView10, ivCarImage, lavCoolant,
          lavIntake, lavVoltage, layoutCarInfo, layoutEntry, obd2CarImage, obd2CarInfo,
          obd2Connect, obd2HomeItem, obd2Light, obd2Model, obd2Page, obd2Subscribe,
          obd2SubscribeTitle, obd2Title, obd2TitleBar, obd2TryNow, obd2Vin, obd2Voltage,
          tvChangeCar, tvCoolantName, tvCoolantUnit, tvCoolantValue, tvDisconnect,
          tvDisconnectLayout, tvIntakeName, tvIntakeUnit, tvIntakeValue, tvLimitedOff,
          tvLimitedTime, tvVoltageName, tvVoltageUnit, tvVoltageValue, userHeader);
    }
    // getResourceName gives the full package:type/entry form, for example a name ending in
    // id/obd2_vin when that view is the missing one. This works because id always comes from R and
    // so names a real resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resolved resource name rather than the raw integer id, so the
    // failing view can be found in the layout without decoding numbers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
