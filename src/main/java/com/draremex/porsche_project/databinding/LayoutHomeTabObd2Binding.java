/*
 * Gives typed access to 36 child views of layout_home_tab_obd2: ten ConstraintLayout sections,
 * eleven ImageViews, three LinearLayouts, two RecyclerViews and ten TextViews. inflate builds the
 * tree from the layout and passes its root to bind. bind resolves each child by id in alphabetical
 * id order and stops at the first absent one with a NullPointerException naming it. When all are
 * found, bind passes them in the same order with the root to the private constructor. Adding or
 * renaming a view means keeping the field list, the constructor parameters and the bind lookups in
 * step.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.draremex.porsche_project.R;

/**
 * Holds the views of layout_home_tab_obd2; after bind returns, every public field is non-null.
 */
public final class LayoutHomeTabObd2Binding implements ViewBinding {
  /**
   * The layout root, reachable only through getRoot, which returns it as ConstraintLayout because
   * bind casts it to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The cl fields are ConstraintLayout children found by their cl_ ids. They are separate objects
   * from rootView, although they share its type.
   */
  @NonNull
  public final ConstraintLayout clBasicScan;

  @NonNull
  public final ConstraintLayout clDemoDesc;

  @NonNull
  public final ConstraintLayout clEmissionPrecheck;

  @NonNull
  public final ConstraintLayout clFreezeFrame;

  @NonNull
  public final ConstraintLayout clLiveData;

  @NonNull
  public final ConstraintLayout clO2Sensor;

  @NonNull
  public final ConstraintLayout clObdMonitors;

  @NonNull
  public final ConstraintLayout clProScanItem;

  @NonNull
  public final ConstraintLayout clReadiness;

  @NonNull
  public final ConstraintLayout clTools;

  /**
   * icon1, icon2 and icon3 are bound from the ids icon1, icon2 and icon3 and are looked up in that
   * order, after the cl_ sections.
   */
  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivClReadinessIcon;

  @NonNull
  public final ImageView ivEmission;

  @NonNull
  public final ImageView ivEmissionPrecheckArrow;

  @NonNull
  public final ImageView ivO2SensorIcon;

  /**
   * ivO2SensorText is declared as an ImageView, so only ImageView methods apply to it regardless
   * of the name.
   */
  @NonNull
  public final ImageView ivO2SensorText;

  @NonNull
  public final ImageView ivObdMonitorsIcon;

  @NonNull
  public final ImageView ivProScan;

  /**
   * The three LinearLayouts come from the ll_ ids and are looked up after all the iv_ images.
   */
  @NonNull
  public final LinearLayout llRepairGuide;

  @NonNull
  public final LinearLayout llReports;

  @NonNull
  public final LinearLayout llSupport;

  /**
   * Both RecyclerViews are bound only as views; nothing here sets an adapter or layout manager on
   * them.
   */
  @NonNull
  public final RecyclerView rvComponentTest;

  @NonNull
  public final RecyclerView rvProScanDesc;

  /**
   * The TextViews come from the tv_ ids and are the last group bind looks up, ending with
   * tv_readiness_txt.
   */
  @NonNull
  public final TextView tvEmissionDesc;

  @NonNull
  public final TextView tvEmissionPrecheckTitle;

  @NonNull
  public final TextView tvFreezeFrame;

  @NonNull
  public final TextView tvLiveData;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvMoreDesc;

  @NonNull
  public final TextView tvObdMonitorsTxt;

  @NonNull
  public final TextView tvProScanTitle;

  @NonNull
  public final TextView tvQuickScan;

  @NonNull
  public final TextView tvReadinessTxt;

  /**
   * Takes the 36 children in the exact order bind finds them. Many parameters share a type, so two
   * ImageViews or two TextViews swapped in the bind call would still compile but bind each field
   * to the other view. The field order, this list and bind must therefore stay matched.
   */
  private LayoutHomeTabObd2Binding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBasicScan, @NonNull ConstraintLayout clDemoDesc, @NonNull ConstraintLayout clEmissionPrecheck, @NonNull ConstraintLayout clFreezeFrame, @NonNull ConstraintLayout clLiveData, @NonNull ConstraintLayout clO2Sensor, @NonNull ConstraintLayout clObdMonitors, @NonNull ConstraintLayout clProScanItem, @NonNull ConstraintLayout clReadiness, @NonNull ConstraintLayout clTools, @NonNull ImageView icon1, @NonNull ImageView icon2, @NonNull ImageView icon3, @NonNull ImageView ivArrow, @NonNull ImageView ivClReadinessIcon, @NonNull ImageView ivEmission, @NonNull ImageView ivEmissionPrecheckArrow, @NonNull ImageView ivO2SensorIcon, @NonNull ImageView ivO2SensorText, @NonNull ImageView ivObdMonitorsIcon, @NonNull ImageView ivProScan, @NonNull LinearLayout llRepairGuide, @NonNull LinearLayout llReports, @NonNull LinearLayout llSupport, @NonNull RecyclerView rvComponentTest, @NonNull RecyclerView rvProScanDesc, @NonNull TextView tvEmissionDesc, @NonNull TextView tvEmissionPrecheckTitle, @NonNull TextView tvFreezeFrame, @NonNull TextView tvLiveData, @NonNull TextView tvMore, @NonNull TextView tvMoreDesc, @NonNull TextView tvObdMonitorsTxt, @NonNull TextView tvProScanTitle, @NonNull TextView tvQuickScan, @NonNull TextView tvReadinessTxt) {
    this.rootView = rootView;
    this.clBasicScan = clBasicScan;
    this.clDemoDesc = clDemoDesc;
    this.clEmissionPrecheck = clEmissionPrecheck;
    this.clFreezeFrame = clFreezeFrame;
    this.clLiveData = clLiveData;
    this.clO2Sensor = clO2Sensor;
    this.clObdMonitors = clObdMonitors;
    this.clProScanItem = clProScanItem;
    this.clReadiness = clReadiness;
    this.clTools = clTools;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.ivArrow = ivArrow;
    this.ivClReadinessIcon = ivClReadinessIcon;
    this.ivEmission = ivEmission;
    this.ivEmissionPrecheckArrow = ivEmissionPrecheckArrow;
    this.ivO2SensorIcon = ivO2SensorIcon;
    this.ivO2SensorText = ivO2SensorText;
    this.ivObdMonitorsIcon = ivObdMonitorsIcon;
    this.ivProScan = ivProScan;
    this.llRepairGuide = llRepairGuide;
    this.llReports = llReports;
    this.llSupport = llSupport;
    this.rvComponentTest = rvComponentTest;
    this.rvProScanDesc = rvProScanDesc;
    this.tvEmissionDesc = tvEmissionDesc;
    this.tvEmissionPrecheckTitle = tvEmissionPrecheckTitle;
    this.tvFreezeFrame = tvFreezeFrame;
    this.tvLiveData = tvLiveData;
    this.tvMore = tvMore;
    this.tvMoreDesc = tvMoreDesc;
    this.tvObdMonitorsTxt = tvObdMonitorsTxt;
    this.tvProScanTitle = tvProScanTitle;
    this.tvQuickScan = tvQuickScan;
    this.tvReadinessTxt = tvReadinessTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeTabObd2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied, so any container that
    // later receives the root must provide layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeTabObd2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so that the inflater returns the layout root rather
    // than the parent; bind depends on getting that root. Attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_home_tab_obd2, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, after the
      // inflation has already been done.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeTabObd2Binding bind(@NonNull View rootView) {
    int id;
    // Every one of the 36 lookups breaks to the same error path. Each first stores its id in id,
    // so after a break id names the absent view. Lookups run in alphabetical id order, so the
    // earliest missing id in that order is the one reported, and later lookups are skipped.
    missingId: {
      // The ten section containers are resolved first, from cl_basic_scan through cl_tools.
      id = R.id.cl_basic_scan;
      ConstraintLayout clBasicScan = ViewBindings.findChildViewById(rootView, id);
      if (clBasicScan == null) {
        break missingId;
      }

      id = R.id.cl_demo_desc;
      ConstraintLayout clDemoDesc = ViewBindings.findChildViewById(rootView, id);
      if (clDemoDesc == null) {
        break missingId;
      }

      id = R.id.cl_emission_precheck;
      ConstraintLayout clEmissionPrecheck = ViewBindings.findChildViewById(rootView, id);
      if (clEmissionPrecheck == null) {
        break missingId;
      }

      id = R.id.cl_freeze_frame;
      ConstraintLayout clFreezeFrame = ViewBindings.findChildViewById(rootView, id);
      if (clFreezeFrame == null) {
        break missingId;
      }

      id = R.id.cl_live_data;
      ConstraintLayout clLiveData = ViewBindings.findChildViewById(rootView, id);
      if (clLiveData == null) {
        break missingId;
      }

      id = R.id.cl_o2_sensor;
      ConstraintLayout clO2Sensor = ViewBindings.findChildViewById(rootView, id);
      if (clO2Sensor == null) {
        break missingId;
      }

      id = R.id.cl_obd_monitors;
      ConstraintLayout clObdMonitors = ViewBindings.findChildViewById(rootView, id);
      if (clObdMonitors == null) {
        break missingId;
      }

      id = R.id.cl_pro_scan_item;
      ConstraintLayout clProScanItem = ViewBindings.findChildViewById(rootView, id);
      if (clProScanItem == null) {
        break missingId;
      }

      id = R.id.cl_readiness;
      ConstraintLayout clReadiness = ViewBindings.findChildViewById(rootView, id);
      if (clReadiness == null) {
        break missingId;
      }

      id = R.id.cl_tools;
      ConstraintLayout clTools = ViewBindings.findChildViewById(rootView, id);
      if (clTools == null) {
        break missingId;
      }

      // Image lookups start here with icon1 to icon3 and continue through the iv_ ids up to
      // iv_pro_scan.
      id = R.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_cl_readiness_icon;
      ImageView ivClReadinessIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivClReadinessIcon == null) {
        break missingId;
      }

      id = R.id.iv_emission;
      ImageView ivEmission = ViewBindings.findChildViewById(rootView, id);
      if (ivEmission == null) {
        break missingId;
      }

      id = R.id.iv_emission_precheck_arrow;
      ImageView ivEmissionPrecheckArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivEmissionPrecheckArrow == null) {
        break missingId;
      }

      id = R.id.iv_o2_sensor_icon;
      ImageView ivO2SensorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivO2SensorIcon == null) {
        break missingId;
      }

      id = R.id.iv_o2_sensor_text;
      ImageView ivO2SensorText = ViewBindings.findChildViewById(rootView, id);
      if (ivO2SensorText == null) {
        break missingId;
      }

      id = R.id.iv_obd_monitors_icon;
      ImageView ivObdMonitorsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivObdMonitorsIcon == null) {
        break missingId;
      }

      id = R.id.iv_pro_scan;
      ImageView ivProScan = ViewBindings.findChildViewById(rootView, id);
      if (ivProScan == null) {
        break missingId;
      }

      // Worked case: a layout without ll_reports passes every check up to ll_repair_guide. id is
      // then set to R.id.ll_reports, the lookup returns null, and the exception names
      // package:id/ll_reports.
      id = R.id.ll_repair_guide;
      LinearLayout llRepairGuide = ViewBindings.findChildViewById(rootView, id);
      if (llRepairGuide == null) {
        break missingId;
      }

      id = R.id.ll_reports;
      LinearLayout llReports = ViewBindings.findChildViewById(rootView, id);
      if (llReports == null) {
        break missingId;
      }

      id = R.id.ll_support;
      LinearLayout llSupport = ViewBindings.findChildViewById(rootView, id);
      if (llSupport == null) {
        break missingId;
      }

      // The two list views come next; a missing rv_component_test is reported before
      // rv_pro_scan_desc is tried.
      id = R.id.rv_component_test;
      RecyclerView rvComponentTest = ViewBindings.findChildViewById(rootView, id);
      if (rvComponentTest == null) {
        break missingId;
      }

      id = R.id.rv_pro_scan_desc;
      RecyclerView rvProScanDesc = ViewBindings.findChildViewById(rootView, id);
      if (rvProScanDesc == null) {
        break missingId;
      }

      // The remaining ten lookups are the TextViews, from tv_emission_desc through
      // tv_readiness_txt.
      id = R.id.tv_emission_desc;
      TextView tvEmissionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEmissionDesc == null) {
        break missingId;
      }

      id = R.id.tv_emission_precheck_title;
      TextView tvEmissionPrecheckTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmissionPrecheckTitle == null) {
        break missingId;
      }

      id = R.id.tv_freeze_frame;
      TextView tvFreezeFrame = ViewBindings.findChildViewById(rootView, id);
      if (tvFreezeFrame == null) {
        break missingId;
      }

      id = R.id.tv_live_data;
      TextView tvLiveData = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveData == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_more_desc;
      TextView tvMoreDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreDesc == null) {
        break missingId;
      }

      id = R.id.tv_obd_monitors_txt;
      TextView tvObdMonitorsTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvObdMonitorsTxt == null) {
        break missingId;
      }

      id = R.id.tv_pro_scan_title;
      TextView tvProScanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProScanTitle == null) {
        break missingId;
      }

      id = R.id.tv_quick_scan;
      TextView tvQuickScan = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickScan == null) {
        break missingId;
      }

      // The last lookup; once it succeeds, no break is left and control falls through to the
      // return below.
      id = R.id.tv_readiness_txt;
      TextView tvReadinessTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvReadinessTxt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, even
      // though every child was found.
      return new LayoutHomeTabObd2Binding((ConstraintLayout) rootView, clBasicScan, clDemoDesc, clEmissionPrecheck, clFreezeFrame, clLiveData, clO2Sensor, clObdMonitors, clProScanItem, clReadiness, clTools, icon1, icon2, icon3, ivArrow, ivClReadinessIcon, ivEmission, ivEmissionPrecheckArrow, ivO2SensorIcon, ivO2SensorText, ivObdMonitorsIcon, ivProScan, llRepairGuide, llReports, llSupport, rvComponentTest, rvProScanDesc, tvEmissionDesc, tvEmissionPrecheckTitle, tvFreezeFrame, tvLiveData, tvMore, tvMoreDesc, tvObdMonitorsTxt, tvProScanTitle, tvQuickScan, tvReadinessTxt);
    }
    // Reached only through a break; the resource name of the failing id becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
