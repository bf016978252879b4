/*
 * Wraps the profile screen's inflated layout in one object that holds the ConstraintLayout root
 * and a typed reference to each of its 25 child views. Either inflate overload builds the tree
 * from R.layout.fragment_profile_new and passes it to bind. bind looks up every child by id and
 * calls the private constructor only once all lookups succeed, and it can also be called directly
 * on a tree inflated elsewhere. If any required id is absent, no binding is made and a
 * NullPointerException names the first missing id. All fields are final and set once, so a binding
 * stays tied to the tree it was built from.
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
import com.draremex.porsche_project.weight.TitleBar;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentProfileNewBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot; it is the same object
   * bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView brandMeal;

  @NonNull
  public final ImageView btnNotice;

  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final ShapeableImageView coinRewardBanner;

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
  public final ProfileItemView itemSupportTicket;

  @NonNull
  public final LinearLayout itemView1;

  @NonNull
  public final LinearLayout itemView2;

  @NonNull
  public final ImageView ivProfileBg;

  @NonNull
  public final LinearLayout mealBackground;

  @NonNull
  public final TextView mealValidity;

  @NonNull
  public final ShapeableImageView obdToolBanner;

  @NonNull
  public final TitleBar titleBar;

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

  @NonNull
  public final ImageView vipImage;

  /**
   * Private so that every instance comes from bind, which has already checked each of these
   * arguments for null; the constructor itself only stores them.
   */
  private FragmentProfileNewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView brandMeal,
      @NonNull ImageView btnNotice, @NonNull ImageView btnSetting,
      @NonNull ShapeableImageView coinRewardBanner, @NonNull ProfileItemView itemAboutLayout,
      @NonNull ProfileItemView itemCoins, @NonNull ProfileItemView itemConversion,
      @NonNull ProfileItemView itemConversionPage, @NonNull ProfileItemView itemHelpLayout,
      @NonNull ProfileItemView itemPromotions, @NonNull ProfileItemView itemRewards,
      @NonNull ProfileItemView itemSupportTicket, @NonNull LinearLayout itemView1,
      @NonNull LinearLayout itemView2, @NonNull ImageView ivProfileBg,
      @NonNull LinearLayout mealBackground, @NonNull TextView mealValidity,
      @NonNull ShapeableImageView obdToolBanner, @NonNull TitleBar titleBar,
      @NonNull TextView tvMealStatus, @NonNull ShapeableImageView userAvatar,
      @NonNull TextView userId, @NonNull LinearLayout userIdView, @NonNull TextView userName,
      @NonNull ImageView vipImage) {
    this.rootView = rootView;
    this.brandMeal = brandMeal;
    this.btnNotice = btnNotice;
    this.btnSetting = btnSetting;
    this.coinRewardBanner = coinRewardBanner;
    this.itemAboutLayout = itemAboutLayout;
    this.itemCoins = itemCoins;
    this.itemConversion = itemConversion;
    this.itemConversionPage = itemConversionPage;
    this.itemHelpLayout = itemHelpLayout;
    this.itemPromotions = itemPromotions;
    this.itemRewards = itemRewards;
    this.itemSupportTicket = itemSupportTicket;
    this.itemView1 = itemView1;
    this.itemView2 = itemView2;
    this.ivProfileBg = ivProfileBg;
    this.mealBackground = mealBackground;
    this.mealValidity = mealValidity;
    this.obdToolBanner = obdToolBanner;
    this.titleBar = titleBar;
    this.tvMealStatus = tvMealStatus;
    this.userAvatar = userAvatar;
    this.userId = userId;
    this.userIdView = userIdView;
    this.userName = userName;
    this.vipImage = vipImage;
  }

  /**
   * Returns the root stored by bind; every public field is a view found beneath this root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML have no container to be
   * resolved against and are dropped; use the three-argument form when a container is known.
   */
  @NonNull
  public static FragmentProfileNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params here and the root is added by hand below; this keeps the value passed to bind the
    // inflated root and not the parent. When attachToParent is true, parent must not be null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_profile_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if an id is missing the exception is thrown while the root is
    // already attached to parent.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a ConstraintLayout that contains all 25 ids, including one
   * inflated elsewhere and not through the inflate methods here.
   */
  @NonNull
  public static FragmentProfileNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is assigned before each lookup, so when a lookup returns null and the break skips the
    // constructor, id still holds the one that failed. The checks run in a fixed order: with both
    // brand_meal and vip_image missing, the error names brand_meal because it is checked first.
    missingId: {
      id = R.id.brand_meal;
      TextView brandMeal = ViewBindings.findChildViewById(rootView, id);
      if (brandMeal == null) {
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

      id = R.id.coin_reward_banner;
      ShapeableImageView coinRewardBanner = ViewBindings.findChildViewById(rootView, id);
      if (coinRewardBanner == null) {
        break missingId;
      }

      id = R.id.item_about_layout;
      // The declared type drives an unchecked generic cast at this assignment, so a view with this
      // id but of another class fails here with ClassCastException, not with the missing-id
      // message.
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

      id = R.id.item_support_ticket;
      ProfileItemView itemSupportTicket = ViewBindings.findChildViewById(rootView, id);
      if (itemSupportTicket == null) {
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

      id = R.id.iv_profile_bg;
      ImageView ivProfileBg = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileBg == null) {
        break missingId;
      }

      id = R.id.meal_background;
      LinearLayout mealBackground = ViewBindings.findChildViewById(rootView, id);
      if (mealBackground == null) {
        break missingId;
      }

      id = R.id.meal_validity;
      TextView mealValidity = ViewBindings.findChildViewById(rootView, id);
      if (mealValidity == null) {
        break missingId;
      }

      id = R.id.obd_tool_banner;
      ShapeableImageView obdToolBanner = ViewBindings.findChildViewById(rootView, id);
      if (obdToolBanner == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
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

      id = R.id.vip_image;
      ImageView vipImage = ViewBindings.findChildViewById(rootView, id);
      if (vipImage == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException even after every child was found.
      return new FragmentProfileNewBinding((ConstraintLayout) rootView, brandMeal, btnNotice,
          btnSetting, coinRewardBanner, itemAboutLayout, itemCoins, itemConversion,
          itemConversionPage, itemHelpLayout, itemPromotions, itemRewards, itemSupportTicket,
          itemView1, itemView2, ivProfileBg, mealBackground, mealValidity, obdToolBanner, titleBar,
          tvMealStatus, userAvatar, userId, userIdView, userName, vipImage);
    }
    // getResourceName turns the integer id into its package:type/entry form, so the message shows
    // a name ending in id/brand_meal and not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull return contract, because bind never returns null; a caller must
    // either catch this or use a layout that defines every id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
