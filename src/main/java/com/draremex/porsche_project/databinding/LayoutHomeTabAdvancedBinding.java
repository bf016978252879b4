/*
 * Holds typed references to 23 child views of one layout plus its root ConstraintLayout:
 * containers, ImageViews, a plain View, two RecyclerViews and several TextViews. Callers either
 * inflate the layout or hand an existing tree to bind. bind resolves every child by id, stops at
 * the first one absent and reports it, and otherwise passes all of them to the private constructor
 * in one call. No field aliases the root, so the root is cast only when the holder is built.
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

public final class LayoutHomeTabAdvancedBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDemoDesc;

  @NonNull
  public final ConstraintLayout clEnhancedScanItem;

  @NonNull
  public final ConstraintLayout clTools;

  @NonNull
  public final ImageView ivDownloadIcon;

  @NonNull
  public final ImageView ivNotice;

  /**
   * Typed as plain View, so any view class with this id passes bind without a cast failure.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llMonitor;

  @NonNull
  public final LinearLayout llRepairGuide;

  @NonNull
  public final LinearLayout llReports;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final LinearLayout llSupport;

  /**
   * bind only finds the two RecyclerViews; this class sets no adapter or layout manager on them.
   */
  @NonNull
  public final RecyclerView rvCoding;

  @NonNull
  public final RecyclerView rvMaintenance;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView tvComponentTestTitle;

  @NonNull
  public final TextView tvDiagnoseTitle;

  @NonNull
  public final TextView tvEnhancedTitle;

  @NonNull
  public final TextView tvGoNew;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvMoreDesc;

  @NonNull
  public final TextView tvServiceTitle;

  @NonNull
  public final TextView tvToolsTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The argument order must match the call at the end of bind.
   */
  private LayoutHomeTabAdvancedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDemoDesc, @NonNull ConstraintLayout clEnhancedScanItem,
      @NonNull ConstraintLayout clTools, @NonNull ImageView ivDownloadIcon,
      @NonNull ImageView ivNotice, @NonNull View lineView, @NonNull LinearLayout llInfo,
      @NonNull LinearLayout llMonitor, @NonNull LinearLayout llRepairGuide,
      @NonNull LinearLayout llReports, @NonNull LinearLayout llScan, @NonNull LinearLayout llSupport,
      @NonNull RecyclerView rvCoding, @NonNull RecyclerView rvMaintenance,
      @NonNull TextView textView15, @NonNull TextView tvComponentTestTitle,
      @NonNull TextView tvDiagnoseTitle, @NonNull TextView tvEnhancedTitle,
      @NonNull TextView tvGoNew, @NonNull TextView tvMore, @NonNull TextView tvMoreDesc,
      @NonNull TextView tvServiceTitle, @NonNull TextView tvToolsTitle) {
    // Fields are final and set once, so a holder keeps pointing at the views from its own bind
    // call even if the layout is inflated again elsewhere.
    this.rootView = rootView;
    this.clDemoDesc = clDemoDesc;
    this.clEnhancedScanItem = clEnhancedScanItem;
    this.clTools = clTools;
    this.ivDownloadIcon = ivDownloadIcon;
    this.ivNotice = ivNotice;
    this.lineView = lineView;
    this.llInfo = llInfo;
    this.llMonitor = llMonitor;
    this.llRepairGuide = llRepairGuide;
    this.llReports = llReports;
    this.llScan = llScan;
    this.llSupport = llSupport;
    this.rvCoding = rvCoding;
    this.rvMaintenance = rvMaintenance;
    this.textView15 = textView15;
    this.tvComponentTestTitle = tvComponentTestTitle;
    this.tvDiagnoseTitle = tvDiagnoseTitle;
    this.tvEnhancedTitle = tvEnhancedTitle;
    this.tvGoNew = tvGoNew;
    this.tvMore = tvMore;
    this.tvMoreDesc = tvMoreDesc;
    this.tvServiceTitle = tvServiceTitle;
    this.tvToolsTitle = tvToolsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout root, which is the view to place into a parent when inflate was called
    // without attaching.
    return rootView;
  }

  @NonNull
  public static LayoutHomeTabAdvancedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and stays detached;
    // the caller adds it wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeTabAdvancedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root instead of the parent. Attaching
    // separately below keeps bind working on the right view, while the parent still shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.layout_home_tab_advanced, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here, before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeTabAdvancedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in this fixed order, and the order decides which id is reported when several
      // are absent. For example, with both cl_demo_desc and tv_tools_title missing, only
      // cl_demo_desc appears in the message.
      id = R.id.cl_demo_desc;
      // findChildViewById is generic, so a view found under this id but of another class raises
      // ClassCastException at this assignment rather than taking the missing-id path.
      ConstraintLayout clDemoDesc = ViewBindings.findChildViewById(rootView, id);
      if (clDemoDesc == null) {
        break missingId;
      }

      id = R.id.cl_enhanced_scan_item;
      ConstraintLayout clEnhancedScanItem = ViewBindings.findChildViewById(rootView, id);
      if (clEnhancedScanItem == null) {
        break missingId;
      }

      id = R.id.cl_tools;
      ConstraintLayout clTools = ViewBindings.findChildViewById(rootView, id);
      if (clTools == null) {
        break missingId;
      }

      id = R.id.iv_download_icon;
      ImageView ivDownloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadIcon == null) {
        break missingId;
      }

      id = R.id.iv_notice;
      ImageView ivNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_monitor;
      LinearLayout llMonitor = ViewBindings.findChildViewById(rootView, id);
      if (llMonitor == null) {
        break missingId;
      }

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

      id = R.id.ll_scan;
      LinearLayout llScan = ViewBindings.findChildViewById(rootView, id);
      if (llScan == null) {
        break missingId;
      }

      id = R.id.ll_support;
      LinearLayout llSupport = ViewBindings.findChildViewById(rootView, id);
      if (llSupport == null) {
        break missingId;
      }

      id = R.id.rv_coding;
      RecyclerView rvCoding = ViewBindings.findChildViewById(rootView, id);
      if (rvCoding == null) {
        break missingId;
      }

      id = R.id.rv_maintenance;
      RecyclerView rvMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (rvMaintenance == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.tv_component_test_title;
      TextView tvComponentTestTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvComponentTestTitle == null) {
        break missingId;
      }

      id = R.id.tv_diagnose_title;
      TextView tvDiagnoseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiagnoseTitle == null) {
        break missingId;
      }

      id = R.id.tv_enhanced_title;
      TextView tvEnhancedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEnhancedTitle == null) {
        break missingId;
      }

      id = R.id.tv_go_new;
      TextView tvGoNew = ViewBindings.findChildViewById(rootView, id);
      if (tvGoNew == null) {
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

      id = R.id.tv_service_title;
      TextView tvServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTitle == null) {
        break missingId;
      }

      id = R.id.tv_tools_title;
      TextView tvToolsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolsTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all 23 lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException only once every child was found.
      return new LayoutHomeTabAdvancedBinding((ConstraintLayout) rootView, clDemoDesc,
          clEnhancedScanItem, clTools, ivDownloadIcon, ivNotice, lineView, llInfo, llMonitor,
          llRepairGuide, llReports, llScan, llSupport, rvCoding, rvMaintenance, textView15,
          tvComponentTestTitle, tvDiagnoseTitle, tvEnhancedTitle, tvGoNew, tvMore, tvMoreDesc,
          tvServiceTitle, tvToolsTitle);
    }
    // getResourceName turns the numeric id into its package-qualified name for the message. The
    // exception type is NullPointerException even though the cause is a layout that lacks a view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
