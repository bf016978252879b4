/*
 * Gives typed fields for the sixteen child views of fragment_fenvelio_select_adapter_manual_ble,
 * all under a NestedScrollView root. They include text views, an image view, linear layouts, a
 * plain View, a ConstraintLayout and two Lottie animation views. inflate produces the view tree
 * without attaching it, and bind resolves each id in a fixed order. The private constructor stores
 * the results in final fields, and a missing id stops binding with a NullPointerException that
 * names it.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.draremex.porsche_project.R;

/**
 * Binds fragment_fenvelio_select_adapter_manual_ble (manual Bluetooth adapter page); every view is required.
 */
public final class FragmentFenvelioSelectAdapterManualBleBinding implements ViewBinding {
  /**
   * The layout root, which is separate from rootScrollview; getRoot returns this one, so callers
   * who want the nested scroll view must use rootScrollview.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * findChildViewById searches only below the root, so this id belongs to a NestedScrollView
   * nested inside the root, never to the root itself.
   */
  @NonNull
  public final NestedScrollView rootScrollview;

  @NonNull
  public final TextView step1BluetoothTextview;

  @NonNull
  public final TextView step1WifiTextview;

  @NonNull
  public final TextView step2SelectBluetoothDevices;

  @NonNull
  public final ImageView step2SelectBluetoothDevicesImageview;

  @NonNull
  public final LinearLayout step2ConnectDeviceLayout;

  @NonNull
  public final LinearLayout step2ConnectBluetoothDeviceLayout;

  @NonNull
  public final TextView step2ConnectBluetoothDeviceName;

  @NonNull
  public final LinearLayout step2ReselectRemarkLayout;

  /**
   * Declared as a plain View, so a view of any class under step3_round satisfies it and no cast
   * can fail for this id.
   */
  @NonNull
  public final View step3Round;

  @NonNull
  public final TextView step3Title;

  @NonNull
  public final TextView step3Remark;

  @NonNull
  public final ConstraintLayout step3ConnectClick;

  @NonNull
  public final TextView step3Connect;

  /**
   * Both Lottie fields are only held, not started; playback belongs to the code that uses the
   * binding.
   */
  @NonNull
  public final LottieAnimationView lottieConnect;

  @NonNull
  public final LottieAnimationView lottieGotoNext;

  /**
   * Arguments of the same type, such as the many TextViews, can be swapped without a compile
   * error, so keep this list in step with the call in bind.
   */
  private FragmentFenvelioSelectAdapterManualBleBinding(@NonNull NestedScrollView rootView, @NonNull NestedScrollView rootScrollview, @NonNull TextView step1BluetoothTextview, @NonNull TextView step1WifiTextview, @NonNull TextView step2SelectBluetoothDevices, @NonNull ImageView step2SelectBluetoothDevicesImageview, @NonNull LinearLayout step2ConnectDeviceLayout, @NonNull LinearLayout step2ConnectBluetoothDeviceLayout, @NonNull TextView step2ConnectBluetoothDeviceName, @NonNull LinearLayout step2ReselectRemarkLayout, @NonNull View step3Round, @NonNull TextView step3Title, @NonNull TextView step3Remark, @NonNull ConstraintLayout step3ConnectClick, @NonNull TextView step3Connect, @NonNull LottieAnimationView lottieConnect, @NonNull LottieAnimationView lottieGotoNext) {
    this.rootView = rootView;
    this.rootScrollview = rootScrollview;
    this.step1BluetoothTextview = step1BluetoothTextview;
    this.step1WifiTextview = step1WifiTextview;
    this.step2SelectBluetoothDevices = step2SelectBluetoothDevices;
    this.step2SelectBluetoothDevicesImageview = step2SelectBluetoothDevicesImageview;
    this.step2ConnectDeviceLayout = step2ConnectDeviceLayout;
    this.step2ConnectBluetoothDeviceLayout = step2ConnectBluetoothDeviceLayout;
    this.step2ConnectBluetoothDeviceName = step2ConnectBluetoothDeviceName;
    this.step2ReselectRemarkLayout = step2ReselectRemarkLayout;
    this.step3Round = step3Round;
    this.step3Title = step3Title;
    this.step3Remark = step3Remark;
    this.step3ConnectClick = step3ConnectClick;
    this.step3Connect = step3Connect;
    this.lottieConnect = lottieConnect;
    this.lottieGotoNext = lottieGotoNext;
  }

  /**
   * The covariant return keeps the NestedScrollView type, so callers need no cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFenvelioSelectAdapterManualBleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the NestedScrollView root gets no layout params from a container until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFenvelioSelectAdapterManualBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent never reaches inflate; the tree is built detached and added afterwards, which
    // needs a non-null parent when attaching.
    View root = inflater.inflate(R.layout.fragment_fenvelio_select_adapter_manual_ble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFenvelioSelectAdapterManualBleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run from root_scrollview down to lottie_goto_next and the first null wins, so if
      // step3_title and lottie_connect are both absent, step3_title is the id reported.
      id = R.id.root_scrollview;
      // The lookup's cast is unchecked, so a view of the wrong class under an id gets past the
      // null test and throws ClassCastException on this assignment.
      NestedScrollView rootScrollview = ViewBindings.findChildViewById(rootView, id);
      if (rootScrollview == null) {
        break missingId;
      }

      id = R.id.step1_bluetooth_textview;
      TextView step1BluetoothTextview = ViewBindings.findChildViewById(rootView, id);
      if (step1BluetoothTextview == null) {
        break missingId;
      }

      id = R.id.step1_wifi_textview;
      TextView step1WifiTextview = ViewBindings.findChildViewById(rootView, id);
      if (step1WifiTextview == null) {
        break missingId;
      }

      id = R.id.step2_select_bluetooth_devices;
      TextView step2SelectBluetoothDevices = ViewBindings.findChildViewById(rootView, id);
      if (step2SelectBluetoothDevices == null) {
        break missingId;
      }

      id = R.id.step2_select_bluetooth_devices_imageview;
      ImageView step2SelectBluetoothDevicesImageview = ViewBindings.findChildViewById(rootView, id);
      if (step2SelectBluetoothDevicesImageview == null) {
        break missingId;
      }

      id = R.id.step2_connect_device_layout;
      LinearLayout step2ConnectDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (step2ConnectDeviceLayout == null) {
        break missingId;
      }

      id = R.id.step2_connect_bluetooth_device_layout;
      LinearLayout step2ConnectBluetoothDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (step2ConnectBluetoothDeviceLayout == null) {
        break missingId;
      }

      id = R.id.step2_connect_bluetooth_device_name;
      TextView step2ConnectBluetoothDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (step2ConnectBluetoothDeviceName == null) {
        break missingId;
      }

      id = R.id.step2_reselect_remark_layout;
      LinearLayout step2ReselectRemarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (step2ReselectRemarkLayout == null) {
        break missingId;
      }

      id = R.id.step3_round;
      View step3Round = ViewBindings.findChildViewById(rootView, id);
      if (step3Round == null) {
        break missingId;
      }

      id = R.id.step3_title;
      TextView step3Title = ViewBindings.findChildViewById(rootView, id);
      if (step3Title == null) {
        break missingId;
      }

      id = R.id.step3_remark;
      TextView step3Remark = ViewBindings.findChildViewById(rootView, id);
      if (step3Remark == null) {
        break missingId;
      }

      id = R.id.step3_connect_click;
      ConstraintLayout step3ConnectClick = ViewBindings.findChildViewById(rootView, id);
      if (step3ConnectClick == null) {
        break missingId;
      }

      id = R.id.step3_connect;
      TextView step3Connect = ViewBindings.findChildViewById(rootView, id);
      if (step3Connect == null) {
        break missingId;
      }

      id = R.id.lottie_connect;
      LottieAnimationView lottieConnect = ViewBindings.findChildViewById(rootView, id);
      if (lottieConnect == null) {
        break missingId;
      }

      id = R.id.lottie_goto_next;
      LottieAnimationView lottieGotoNext = ViewBindings.findChildViewById(rootView, id);
      if (lottieGotoNext == null) {
        break missingId;
      }

      // The root itself must be a NestedScrollView, or this cast throws after all sixteen lookups
      // have already succeeded.
      return new FragmentFenvelioSelectAdapterManualBleBinding((NestedScrollView) rootView, rootScrollview, step1BluetoothTextview, step1WifiTextview, step2SelectBluetoothDevices, step2SelectBluetoothDevicesImageview, step2ConnectDeviceLayout, step2ConnectBluetoothDeviceLayout, step2ConnectBluetoothDeviceName, step2ReselectRemarkLayout, step3Round, step3Title, step3Remark, step3ConnectClick, step3Connect, lottieConnect, lottieGotoNext);
    }
    // Reached only through a break; a missing lottie_goto_next, for example, gives a message
    // ending in id/lottie_goto_next, in the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
