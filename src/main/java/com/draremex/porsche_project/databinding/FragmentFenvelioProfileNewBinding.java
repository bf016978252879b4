/*
 * Maps the views of the fragment_fenvelio_profile_new layout to typed fields, so callers can reach
 * them without their own id lookups. Callers get an instance from inflate, which inflates the
 * layout and passes its root to bind, or they call bind directly on a root they already hold. bind
 * looks up every id in a fixed order and calls the private constructor only when all of them are
 * found; otherwise it throws and names the first absent id. Besides the child references, an
 * instance keeps only the root ConstraintLayout, which getRoot returns.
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
import com.draremex.porsche_project.weight.ProfileItemView;
import com.draremex.porsche_project.weight.TitleBarFenveLio;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds typed references to the views of fragment_fenvelio_profile_new. All 34 public fields are
 * set once in the constructor and are never null, because bind throws rather than build a partial
 * instance.
 */
public final class FragmentFenvelioProfileNewBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and reached only through getRoot; it is the same object bind
   * received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView brandMeal;

  @NonNull
  public final TextView brandMealMonthly;

  @NonNull
  public final ImageView btnNotice;

  @NonNull
  public final ImageView btnSetting;

  /**
   * First of the eight ProfileItemView fields; these hold a custom view type, so the layout must
   * declare these ids on that class for bind to succeed.
   */
  @NonNull
  public final ProfileItemView itemAboutLayout;

  @NonNull
  public final ProfileItemView itemCoins;

  @NonNull
  public final ProfileItemView itemConversion;

  @NonNull
  public final ProfileItemView itemConversionPage;

  @NonNull
  public final ProfileItemView itemHelpLayout;

  @NonNull
  public final ProfileItemView itemPromotions;

  @NonNull
  public final ProfileItemView itemRewards;

  @NonNull
  public final ProfileItemView itemSendGift;

  @NonNull
  public final LinearLayout itemView1;

  @NonNull
  public final LinearLayout itemView2;

  @NonNull
  public final ImageView ivObdProFunction;

  @NonNull
  public final ImageView ivObdProMaxFunction;

  @NonNull
  public final ConstraintLayout layoutEntry;

  @NonNull
  public final ConstraintLayout mealBackground;

  @NonNull
  public final LinearLayout mealLayout;

  @NonNull
  public final ConstraintLayout mealMonthlyBackground;

  @NonNull
  public final TextView mealMonthlyValidity;

  @NonNull
  public final TextView mealValidity;

  @NonNull
  public final LinearLayout profileFunctionLayout;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TitleBarFenveLio titleBar;

  @NonNull
  public final TextView tvLimitedOff;

  @NonNull
  public final TextView tvLimitedTime;

  @NonNull
  public final TextView tvMealMonthlyStatus;

  @NonNull
  public final TextView tvMealStatus;

  @NonNull
  public final ShapeableImageView userAvatar;

  @NonNull
  public final TextView userId;

  @NonNull
  public final LinearLayout userIdView;

  @NonNull
  public final TextView userName;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor just stores each reference and does no lookups of its own.
   */
  private FragmentFenvelioProfileNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView brandMeal, @NonNull TextView brandMealMonthly, @NonNull ImageView btnNotice,
      @NonNull ImageView btnSetting, @NonNull ProfileItemView itemAboutLayout,
      @NonNull ProfileItemView itemCoins, @NonNull ProfileItemView itemConversion,
      @NonNull ProfileItemView itemConversionPage, @NonNull ProfileItemView itemHelpLayout,
      @NonNull ProfileItemView itemPromotions, @NonNull ProfileItemView itemRewards,
      @NonNull ProfileItemView itemSendGift, @NonNull LinearLayout itemView1,
      @NonNull LinearLayout itemView2, @NonNull ImageView ivObdProFunction,
      @NonNull ImageView ivObdProMaxFunction, @NonNull ConstraintLayout layoutEntry,
      @NonNull ConstraintLayout mealBackground, @NonNull LinearLayout mealLayout,
      @NonNull ConstraintLayout mealMonthlyBackground, @NonNull TextView mealMonthlyValidity,
      @NonNull TextView mealValidity, @NonNull LinearLayout profileFunctionLayout,
      @NonNull TextView textView12, @NonNull TextView textView13, @NonNull TitleBarFenveLio titleBar,
      @NonNull TextView tvLimitedOff, @NonNull TextView tvLimitedTime,
      @NonNull TextView tvMealMonthlyStatus, @NonNull TextView tvMealStatus,
      @NonNull ShapeableImageView userAvatar, @NonNull TextView userId,
      @NonNull LinearLayout userIdView, @NonNull TextView userName) {
    this.rootView = rootView;
    this.brandMeal = brandMeal;
    this.brandMealMonthly = brandMealMonthly;
    this.btnNotice = btnNotice;
    this.btnSetting = btnSetting;
    this.itemAboutLayout = itemAboutLayout;
    this.itemCoins = itemCoins;
    this.itemConversion = itemConversion;
    this.itemConversionPage = itemConversionPage;
    this.itemHelpLayout = itemHelpLayout;
    this.itemPromotions = itemPromotions;
    this.itemRewards = itemRewards;
    this.itemSendGift = itemSendGift;
    this.itemView1 = itemView1;
    this.itemView2 = itemView2;
    this.ivObdProFunction = ivObdProFunction;
    this.ivObdProMaxFunction = ivObdProMaxFunction;
    this.layoutEntry = layoutEntry;
    this.mealBackground = mealBackground;
    this.mealLayout = mealLayout;
    this.mealMonthlyBackground = mealMonthlyBackground;
    this.mealMonthlyValidity = mealMonthlyValidity;
    this.mealValidity = mealValidity;
    this.profileFunctionLayout = profileFunctionLayout;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.titleBar = titleBar;
    this.tvLimitedOff = tvLimitedOff;
    this.tvLimitedTime = tvLimitedTime;
    this.tvMealMonthlyStatus = tvMealMonthlyStatus;
    this.tvMealStatus = tvMealStatus;
    this.userAvatar = userAvatar;
    this.userId = userId;
    this.userIdView = userIdView;
    this.userName = userName;
  }

  /**
   * Returns the root typed as ConstraintLayout, a narrower type than the View the ViewBinding
   * interface declares, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the inflated root gets no layout params from a container
   * and the caller must add it to one itself.
   */
  @NonNull
  public static FragmentFenvelioProfileNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFenvelioProfileNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater with attach set to false, so it can supply LayoutParams
    // while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_fenvelio_profile_new, parent, false);
    if (attachToParent) {
      // Adding the root only after inflation means bind always sees the same finished tree,
      // whether or not it is attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout containing all the listed ids, for example
   * a root the caller inflated itself; ViewBindings.findChildViewById returns null instead of
   * throwing when an id is absent, which is what the checks below rely on.
   */
  @NonNull
  public static FragmentFenvelioProfileNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is overwritten before each lookup, so at a break it still holds the id that failed.
    // Example: if brand_meal is found but brand_meal_monthly is not, the break leaves id equal to
    // R.id.brand_meal_monthly and the remaining 32 lookups are skipped.
    missingId: {
      id = R.id.brand_meal;
      TextView brandMeal = ViewBindings.findChildViewById(rootView, id);
      if (brandMeal == null) {
        break missingId;
      }

      id = R.id.brand_meal_monthly;
      TextView brandMealMonthly = ViewBindings.findChildViewById(rootView, id);
      if (brandMealMonthly == null) {
        break missingId;
      }

      id = R.id.btn_notice;
      ImageView btnNotice = ViewBindings.findChildViewById(rootView, id);
      if (btnNotice == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      ImageView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.item_about_layout;
      // The lookup's result is assigned to a ProfileItemView, so a view that has this id but a
      // different class fails here with ClassCastException rather than as a null.
      ProfileItemView itemAboutLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemAboutLayout == null) {
        break missingId;
      }

      id = R.id.item_coins;
      ProfileItemView itemCoins = ViewBindings.findChildViewById(rootView, id);
      if (itemCoins == null) {
        break missingId;
      }

      id = R.id.item_conversion;
      ProfileItemView itemConversion = ViewBindings.findChildViewById(rootView, id);
      if (itemConversion == null) {
        break missingId;
      }

      id = R.id.item_conversion_page;
      ProfileItemView itemConversionPage = ViewBindings.findChildViewById(rootView, id);
      if (itemConversionPage == null) {
        break missingId;
      }

      id = R.id.item_help_layout;
      ProfileItemView itemHelpLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemHelpLayout == null) {
        break missingId;
      }

      id = R.id.item_promotions;
      ProfileItemView itemPromotions = ViewBindings.findChildViewById(rootView, id);
      if (itemPromotions == null) {
        break missingId;
      }

      id = R.id.item_rewards;
      ProfileItemView itemRewards = ViewBindings.findChildViewById(rootView, id);
      if (itemRewards == null) {
        break missingId;
      }

      id = R.id.item_send_gift;
      ProfileItemView itemSendGift = ViewBindings.findChildViewById(rootView, id);
      if (itemSendGift == null) {
        break missingId;
      }

      id = R.id.item_view_1;
      LinearLayout itemView1 = ViewBindings.findChildViewById(rootView, id);
      if (itemView1 == null) {
        break missingId;
      }

      id = R.id.item_view_2;
      LinearLayout itemView2 = ViewBindings.findChildViewById(rootView, id);
      if (itemView2 == null) {
        break missingId;
      }

      id = R.id.iv_obd_pro_function;
      ImageView ivObdProFunction = ViewBindings.findChildViewById(rootView, id);
      if (ivObdProFunction == null) {
        break missingId;
      }

      id = R.id.iv_obd_pro_max_function;
      ImageView ivObdProMaxFunction = ViewBindings.findChildViewById(rootView, id);
      if (ivObdProMaxFunction == null) {
        break missingId;
      }

      id = R.id.layout_entry;
      ConstraintLayout layoutEntry = ViewBindings.findChildViewById(rootView, id);
      if (layoutEntry == null) {
        break missingId;
      }

      id = R.id.meal_background;
      ConstraintLayout mealBackground = ViewBindings.findChildViewById(rootView, id);
      if (mealBackground == null) {
        break missingId;
      }

      id = R.id.meal_layout;
      LinearLayout mealLayout = ViewBindings.findChildViewById(rootView, id);
      if (mealLayout == null) {
        break missingId;
      }

      id = R.id.meal_monthly_background;
      ConstraintLayout mealMonthlyBackground = ViewBindings.findChildViewById(rootView, id);
      if (mealMonthlyBackground == null) {
        break missingId;
      }

      id = R.id.meal_monthly_validity;
      TextView mealMonthlyValidity = ViewBindings.findChildViewById(rootView, id);
      if (mealMonthlyValidity == null) {
        break missingId;
      }

      id = R.id.meal_validity;
      TextView mealValidity = ViewBindings.findChildViewById(rootView, id);
      if (mealValidity == null) {
        break missingId;
      }

      id = R.id.profile_function_layout;
      LinearLayout profileFunctionLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileFunctionLayout == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      // title_bar is the same id constant that FragmentFenvelioSelectAdapter2Binding looks up;
      // each search is limited to the tree under its own rootView, so the two layouts do not
      // interfere.
      id = R.id.title_bar;
      TitleBarFenveLio titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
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

      id = R.id.tv_meal_monthly_status;
      TextView tvMealMonthlyStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMealMonthlyStatus == null) {
        break missingId;
      }

      id = R.id.tv_meal_status;
      TextView tvMealStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMealStatus == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      ShapeableImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_id;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.user_id_view;
      LinearLayout userIdView = ViewBindings.findChildViewById(rootView, id);
      if (userIdView == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast of rootView happens here, after
      // all the child lookups, so a root that is not a ConstraintLayout throws ClassCastException
      // only when every id is present.
      return new FragmentFenvelioProfileNewBinding((ConstraintLayout) rootView, brandMeal,
          brandMealMonthly, btnNotice, btnSetting, itemAboutLayout, itemCoins, itemConversion,
          itemConversionPage, itemHelpLayout, itemPromotions, itemRewards, itemSendGift, itemView1,
          itemView2, ivObdProFunction, ivObdProMaxFunction, layoutEntry, mealBackground, mealLayout,
          mealMonthlyBackground, mealMonthlyValidity, mealValidity, profileFunctionLayout,
          textView12, textView13, titleBar, tvLimitedOff, tvLimitedTime, tvMealMonthlyStatus,
          tvMealStatus, userAvatar, userId, userIdView, userName);
    }
    // getResourceName turns the numeric id back into a name of the form
    // package:id/brand_meal_monthly, so the message names the layout id instead of a raw integer;
    // the local variable shares the label's name, which Java allows because labels and variables
    // are in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers are not forced to catch it; binding a layout that
    // lacks one of these ids fails here at runtime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
