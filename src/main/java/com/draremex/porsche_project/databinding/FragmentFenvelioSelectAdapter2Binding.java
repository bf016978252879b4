/*
 * Maps fragment_fenvelio_select_adapter_2 to typed fields: a title bar, a tips area with an icon
 * and a title, two TextViews named automatic and manual, a ViewPager2 and a LinearLayout. inflate
 * inflates the layout and passes the root to bind. bind looks up eight ids in a fixed order and
 * builds the binding only if none is missing; otherwise it throws with the name of the first
 * absent id. Apart from these references, the instance keeps only the root ConstraintLayout
 * returned by getRoot.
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
import androidx.viewpager2.widget.ViewPager2;

import com.draremex.porsche_project.R;
import com.draremex.porsche_project.weight.TitleBarFenveLio;

/**
 * Binds fragment_fenvelio_select_adapter_2. All eight child views are required, and every field is
 * non-null once an instance exists.
 */
public final class FragmentFenvelioSelectAdapter2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout even though its id reads constraintLayout4; the class declared in the
   * layout, not the id, decides the type, and a mismatch fails in bind with ClassCastException.
   */
  @NonNull
  public final LinearLayout constraintLayout4;

  @NonNull
  public final ViewPager2 mainViewpager;

  @NonNull
  public final ImageView tipsIcon;

  @NonNull
  public final ConstraintLayout tipsLayout;

  @NonNull
  public final TextView tipsTitle;

  @NonNull
  public final TitleBarFenveLio titleBar;

  @NonNull
  public final TextView tvAutomatic;

  @NonNull
  public final TextView tvManual;

  /**
   * Private, so the only way to get an instance is through bind after all eight lookups succeed.
   */
  private FragmentFenvelioSelectAdapter2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout constraintLayout4, @NonNull ViewPager2 mainViewpager,
      @NonNull ImageView tipsIcon, @NonNull ConstraintLayout tipsLayout, @NonNull TextView tipsTitle,
      @NonNull TitleBarFenveLio titleBar, @NonNull TextView tvAutomatic,
      @NonNull TextView tvManual) {
    this.rootView = rootView;
    this.constraintLayout4 = constraintLayout4;
    this.mainViewpager = mainViewpager;
    this.tipsIcon = tipsIcon;
    this.tipsLayout = tipsLayout;
    this.tipsTitle = tipsTitle;
    this.titleBar = titleBar;
    this.tvAutomatic = tvAutomatic;
    this.tvManual = tvManual;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFenvelioSelectAdapter2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFenvelioSelectAdapter2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams; attaching is deferred to addView, so bind runs
    // on the same tree either way.
    View root = inflater.inflate(R.layout.fragment_fenvelio_select_adapter_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFenvelioSelectAdapter2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in declaration order, so when several ids are absent, only the first in this
    // sequence is reported.
    missingId: {
      id = R.id.constraintLayout4;
      LinearLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.mainViewpager;
      ViewPager2 mainViewpager = ViewBindings.findChildViewById(rootView, id);
      if (mainViewpager == null) {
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

      // title_bar is the same id constant that FragmentFenvelioProfileNewBinding uses; the search
      // is limited to this rootView's tree, so the two layouts do not clash.
      id = R.id.title_bar;
      TitleBarFenveLio titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_automatic;
      TextView tvAutomatic = ViewBindings.findChildViewById(rootView, id);
      if (tvAutomatic == null) {
        break missingId;
      }

      id = R.id.tv_manual;
      TextView tvManual = ViewBindings.findChildViewById(rootView, id);
      if (tvManual == null) {
        break missingId;
      }

      // All eight locals are non-null at this point, and the root is cast to ConstraintLayout only
      // now.
      return new FragmentFenvelioSelectAdapter2Binding((ConstraintLayout) rootView,
          constraintLayout4, mainViewpager, tipsIcon, tipsLayout, tipsTitle, titleBar, tvAutomatic,
          tvManual);
    }
    // Example: if tips_title is absent, the lookups stop right after tips_layout and the message
    // ends with id/tips_title, while title_bar, tv_automatic and tv_manual are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
