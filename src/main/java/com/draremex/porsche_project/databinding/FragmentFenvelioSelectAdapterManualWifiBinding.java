/*
 * Turns the fragment_fenvelio_select_adapter_manual_wifi layout into one object of view
 * references. inflate() builds the view tree from that layout resource, attaches it to a parent if
 * asked, and passes the root to bind(). bind() looks up each id in a fixed order, stops at the
 * first one it cannot find and throws with that id's resource name; otherwise it hands all found
 * views to the private constructor. Callers then take the tree from getRoot() and reach the
 * controls, grouped by their step1 to step4 prefixes, through the public fields. Each call to
 * inflate() or bind() yields a new binding over the views of the given tree.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.talmedex.ui.DividerView;

/**
 * Holds typed references to the views of the fragment_fenvelio_select_adapter_manual_wifi layout,
 * so callers need no findViewById calls or casts. Every public field is final and non-null once an
 * instance exists, because bind() is the only path to the private constructor and it rejects any
 * missing view.
 */
public final class FragmentFenvelioSelectAdapterManualWifiBinding implements ViewBinding {
  /**
   * Holds the view passed to bind(), narrowed to ConstraintLayout by the cast there. It is private
   * and reached only through getRoot(). Because every field is final, a live binding keeps the
   * whole view tree reachable.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field refers to the view whose R.id matches the field name turned from snake_case
   * into camelCase, for example lottie_goto_next becomes lottieGotoNext. Ids already written in
   * camelCase, such as imageView24, keep their spelling.
   */
  @NonNull
  public final ImageView imageView24;

  @NonNull
  public final ImageView imageView30;

  /**
   * Held only as a reference: nothing in this class starts, stops or configures the animation, so
   * its playback state is whatever the using code sets.
   */
  @NonNull
  public final LottieAnimationView lottieGotoNext;

  /**
   * bind() finds this view among the root's descendants, so this scroll view sits inside the
   * ConstraintLayout root and is not the root itself.
   */
  @NonNull
  public final NestedScrollView rootScrollview;

  /**
   * The step1 fields down to step1WifiTextview form the first of four groups sharing a step
   * prefix. Fields and lookups in bind() follow the alphabetical order of the ids, and that order
   * decides which id is reported when several views are missing.
   */
  @NonNull
  public final ImageView step1BluetoothCheck;

  @NonNull
  public final TextView step1BluetoothTextview;

  @NonNull
  public final DividerView step1Dashline;

  @NonNull
  public final LinearLayout step1LeftLayout;

  @NonNull
  public final TextView step1Remark;

  @NonNull
  public final LinearLayout step1RightLayout;

  @NonNull
  public final LinearLayout step1RootLayout;

  /**
   * Declared as plain View, so callers get only View methods on it without a cast. The same holds
   * for step2Round, step3Round, step4Round and view10 to view12.
   */
  @NonNull
  public final View step1Round;

  @NonNull
  public final TextView step1Title;

  @NonNull
  public final ImageView step1WifiCheck;

  @NonNull
  public final TextView step1WifiTextview;

  /**
   * The step2 group holds the only EditText fields, step2IpaddressEdittext and step2PortEdittext.
   * The binding neither reads nor checks their text, so any parsing is left to the caller.
   */
  @NonNull
  public final LinearLayout step2ConnectWifiConfigLayout;

  @NonNull
  public final TextView step2ConnectWifiConfigTextview;

  @NonNull
  public final DividerView step2Dashline;

  @NonNull
  public final EditText step2IpaddressEdittext;

  @NonNull
  public final LinearLayout step2LeftLayout;

  @NonNull
  public final EditText step2PortEdittext;

  @NonNull
  public final TextView step2Remark;

  @NonNull
  public final LinearLayout step2RightLayout;

  @NonNull
  public final LinearLayout step2RootLayout;

  @NonNull
  public final View step2Round;

  @NonNull
  public final ConstraintLayout step2SelectWifiConfigLayout;

  @NonNull
  public final ConstraintLayout step2SelectWifiInputLayout;

  @NonNull
  public final TextView step2Title;

  @NonNull
  public final DividerView step3Dashline;

  @NonNull
  public final ConstraintLayout step3GoToWifiSetting;

  @NonNull
  public final TextView step3GoToWifiSettingTextview;

  @NonNull
  public final LinearLayout step3LeftLayout;

  @NonNull
  public final TextView step3Remark;

  @NonNull
  public final LinearLayout step3RightLayout;

  @NonNull
  public final LinearLayout step3RootLayout;

  @NonNull
  public final View step3Round;

  @NonNull
  public final TextView step3Title;

  @NonNull
  public final TextView step3WifiName;

  /**
   * The step4 group has no dashline field, unlike steps 1 to 3, so code that loops over the
   * dividers of every step has nothing to touch here.
   */
  @NonNull
  public final TextView step4Connect;

  @NonNull
  public final ConstraintLayout step4ConnectClick;

  @NonNull
  public final LinearLayout step4LeftLayout;

  @NonNull
  public final TextView step4Remark;

  @NonNull
  public final LinearLayout step4RightLayout;

  @NonNull
  public final LinearLayout step4RootLayout;

  @NonNull
  public final View step4Round;

  @NonNull
  public final TextView step4Title;

  /**
   * textView26, textView31 and textView32 carry no step prefix and belong to none of the four
   * groups.
   */
  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final View view10;

  @NonNull
  public final View view11;

  @NonNull
  public final View view12;

  /**
   * Private so that bind() is the only way to create an instance. It stores each argument
   * unchanged and runs no checks of its own, so the non-null guarantee rests entirely on bind()
   * rejecting a missing view first. The argument order must match bind()'s call exactly: many
   * parameters share a type, so a swap would still compile but bind the wrong view.
   */
  private FragmentFenvelioSelectAdapterManualWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView24, @NonNull ImageView imageView30,
      @NonNull LottieAnimationView lottieGotoNext, @NonNull NestedScrollView rootScrollview,
      @NonNull ImageView step1BluetoothCheck, @NonNull TextView step1BluetoothTextview,
      @NonNull DividerView step1Dashline, @NonNull LinearLayout step1LeftLayout,
      @NonNull TextView step1Remark, @NonNull LinearLayout step1RightLayout,
      @NonNull LinearLayout step1RootLayout, @NonNull View step1Round, @NonNull TextView step1Title,
      @NonNull ImageView step1WifiCheck, @NonNull TextView step1WifiTextview,
      @NonNull LinearLayout step2ConnectWifiConfigLayout,
      @NonNull TextView step2ConnectWifiConfigTextview, @NonNull DividerView step2Dashline,
      @NonNull EditText step2IpaddressEdittext, @NonNull LinearLayout step2LeftLayout,
      @NonNull EditText step2PortEdittext, @NonNull TextView step2Remark,
      @NonNull LinearLayout step2RightLayout, @NonNull LinearLayout step2RootLayout,
      @NonNull View step2Round, @NonNull ConstraintLayout step2SelectWifiConfigLayout,
      @NonNull ConstraintLayout step2SelectWifiInputLayout, @NonNull TextView step2Title,
      @NonNull DividerView step3Dashline, @NonNull ConstraintLayout step3GoToWifiSetting,
      @NonNull TextView step3GoToWifiSettingTextview, @NonNull LinearLayout step3LeftLayout,
      @NonNull TextView step3Remark, @NonNull LinearLayout step3RightLayout,
      @NonNull LinearLayout step3RootLayout, @NonNull View step3Round, @NonNull TextView step3Title,
      @NonNull TextView step3WifiName, @NonNull TextView step4Connect,
      @NonNull ConstraintLayout step4ConnectClick, @NonNull LinearLayout step4LeftLayout,
      @NonNull TextView step4Remark, @NonNull LinearLayout step4RightLayout,
      @NonNull LinearLayout step4RootLayout, @NonNull View step4Round, @NonNull TextView step4Title,
      @NonNull TextView textView26, @NonNull TextView textView31, @NonNull TextView textView32,
      @NonNull View view10, @NonNull View view11, @NonNull View view12) {
    // Only references are stored, so a change made through a field takes effect in the bound view
    // tree at once.
    this.rootView = rootView;
    this.imageView24 = imageView24;
    this.imageView30 = imageView30;
    this.lottieGotoNext = lottieGotoNext;
    this.rootScrollview = rootScrollview;
    this.step1BluetoothCheck = step1BluetoothCheck;
    this.step1BluetoothTextview = step1BluetoothTextview;
    this.step1Dashline = step1Dashline;
    this.step1LeftLayout = step1LeftLayout;
    this.step1Remark = step1Remark;
    this.step1RightLayout = step1RightLayout;
    this.step1RootLayout = step1RootLayout;
    this.step1Round = step1Round;
    this.step1Title = step1Title;
    this.step1WifiCheck = step1WifiCheck;
    this.step1WifiTextview = step1WifiTextview;
    this.step2ConnectWifiConfigLayout = step2ConnectWifiConfigLayout;
    this.step2ConnectWifiConfigTextview = step2ConnectWifiConfigTextview;
    this.step2Dashline = step2Dashline;
    this.step2IpaddressEdittext = step2IpaddressEdittext;
    this.step2LeftLayout = step2LeftLayout;
    this.step2PortEdittext = step2PortEdittext;
    this.step2Remark = step2Remark;
    this.step2RightLayout = step2RightLayout;
    this.step2RootLayout = step2RootLayout;
    this.step2Round = step2Round;
    this.step2SelectWifiConfigLayout = step2SelectWifiConfigLayout;
    this.step2SelectWifiInputLayout = step2SelectWifiInputLayout;
    this.step2Title = step2Title;
    this.step3Dashline = step3Dashline;
    this.step3GoToWifiSetting = step3GoToWifiSetting;
    this.step3GoToWifiSettingTextview = step3GoToWifiSettingTextview;
    this.step3LeftLayout = step3LeftLayout;
    this.step3Remark = step3Remark;
    this.step3RightLayout = step3RightLayout;
    this.step3RootLayout = step3RootLayout;
    this.step3Round = step3Round;
    this.step3Title = step3Title;
    this.step3WifiName = step3WifiName;
    this.step4Connect = step4Connect;
    this.step4ConnectClick = step4ConnectClick;
    this.step4LeftLayout = step4LeftLayout;
    this.step4Remark = step4Remark;
    this.step4RightLayout = step4RightLayout;
    this.step4RootLayout = step4RootLayout;
    this.step4Round = step4Round;
    this.step4Title = step4Title;
    this.textView26 = textView26;
    this.textView31 = textView31;
    this.textView32 = textView32;
    this.view10 = view10;
    this.view11 = view11;
    this.view12 = view12;
  }

  /**
   * Satisfies ViewBinding with a narrower return type, so callers get the ConstraintLayout without
   * a cast. It returns the same object that was passed to bind().
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the inflated root stays detached and
   * the caller must add it to a hierarchy.
   */
  @NonNull
  public static FragmentFenvelioSelectAdapterManualWifiBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, since it is
   * dereferenced to add the view. With attachToParent false, a null parent is accepted.
   */
  @NonNull
  public static FragmentFenvelioSelectAdapterManualWifiBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater is always told not to attach, even when attachToParent is true. An attaching
    // inflate would return the parent rather than the layout root, and bind() needs the root.
    // Passing parent still lets the root's layout attributes resolve against the parent's
    // LayoutParams type.
    View root = inflater.inflate(R.layout.fragment_fenvelio_select_adapter_manual_wifi, parent, false);
    // The view is attached here by hand after inflation and is added as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach. If a required view is missing, bind() throws while the root
    // is already a child of parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds this layout's ids, not only one made by inflate(). rootView
   * must be a ConstraintLayout, or the cast at the end throws ClassCastException once all lookups
   * succeed.
   */
  @NonNull
  public static FragmentFenvelioSelectAdapterManualWifiBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // The labelled block lets a failed lookup jump past the constructor call to the error path
    // with one break instead of deep nesting. The block can only end early through a break,
    // because its last statement returns.
    missingId: {
      // id is set before each lookup so that after a break it still names the view that failed.
      // For example, if only step1_title is missing, the first 12 lookups succeed, the 13th
      // breaks, and id is R.id.step1_title when the message is built.
      id = R.id.imageView24;
      // findChildViewById searches rootView's descendants and returns null when the id is absent.
      // Its result is cast to the declared local type, so a view of another class under this id
      // throws ClassCastException here rather than being reported as missing.
      ImageView imageView24 = ViewBindings.findChildViewById(rootView, id);
      // Each check stops at the first missing view, so later ids are never examined and one call
      // reports only one missing id even if several are absent.
      if (imageView24 == null) {
        break missingId;
      }

      id = R.id.imageView30;
      ImageView imageView30 = ViewBindings.findChildViewById(rootView, id);
      if (imageView30 == null) {
        break missingId;
      }

      id = R.id.lottie_goto_next;
      LottieAnimationView lottieGotoNext = ViewBindings.findChildViewById(rootView, id);
      if (lottieGotoNext == null) {
        break missingId;
      }

      id = R.id.root_scrollview;
      NestedScrollView rootScrollview = ViewBindings.findChildViewById(rootView, id);
      if (rootScrollview == null) {
        break missingId;
      }

      id = R.id.step1_bluetooth_check;
      ImageView step1BluetoothCheck = ViewBindings.findChildViewById(rootView, id);
      if (step1BluetoothCheck == null) {
        break missingId;
      }

      id = R.id.step1_bluetooth_textview;
      TextView step1BluetoothTextview = ViewBindings.findChildViewById(rootView, id);
      if (step1BluetoothTextview == null) {
        break missingId;
      }

      id = R.id.step1_dashline;
      DividerView step1Dashline = ViewBindings.findChildViewById(rootView, id);
      if (step1Dashline == null) {
        break missingId;
      }

      id = R.id.step1_left_layout;
      LinearLayout step1LeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (step1LeftLayout == null) {
        break missingId;
      }

      id = R.id.step1_remark;
      TextView step1Remark = ViewBindings.findChildViewById(rootView, id);
      if (step1Remark == null) {
        break missingId;
      }

      id = R.id.step1_right_layout;
      LinearLayout step1RightLayout = ViewBindings.findChildViewById(rootView, id);
      if (step1RightLayout == null) {
        break missingId;
      }

      id = R.id.step1_root_layout;
      LinearLayout step1RootLayout = ViewBindings.findChildViewById(rootView, id);
      if (step1RootLayout == null) {
        break missingId;
      }

      id = R.id.step1_round;
      View step1Round = ViewBindings.findChildViewById(rootView, id);
      if (step1Round == null) {
        break missingId;
      }

      id = R.id.step1_title;
      TextView step1Title = ViewBindings.findChildViewById(rootView, id);
      if (step1Title == null) {
        break missingId;
      }

      id = R.id.step1_wifi_check;
      ImageView step1WifiCheck = ViewBindings.findChildViewById(rootView, id);
      if (step1WifiCheck == null) {
        break missingId;
      }

      id = R.id.step1_wifi_textview;
      TextView step1WifiTextview = ViewBindings.findChildViewById(rootView, id);
      if (step1WifiTextview == null) {
        break missingId;
      }

      id = R.id.step2_connect_wifi_config_layout;
      LinearLayout step2ConnectWifiConfigLayout = ViewBindings.findChildViewById(rootView, id);
      if (step2ConnectWifiConfigLayout == null) {
        break missingId;
      }

      id = R.id.step2_connect_wifi_config_textview;
      TextView step2ConnectWifiConfigTextview = ViewBindings.findChildViewById(rootView, id);
      if (step2ConnectWifiConfigTextview == null) {
        break missingId;
      }

      id = R.id.step2_dashline;
      DividerView step2Dashline = ViewBindings.findChildViewById(rootView, id);
      if (step2Dashline == null) {
        break missingId;
      }

      id = R.id.step2_ipaddress_edittext;
      EditText step2IpaddressEdittext = ViewBindings.findChildViewById(rootView, id);
      if (step2IpaddressEdittext == null) {
        break missingId;
      }

      id = R.id.step2_left_layout;
      LinearLayout step2LeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (step2LeftLayout == null) {
        break missingId;
      }

      id = R.id.step2_port_edittext;
      EditText step2PortEdittext = ViewBindings.findChildViewById(rootView, id);
      if (step2PortEdittext == null) {
        break missingId;
      }

      id = R.id.step2_remark;
      TextView step2Remark = ViewBindings.findChildViewById(rootView, id);
      if (step2Remark == null) {
        break missingId;
      }

      id = R.id.step2_right_layout;
      LinearLayout step2RightLayout = ViewBindings.findChildViewById(rootView, id);
      if (step2RightLayout == null) {
        break missingId;
      }

      id = R.id.step2_root_layout;
      LinearLayout step2RootLayout = ViewBindings.findChildViewById(rootView, id);
      if (step2RootLayout == null) {
        break missingId;
      }

      id = R.id.step2_round;
      View step2Round = ViewBindings.findChildViewById(rootView, id);
      if (step2Round == null) {
        break missingId;
      }

      id = R.id.step2_select_wifi_config_layout;
      ConstraintLayout step2SelectWifiConfigLayout = ViewBindings.findChildViewById(rootView, id);
      if (step2SelectWifiConfigLayout == null) {
        break missingId;
      }

      id = R.id.step2_select_wifi_input_layout;
      ConstraintLayout step2SelectWifiInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (step2SelectWifiInputLayout == null) {
        break missingId;
      }

      id = R.id.step2_title;
      TextView step2Title = ViewBindings.findChildViewById(rootView, id);
      if (step2Title == null) {
        break missingId;
      }

      id = R.id.step3_dashline;
      DividerView step3Dashline = ViewBindings.findChildViewById(rootView, id);
      if (step3Dashline == null) {
        break missingId;
      }

      id = R.id.step3_go_to_wifi_setting;
      ConstraintLayout step3GoToWifiSetting = ViewBindings.findChildViewById(rootView, id);
      if (step3GoToWifiSetting == null) {
        break missingId;
      }

      id = R.id.step3_go_to_wifi_setting_textview;
      TextView step3GoToWifiSettingTextview = ViewBindings.findChildViewById(rootView, id);
      if (step3GoToWifiSettingTextview == null) {
        break missingId;
      }

      id = R.id.step3_left_layout;
      LinearLayout step3LeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (step3LeftLayout == null) {
        break missingId;
      }

      id = R.id.step3_remark;
      TextView step3Remark = ViewBindings.findChildViewById(rootView, id);
      if (step3Remark == null) {
        break missingId;
      }

      id = R.id.step3_right_layout;
      LinearLayout step3RightLayout = ViewBindings.findChildViewById(rootView, id);
      if (step3RightLayout == null) {
        break missingId;
      }

      id = R.id.step3_root_layout;
      LinearLayout step3RootLayout = ViewBindings.findChildViewById(rootView, id);
      if (step3RootLayout == null) {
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

      id = R.id.step3_wifi_name;
      TextView step3WifiName = ViewBindings.findChildViewById(rootView, id);
      if (step3WifiName == null) {
        break missingId;
      }

      id = R.id.step4_connect;
      TextView step4Connect = ViewBindings.findChildViewById(rootView, id);
      if (step4Connect == null) {
        break missingId;
      }

      id = R.id.step4_connect_click;
      ConstraintLayout step4ConnectClick = ViewBindings.findChildViewById(rootView, id);
      if (step4ConnectClick == null) {
        break missingId;
      }

      id = R.id.step4_left_layout;
      LinearLayout step4LeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (step4LeftLayout == null) {
        break missingId;
      }

      id = R.id.step4_remark;
      TextView step4Remark = ViewBindings.findChildViewById(rootView, id);
      if (step4Remark == null) {
        break missingId;
      }

      id = R.id.step4_right_layout;
      LinearLayout step4RightLayout = ViewBindings.findChildViewById(rootView, id);
      if (step4RightLayout == null) {
        break missingId;
      }

      id = R.id.step4_root_layout;
      LinearLayout step4RootLayout = ViewBindings.findChildViewById(rootView, id);
      if (step4RootLayout == null) {
        break missingId;
      }

      id = R.id.step4_round;
      View step4Round = ViewBindings.findChildViewById(rootView, id);
      if (step4Round == null) {
        break missingId;
      }

      id = R.id.step4_title;
      TextView step4Title = ViewBindings.findChildViewById(rootView, id);
      if (step4Title == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.view10;
      View view10 = ViewBindings.findChildViewById(rootView, id);
      if (view10 == null) {
        break missingId;
      }

      id = R.id.view11;
      View view11 = ViewBindings.findChildViewById(rootView, id);
      if (view11 == null) {
        break missingId;
      }

      // view12 is the last of the 52 lookups, so passing this check means every id was found.
      id = R.id.view12;
      View view12 = ViewBindings.findChildViewById(rootView, id);
      if (view12 == null) {
        break missingId;
      }

      // rootView is cast only here, after every child has been found. The arguments follow the
      // constructor's parameter order one for one.
      return new FragmentFenvelioSelectAdapterManualWifiBinding((ConstraintLayout) rootView,
          imageView24, imageView30, lottieGotoNext, rootScrollview, step1BluetoothCheck,
          step1BluetoothTextview, step1Dashline, step1LeftLayout, step1Remark, step1RightLayout,
          step1RootLayout, step1Round, step1Title, step1WifiCheck, step1WifiTextview,
          step2ConnectWifiConfigLayout, step2ConnectWifiConfigTextview, step2Dashline,
          step2IpaddressEdittext, step2LeftLayout, step2PortEdittext, step2Remark,
          step2RightLayout, step2RootLayout, step2Round, step2SelectWifiConfigLayout,
          step2SelectWifiInputLayout, step2Title, step3Dashline, step3GoToWifiSetting,
          step3GoToWifiSettingTextview, step3LeftLayout, step3Remark, step3RightLayout,
          step3RootLayout, step3Round, step3Title, step3WifiName, step4Connect, step4ConnectClick,
          step4LeftLayout, step4Remark, step4RightLayout, step4RootLayout, step4Round, step4Title,
          textView26, textView31, textView32, view10, view11, view12);
    }
    // Reached only through a break, with id naming the first missing view. getResourceName turns
    // the numeric id into package:type/entry form, so the message ends in something like
    // id/step1_title rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind()'s @NonNull return true. No partial binding
    // is ever created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
