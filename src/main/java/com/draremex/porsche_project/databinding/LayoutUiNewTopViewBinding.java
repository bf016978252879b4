/*
 * Binds the layout_ui_new_top_view layout. inflate builds that view tree and passes its root to
 * bind, which looks up twenty-three required children by ID and stores them, with the
 * ConstraintLayout root, in public final fields. The fields cover container views such as
 * carInfoView, sfdView and llStatusView as well as individual text and image views. Each is found
 * by searching under the root regardless of nesting, so callers can update them without their own
 * lookups. A binding exists only if every child was found with the expected class; otherwise bind
 * throws.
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

import com.draremex.porsche_project.R;
import com.draremex.porsche_project.weight.TitleBarFenveLio;
import com.google.android.material.imageview.ShapeableImageView;

public final class LayoutUiNewTopViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView brandName;

  /**
   * ConstraintLayout containers are bound like any other child. Being a container changes nothing
   * in the lookup, which searches the descendants of the root.
   */
  @NonNull
  public final ConstraintLayout carInfoView;

  /**
   * countMinute, countSecond and countSymbol are three separate TextViews. The binding holds no
   * time value for them, so whatever they show is what callers write into them.
   */
  @NonNull
  public final TextView countMinute;

  @NonNull
  public final TextView countSecond;

  @NonNull
  public final TextView countSymbol;

  @NonNull
  public final LinearLayout countTimeView;

  @NonNull
  public final ConstraintLayout infoView;

  @NonNull
  public final ImageView ivBrand2;

  @NonNull
  public final ImageView ivNetwork;

  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final ImageView ivSfdLocked;

  @NonNull
  public final ImageView ivVci;

  @NonNull
  public final ImageView ivVoltage;

  @NonNull
  public final LinearLayout llStatusView;

  @NonNull
  public final ConstraintLayout sfdBetaView;

  @NonNull
  public final ConstraintLayout sfdView;

  @NonNull
  public final TextView textView2;

  /**
   * titleView is the custom TitleBarFenveLio view, not a nested binding. Its own children are not
   * exposed as fields here and must be reached through that view.
   */
  @NonNull
  public final TitleBarFenveLio titleView;

  @NonNull
  public final TextView tvCarInfo;

  @NonNull
  public final TextView tvSfdContent;

  @NonNull
  public final TextView tvVin;

  @NonNull
  public final TextView tvVoltage;

  /**
   * ShapeableImageView from the Material library; a plain ImageView under user_header would fail
   * the typed lookup with ClassCastException.
   */
  @NonNull
  public final ShapeableImageView userHeader;

  /**
   * Private and called only from bind, which passes the root plus the twenty-three children in the
   * same order as the fields.
   */
  private LayoutUiNewTopViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView brandName, @NonNull ConstraintLayout carInfoView,
      @NonNull TextView countMinute, @NonNull TextView countSecond, @NonNull TextView countSymbol,
      @NonNull LinearLayout countTimeView, @NonNull ConstraintLayout infoView,
      @NonNull ImageView ivBrand2, @NonNull ImageView ivNetwork, @NonNull ImageView ivPoint,
      @NonNull ImageView ivSfdLocked, @NonNull ImageView ivVci, @NonNull ImageView ivVoltage,
      @NonNull LinearLayout llStatusView, @NonNull ConstraintLayout sfdBetaView,
      @NonNull ConstraintLayout sfdView, @NonNull TextView textView2,
      @NonNull TitleBarFenveLio titleView, @NonNull TextView tvCarInfo,
      @NonNull TextView tvSfdContent, @NonNull TextView tvVin, @NonNull TextView tvVoltage,
      @NonNull ShapeableImageView userHeader) {
    this.rootView = rootView;
    this.brandName = brandName;
    this.carInfoView = carInfoView;
    this.countMinute = countMinute;
    this.countSecond = countSecond;
    this.countSymbol = countSymbol;
    this.countTimeView = countTimeView;
    this.infoView = infoView;
    this.ivBrand2 = ivBrand2;
    this.ivNetwork = ivNetwork;
    this.ivPoint = ivPoint;
    this.ivSfdLocked = ivSfdLocked;
    this.ivVci = ivVci;
    this.ivVoltage = ivVoltage;
    this.llStatusView = llStatusView;
    this.sfdBetaView = sfdBetaView;
    this.sfdView = sfdView;
    this.textView2 = textView2;
    this.titleView = titleView;
    this.tvCarInfo = tvCarInfo;
    this.tvSfdContent = tvSfdContent;
    this.tvVin = tvVin;
    this.tvVoltage = tvVoltage;
    this.userHeader = userHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUiNewTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root from its XML
    // attributes, so the caller has to provide them when adding getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUiNewTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root, which bind needs;
    // parent only determines the type of layout params. With attachToParent true, the root is
    // added by addView, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_ui_new_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUiNewTopViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed check jump straight to the error path below. Because id is
    // set before each lookup, id then names the failed view, and the later lookups are skipped.
    missingId: {
      id = R.id.brand_name;
      // findChildViewById returns the type of the receiving variable, so a brand_name view of
      // another class throws ClassCastException instead of returning null.
      TextView brandName = ViewBindings.findChildViewById(rootView, id);
      if (brandName == null) {
        break missingId;
      }

      id = R.id.car_info_view;
      ConstraintLayout carInfoView = ViewBindings.findChildViewById(rootView, id);
      if (carInfoView == null) {
        break missingId;
      }

      id = R.id.count_minute;
      TextView countMinute = ViewBindings.findChildViewById(rootView, id);
      if (countMinute == null) {
        break missingId;
      }

      id = R.id.count_second;
      TextView countSecond = ViewBindings.findChildViewById(rootView, id);
      if (countSecond == null) {
        break missingId;
      }

      id = R.id.count_symbol;
      TextView countSymbol = ViewBindings.findChildViewById(rootView, id);
      if (countSymbol == null) {
        break missingId;
      }

      id = R.id.count_time_view;
      LinearLayout countTimeView = ViewBindings.findChildViewById(rootView, id);
      if (countTimeView == null) {
        break missingId;
      }

      id = R.id.info_view;
      ConstraintLayout infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.iv_brand2;
      ImageView ivBrand2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBrand2 == null) {
        break missingId;
      }

      id = R.id.iv_network;
      ImageView ivNetwork = ViewBindings.findChildViewById(rootView, id);
      if (ivNetwork == null) {
        break missingId;
      }

      id = R.id.iv_point;
      ImageView ivPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint == null) {
        break missingId;
      }

      id = R.id.iv_sfd_locked;
      ImageView ivSfdLocked = ViewBindings.findChildViewById(rootView, id);
      if (ivSfdLocked == null) {
        break missingId;
      }

      id = R.id.iv_vci;
      ImageView ivVci = ViewBindings.findChildViewById(rootView, id);
      if (ivVci == null) {
        break missingId;
      }

      id = R.id.iv_voltage;
      ImageView ivVoltage = ViewBindings.findChildViewById(rootView, id);
      if (ivVoltage == null) {
        break missingId;
      }

      id = R.id.ll_status_view;
      LinearLayout llStatusView = ViewBindings.findChildViewById(rootView, id);
      if (llStatusView == null) {
        break missingId;
      }

      id = R.id.sfd_beta_view;
      ConstraintLayout sfdBetaView = ViewBindings.findChildViewById(rootView, id);
      if (sfdBetaView == null) {
        break missingId;
      }

      id = R.id.sfd_view;
      ConstraintLayout sfdView = ViewBindings.findChildViewById(rootView, id);
      if (sfdView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.title_view;
      // bind only checks that a TitleBarFenveLio exists under title_view; it does not look inside
      // that view.
      TitleBarFenveLio titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_car_info;
      TextView tvCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCarInfo == null) {
        break missingId;
      }

      id = R.id.tv_sfd_content;
      TextView tvSfdContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSfdContent == null) {
        break missingId;
      }

      id = R.id.tv_vin;
      TextView tvVin = ViewBindings.findChildViewById(rootView, id);
      if (tvVin == null) {
        break missingId;
      }

      id = R.id.tv_voltage;
      TextView tvVoltage = ViewBindings.findChildViewById(rootView, id);
      if (tvVoltage == null) {
        break missingId;
      }

      id = R.id.user_header;
      ShapeableImageView userHeader = ViewBindings.findChildViewById(rootView, id);
      if (userHeader == null) {
        break missingId;
      }

      // Reached only after all twenty-three checks passed; the cast requires the bound root to be
      // a ConstraintLayout.
      return new LayoutUiNewTopViewBinding((ConstraintLayout) rootView, brandName, carInfoView,
          countMinute, countSecond, countSymbol, countTimeView, infoView, ivBrand2, ivNetwork,
          ivPoint, ivSfdLocked, ivVci, ivVoltage, llStatusView, sfdBetaView, sfdView, textView2,
          titleView, tvCarInfo, tvSfdContent, tvVin, tvVoltage, userHeader);
    }
    // For a missing tv_vin, for example, getResourceName yields the package-qualified name ending
    // in :id/tv_vin, and the message reads "Missing required view with ID:" followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull promise of bind and of both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
