/*
 * Turns the fragment_ui_car_read_vin layout into typed view fields. inflate builds the tree and
 * may attach it to a parent, then bind looks up thirteen required children by ID. bind wraps those
 * children, with the root, in final fields of one instance. The root ConstraintLayout is stored
 * twice: in private root for getRoot, and in public rootView. Both hold the same instance. A
 * missing child ends bind with an exception naming that child's resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selranix.youshengpad2.ui.topview.UINewTopView;

import com.draremex.porsche_project.R;

public final class FragmentUiCarReadVinBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as the public rootView field.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EditText edtMatch;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout keyboardPlace;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView noData;

  /**
   * Not found by ID. bind fills it with the root view itself, so it equals root and getRoot().
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UINewTopView topView;

  @NonNull
  public final TextView tvRequire;

  @NonNull
  public final TextView tvReread;

  @NonNull
  public final TextView tvVin;

  @NonNull
  public final TextView tvVinWrited;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private FragmentUiCarReadVinBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout bottomView, @NonNull ConstraintLayout contentLayout,
      @NonNull EditText edtMatch, @NonNull ImageView icon, @NonNull ImageView ivArrow,
      @NonNull LinearLayout keyboardPlace, @NonNull LinearLayout layout, @NonNull TextView noData,
      @NonNull ConstraintLayout rootView, @NonNull UINewTopView topView,
      @NonNull TextView tvRequire, @NonNull TextView tvReread, @NonNull TextView tvVin,
      @NonNull TextView tvVinWrited) {
    this.root = root;
    this.bottomView = bottomView;
    this.contentLayout = contentLayout;
    this.edtMatch = edtMatch;
    this.icon = icon;
    this.ivArrow = ivArrow;
    this.keyboardPlace = keyboardPlace;
    this.layout = layout;
    this.noData = noData;
    this.rootView = rootView;
    this.topView = topView;
    this.tvRequire = tvRequire;
    this.tvReread = tvReread;
    this.tvVin = tvVin;
    this.tvVinWrited = tvVinWrited;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentUiCarReadVinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUiCarReadVinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. attachToRoot stays false, and attaching
    // happens through addView below.
    View root = inflater.inflate(R.layout.fragment_ui_car_read_vin, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUiCarReadVinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so a failed lookup breaks out with id naming that view.
    // For example, a missing keyboard_place lets five lookups pass, breaks on the sixth, and the
    // exception names keyboard_place.
    missingId: {
      id = R.id.bottom_view;
      ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.edt_match;
      EditText edtMatch = ViewBindings.findChildViewById(rootView, id);
      if (edtMatch == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.keyboard_place;
      LinearLayout keyboardPlace = ViewBindings.findChildViewById(rootView, id);
      if (keyboardPlace == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.no_data;
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      // The root is cast here, between the no_data and top_view lookups. A root that is not a
      // ConstraintLayout therefore throws ClassCastException before the last five lookups run, and
      // a missing top_view is then never reported.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.top_view;
      UINewTopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_require;
      TextView tvRequire = ViewBindings.findChildViewById(rootView, id);
      if (tvRequire == null) {
        break missingId;
      }

      id = R.id.tv_reread;
      TextView tvReread = ViewBindings.findChildViewById(rootView, id);
      if (tvReread == null) {
        break missingId;
      }

      id = R.id.tv_vin;
      TextView tvVin = ViewBindings.findChildViewById(rootView, id);
      if (tvVin == null) {
        break missingId;
      }

      id = R.id.tv_vin_writed;
      TextView tvVinWrited = ViewBindings.findChildViewById(rootView, id);
      if (tvVinWrited == null) {
        break missingId;
      }

      // The first argument and rootView1 are casts of the same view, so root and rootView share
      // one instance.
      return new FragmentUiCarReadVinBinding((ConstraintLayout) rootView, bottomView, contentLayout,
          edtMatch, icon, ivArrow, keyboardPlace, layout, noData, rootView1, topView, tvRequire,
          tvReread, tvVin, tvVinWrited);
    }
    // id holds the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
