/*
 * Wraps the inflated dialog_home_tab_select layout, whose LinearLayout root is also exposed as
 * contentLayout, with 27 public view fields. Besides two Guidelines and the go-now and skip
 * TextViews, the fields form two parallel groups, advanced and standard. Each group has a
 * ConstraintLayout panel, a title, a subtitle, three name and title TextView pairs, a mark image
 * and a bottom icon image. bind performs 26 child lookups in a fixed order and reaches the private
 * constructor only when all of them succeed, so every field is set once and is never null.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

public final class DialogHomeTabSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Guideline Guideline;

  @NonNull
  public final Guideline Guideline1;

  @NonNull
  public final TextView advancedFun1Name;

  @NonNull
  public final TextView advancedFun1Title;

  @NonNull
  public final TextView advancedFun2Name;

  @NonNull
  public final TextView advancedFun2Title;

  @NonNull
  public final TextView advancedFun3Name;

  @NonNull
  public final TextView advancedFun3Title;

  @NonNull
  public final TextView advancedSubTitle;

  @NonNull
  public final TextView advancedTitle;

  /**
   * clAdvanced and clStandard are ConstraintLayout containers found by id beneath the root,
   * distinct from the root itself.
   */
  @NonNull
  public final ConstraintLayout clAdvanced;

  @NonNull
  public final ConstraintLayout clStandard;

  /**
   * Not looked up by id: bind assigns the root LinearLayout here, so this field and getRoot return
   * the same object.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView ivAdvancedMark;

  @NonNull
  public final ImageView ivStandardMark;

  @NonNull
  public final TextView standardFun1Name;

  @NonNull
  public final TextView standardFun1Title;

  @NonNull
  public final TextView standardFun2Name;

  @NonNull
  public final TextView standardFun2Title;

  @NonNull
  public final TextView standardFun3Name;

  @NonNull
  public final TextView standardFun3Title;

  @NonNull
  public final TextView standardSubTitle;

  @NonNull
  public final TextView standardTitle;

  /**
   * This field is typed ImageView despite the tv prefix, as is tvStandardBottomIcon; bind looks up
   * both as ImageView.
   */
  @NonNull
  public final ImageView tvAdvancedBottomIcon;

  @NonNull
  public final TextView tvGoNow;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final ImageView tvStandardBottomIcon;

  /**
   * Parameters must stay in the same order as the argument list in bind. Many share the TextView
   * type, so swapping two still compiles yet binds each field to the wrong view.
   */
  private DialogHomeTabSelectBinding(@NonNull LinearLayout rootView,
      @NonNull Guideline Guideline, @NonNull Guideline Guideline1,
      @NonNull TextView advancedFun1Name, @NonNull TextView advancedFun1Title,
      @NonNull TextView advancedFun2Name, @NonNull TextView advancedFun2Title,
      @NonNull TextView advancedFun3Name, @NonNull TextView advancedFun3Title,
      @NonNull TextView advancedSubTitle, @NonNull TextView advancedTitle,
      @NonNull ConstraintLayout clAdvanced, @NonNull ConstraintLayout clStandard,
      @NonNull LinearLayout contentLayout, @NonNull ImageView ivAdvancedMark,
      @NonNull ImageView ivStandardMark, @NonNull TextView standardFun1Name,
      @NonNull TextView standardFun1Title, @NonNull TextView standardFun2Name,
      @NonNull TextView standardFun2Title, @NonNull TextView standardFun3Name,
      @NonNull TextView standardFun3Title, @NonNull TextView standardSubTitle,
      @NonNull TextView standardTitle, @NonNull ImageView tvAdvancedBottomIcon,
      @NonNull TextView tvGoNow, @NonNull TextView tvSkip,
      @NonNull ImageView tvStandardBottomIcon) {
    // All 27 public fields plus rootView are assigned only here and are final, so a binding cannot
    // be pointed at other views later.
    this.rootView = rootView;
    this.Guideline = Guideline;
    this.Guideline1 = Guideline1;
    this.advancedFun1Name = advancedFun1Name;
    this.advancedFun1Title = advancedFun1Title;
    this.advancedFun2Name = advancedFun2Name;
    this.advancedFun2Title = advancedFun2Title;
    this.advancedFun3Name = advancedFun3Name;
    this.advancedFun3Title = advancedFun3Title;
    this.advancedSubTitle = advancedSubTitle;
    this.advancedTitle = advancedTitle;
    this.clAdvanced = clAdvanced;
    this.clStandard = clStandard;
    this.contentLayout = contentLayout;
    this.ivAdvancedMark = ivAdvancedMark;
    this.ivStandardMark = ivStandardMark;
    this.standardFun1Name = standardFun1Name;
    this.standardFun1Title = standardFun1Title;
    this.standardFun2Name = standardFun2Name;
    this.standardFun2Title = standardFun2Title;
    this.standardFun3Name = standardFun3Name;
    this.standardFun3Title = standardFun3Title;
    this.standardSubTitle = standardSubTitle;
    this.standardTitle = standardTitle;
    this.tvAdvancedBottomIcon = tvAdvancedBottomIcon;
    this.tvGoNow = tvGoNow;
    this.tvSkip = tvSkip;
    this.tvStandardBottomIcon = tvStandardBottomIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows the ViewBinding return type to LinearLayout, so callers need no cast to use
    // layout-specific methods.
    return rootView;
  }

  @NonNull
  public static DialogHomeTabSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflater with no ViewGroup to build the root's layout params from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeTabSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own, so it returns this layout's root. When attachToParent
    // is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.dialog_home_tab_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeTabSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Lookups run in field order from Guideline to tv_standard_bottom_icon. findChildViewById
      // searches only the views beneath rootView, so an id set on the root itself would not be
      // found.
      id = R.id.Guideline;
      Guideline Guideline = ViewBindings.findChildViewById(rootView, id);
      if (Guideline == null) {
        break missingId;
      }

      id = R.id.Guideline1;
      // Guideline here is still read as the type even though a local variable of that name now
      // exists, because this is a declaration's type position.
      Guideline Guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (Guideline1 == null) {
        break missingId;
      }

      id = R.id.advanced_fun1_name;
      TextView advancedFun1Name = ViewBindings.findChildViewById(rootView, id);
      if (advancedFun1Name == null) {
        break missingId;
      }

      id = R.id.advanced_fun1_title;
      TextView advancedFun1Title = ViewBindings.findChildViewById(rootView, id);
      if (advancedFun1Title == null) {
        break missingId;
      }

      id = R.id.advanced_fun2_name;
      TextView advancedFun2Name = ViewBindings.findChildViewById(rootView, id);
      if (advancedFun2Name == null) {
        break missingId;
      }

      id = R.id.advanced_fun2_title;
      TextView advancedFun2Title = ViewBindings.findChildViewById(rootView, id);
      if (advancedFun2Title == null) {
        break missingId;
      }

      id = R.id.advanced_fun3_name;
      TextView advancedFun3Name = ViewBindings.findChildViewById(rootView, id);
      if (advancedFun3Name == null) {
        break missingId;
      }

      id = R.id.advanced_fun3_title;
      TextView advancedFun3Title = ViewBindings.findChildViewById(rootView, id);
      if (advancedFun3Title == null) {
        break missingId;
      }

      id = R.id.advanced_sub_title;
      TextView advancedSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (advancedSubTitle == null) {
        break missingId;
      }

      id = R.id.advanced_title;
      TextView advancedTitle = ViewBindings.findChildViewById(rootView, id);
      if (advancedTitle == null) {
        break missingId;
      }

      id = R.id.cl_advanced;
      // findChildViewById returns its generic type through an unchecked cast, so a view of another
      // class under this id throws ClassCastException at this assignment.
      ConstraintLayout clAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (clAdvanced == null) {
        break missingId;
      }

      id = R.id.cl_standard;
      ConstraintLayout clStandard = ViewBindings.findChildViewById(rootView, id);
      if (clStandard == null) {
        break missingId;
      }

      // The root cast sits after the twelfth lookup. A wrong root type is therefore reported only
      // when the first twelve ids resolve, and a missing id among those twelve is reported first.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // The remaining fourteen lookups start here; a missing id among them is reported only once
      // the root cast above has passed.
      id = R.id.iv_advanced_mark;
      ImageView ivAdvancedMark = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvancedMark == null) {
        break missingId;
      }

      id = R.id.iv_standard_mark;
      ImageView ivStandardMark = ViewBindings.findChildViewById(rootView, id);
      if (ivStandardMark == null) {
        break missingId;
      }

      id = R.id.standard_fun1_name;
      TextView standardFun1Name = ViewBindings.findChildViewById(rootView, id);
      if (standardFun1Name == null) {
        break missingId;
      }

      id = R.id.standard_fun1_title;
      TextView standardFun1Title = ViewBindings.findChildViewById(rootView, id);
      if (standardFun1Title == null) {
        break missingId;
      }

      id = R.id.standard_fun2_name;
      TextView standardFun2Name = ViewBindings.findChildViewById(rootView, id);
      if (standardFun2Name == null) {
        break missingId;
      }

      id = R.id.standard_fun2_title;
      TextView standardFun2Title = ViewBindings.findChildViewById(rootView, id);
      if (standardFun2Title == null) {
        break missingId;
      }

      id = R.id.standard_fun3_name;
      TextView standardFun3Name = ViewBindings.findChildViewById(rootView, id);
      if (standardFun3Name == null) {
        break missingId;
      }

      id = R.id.standard_fun3_title;
      TextView standardFun3Title = ViewBindings.findChildViewById(rootView, id);
      if (standardFun3Title == null) {
        break missingId;
      }

      id = R.id.standard_sub_title;
      TextView standardSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (standardSubTitle == null) {
        break missingId;
      }

      id = R.id.standard_title;
      TextView standardTitle = ViewBindings.findChildViewById(rootView, id);
      if (standardTitle == null) {
        break missingId;
      }

      id = R.id.tv_advanced_bottom_icon;
      ImageView tvAdvancedBottomIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvancedBottomIcon == null) {
        break missingId;
      }

      id = R.id.tv_go_now;
      TextView tvGoNow = ViewBindings.findChildViewById(rootView, id);
      if (tvGoNow == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_standard_bottom_icon;
      // This is the last lookup, so reaching the return means all 26 ids matched.
      ImageView tvStandardBottomIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvStandardBottomIcon == null) {
        break missingId;
      }

      // The root is cast again here; it is the same object as contentLayout, so this cast cannot
      // fail after the earlier one passed.
      return new DialogHomeTabSelectBinding((LinearLayout) rootView, Guideline, Guideline1,
          advancedFun1Name, advancedFun1Title, advancedFun2Name, advancedFun2Title,
          advancedFun3Name, advancedFun3Title, advancedSubTitle, advancedTitle, clAdvanced,
          clStandard, contentLayout, ivAdvancedMark, ivStandardMark, standardFun1Name,
          standardFun1Title, standardFun2Name, standardFun2Title, standardFun3Name,
          standardFun3Title, standardSubTitle, standardTitle, tvAdvancedBottomIcon, tvGoNow, tvSkip,
          tvStandardBottomIcon);
    }
    // Only the failing path reaches here, and id holds the last id tried. For example, if
    // tv_go_now is absent, the message ends with its full name of the form package:id/tv_go_now.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
