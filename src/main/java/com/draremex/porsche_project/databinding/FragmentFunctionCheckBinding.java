/*
 * Wraps the fragment_function_check layout in one object that holds a typed reference to each of
 * its twenty-one named child views and to its ConstraintLayout root. Callers either inflate the
 * layout through one of the inflate methods or pass an already inflated root to bind, and both
 * paths end in bind. bind looks up every child id in a fixed order and calls the private
 * constructor only once all of them are found. If any lookup fails it throws, so it never returns
 * a partly filled object and every public field of a returned instance is non-null. All fields are
 * final and set once, so an instance holds no other state.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.viewpager2.widget.ViewPager2;

import com.draremex.porsche_project.R;
import com.draremex.porsche_project.weight.TitleBarFenveLio;

public final class FragmentFunctionCheckBinding implements ViewBinding {
  /**
   * The layout's root, private and exposed only through getRoot; it is the very view that was
   * passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds the child whose id matches its name. Because the lookup result
   * is assigned to the field's declared type, the view declared at that id in the layout must be
   * that class or a subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final ImageView carIcon;

  @NonNull
  public final ConstraintLayout carModelLayout;

  @NonNull
  public final TextView carName;

  @NonNull
  public final FrameLayout flAdapterIdentification;

  @NonNull
  public final TextView goNow;

  @NonNull
  public final ImageView groupIcon;

  @NonNull
  public final ImageView groupIcon1;

  @NonNull
  public final TextView groupTitle;

  @NonNull
  public final TextView groupTitle1;

  @NonNull
  public final ImageView ivTabPartingLine;

  @NonNull
  public final RecyclerView rvAdapterIdentification;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final ImageView tipsIcon;

  @NonNull
  public final ConstraintLayout tipsLayout;

  @NonNull
  public final TextView tipsTitle;

  @NonNull
  public final TitleBarFenveLio titleBar;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final ConstraintLayout titleLayout1;

  @NonNull
  public final TextView tvMechanicTab;

  @NonNull
  public final TextView tvObd2proTab;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so bind is the only place an instance can come from, and bind calls it only after
   * every lookup has succeeded; the arguments are stored as given, with no further checks.
   */
  private FragmentFunctionCheckBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView carIcon,
      @NonNull ConstraintLayout carModelLayout, @NonNull TextView carName,
      @NonNull FrameLayout flAdapterIdentification, @NonNull TextView goNow,
      @NonNull ImageView groupIcon, @NonNull ImageView groupIcon1, @NonNull TextView groupTitle,
      @NonNull TextView groupTitle1, @NonNull ImageView ivTabPartingLine,
      @NonNull RecyclerView rvAdapterIdentification, @NonNull LinearLayout tabLayout,
      @NonNull ImageView tipsIcon, @NonNull ConstraintLayout tipsLayout,
      @NonNull TextView tipsTitle, @NonNull TitleBarFenveLio titleBar,
      @NonNull ConstraintLayout titleLayout, @NonNull ConstraintLayout titleLayout1,
      @NonNull TextView tvMechanicTab, @NonNull TextView tvObd2proTab,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.carIcon = carIcon;
    this.carModelLayout = carModelLayout;
    this.carName = carName;
    this.flAdapterIdentification = flAdapterIdentification;
    this.goNow = goNow;
    this.groupIcon = groupIcon;
    this.groupIcon1 = groupIcon1;
    this.groupTitle = groupTitle;
    this.groupTitle1 = groupTitle1;
    this.ivTabPartingLine = ivTabPartingLine;
    this.rvAdapterIdentification = rvAdapterIdentification;
    this.tabLayout = tabLayout;
    this.tipsIcon = tipsIcon;
    this.tipsLayout = tipsLayout;
    this.tipsTitle = tipsTitle;
    this.titleBar = titleBar;
    this.titleLayout = titleLayout;
    this.titleLayout1 = titleLayout1;
    this.tvMechanicTab = tvMechanicTab;
    this.tvObd2proTab = tvObd2proTab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFunctionCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied and nothing is attached; the caller must add getRoot() to
    // a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFunctionCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent, which is what bind needs; a non-null parent still supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.fragment_function_check, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // All id checks live in bind, so both inflate paths fail the same way when a view is missing.
    return bind(root);
  }

  @NonNull
  public static FragmentFunctionCheckBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The only normal exit from this labelled block is the return at its end; every break lands on
    // the throw below.
    missingId: {
      // The lookups run in this order and stop at the first miss. For example, if car_icon is
      // found but car_model_layout is not, the break happens while id still holds
      // R.id.car_model_layout, and that is the one name the error reports.
      id = R.id.car_icon;
      ImageView carIcon = ViewBindings.findChildViewById(rootView, id);
      if (carIcon == null) {
        break missingId;
      }

      id = R.id.car_model_layout;
      ConstraintLayout carModelLayout = ViewBindings.findChildViewById(rootView, id);
      if (carModelLayout == null) {
        break missingId;
      }

      id = R.id.car_name;
      TextView carName = ViewBindings.findChildViewById(rootView, id);
      if (carName == null) {
        break missingId;
      }

      id = R.id.fl_adapter_identification;
      FrameLayout flAdapterIdentification = ViewBindings.findChildViewById(rootView, id);
      if (flAdapterIdentification == null) {
        break missingId;
      }

      id = R.id.go_now;
      TextView goNow = ViewBindings.findChildViewById(rootView, id);
      if (goNow == null) {
        break missingId;
      }

      id = R.id.group_icon;
      ImageView groupIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupIcon == null) {
        break missingId;
      }

      id = R.id.group_icon1;
      ImageView groupIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (groupIcon1 == null) {
        break missingId;
      }

      id = R.id.group_title;
      TextView groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.group_title1;
      TextView groupTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle1 == null) {
        break missingId;
      }

      id = R.id.iv_tab_parting_line;
      ImageView ivTabPartingLine = ViewBindings.findChildViewById(rootView, id);
      if (ivTabPartingLine == null) {
        break missingId;
      }

      id = R.id.rv_adapter_identification;
      RecyclerView rvAdapterIdentification = ViewBindings.findChildViewById(rootView, id);
      if (rvAdapterIdentification == null) {
        break missingId;
      }

      id = R.id.tab_Layout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tips_icon;
      ImageView tipsIcon = ViewBindings.findChildViewById(rootView, id);
      if (tipsIcon == null) {
        break missingId;
      }

      id = R.id.tips_layout;
      ConstraintLayout tipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsLayout == null) {
        break missingId;
      }

      id = R.id.tips_title;
      TextView tipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipsTitle == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarFenveLio titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_layout1;
      ConstraintLayout titleLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout1 == null) {
        break missingId;
      }

      id = R.id.tv_mechanic_tab;
      TextView tvMechanicTab = ViewBindings.findChildViewById(rootView, id);
      if (tvMechanicTab == null) {
        break missingId;
      }

      id = R.id.tv_obd2pro_tab;
      TextView tvObd2proTab = ViewBindings.findChildViewById(rootView, id);
      if (tvObd2proTab == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException, even when all twenty-one children were found.
      return new FragmentFunctionCheckBinding((ConstraintLayout) rootView, carIcon, carModelLayout,
          carName, flAdapterIdentification, goNow, groupIcon, groupIcon1, groupTitle, groupTitle1,
          ivTabPartingLine, rvAdapterIdentification, tabLayout, tipsIcon, tipsLayout, tipsTitle,
          titleBar, titleLayout, titleLayout1, tvMechanicTab, tvObd2proTab, viewPager);
    }
    // getResourceName turns the int in id into its full package:type/entry name, so the message
    // shows the missing view's name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reporting here as a NullPointerException matches the @NonNull fields: a required view that
    // would have been null fails at bind time instead of at its first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
