/*
 * Wraps an inflated fragment_func_detail layout, rooted at a ConstraintLayout, in an object that
 * holds typed references to its twenty-four views that carry ids. Those views include TextView,
 * ImageView, LinearLayout, ConstraintLayout, plain View and the app's FuncActivateView and
 * TitleBar types. Both inflate overloads funnel into bind, which checks every id in a fixed order.
 * bind either passes all twenty-four views to the private constructor or throws on the first one
 * missing. Each public field is therefore final and non-null for the object's whole life.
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
import com.draremex.porsche_project.weight.FuncActivateView;
import com.draremex.porsche_project.weight.TitleBar;

/**
 * Holds references only: it stores the views bind located and adds no behaviour of its own beyond
 * returning the root.
 */
public final class FragmentFuncDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aboutContent;

  /**
   * Declared as FuncActivateView. If the view under activate_view is of another class, the
   * unchecked generic result of findChildViewById fails with ClassCastException when bind assigns
   * it.
   */
  @NonNull
  public final FuncActivateView activateView;

  @NonNull
  public final TextView activationPrice;

  @NonNull
  public final TextView attentionContent;

  @NonNull
  public final TextView attentionText;

  @NonNull
  public final TextView coinsValues;

  /**
   * Bound from the id coins_View. The mixed case in that id must match the layout exactly, or the
   * lookup returns null.
   */
  @NonNull
  public final LinearLayout coinsView;

  @NonNull
  public final TextView currentStatusValue;

  @NonNull
  public final ConstraintLayout foldLayout;

  @NonNull
  public final ImageView funcBg;

  @NonNull
  public final TextView funcName;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final ImageView ivAbout;

  @NonNull
  public final ImageView ivAttention;

  @NonNull
  public final ImageView ivCoins;

  @NonNull
  public final ImageView ivRequirements;

  /**
   * Typed as plain View, so only View methods are reachable through this field without a cast.
   */
  @NonNull
  public final View lockBg;

  @NonNull
  public final ImageView lockImg;

  @NonNull
  public final TextView requirementsContent;

  @NonNull
  public final TextView requirementsText;

  @NonNull
  public final TextView selectBtn;

  /**
   * Declared as TitleBar and subject to the same class check at assignment as activateView.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvActivationPrice;

  @NonNull
  public final TextView tvCurrentValue;

  /**
   * Private, with arguments in the same alphabetical-by-id order bind collects them. Callers
   * cannot build a partly filled instance.
   */
  private FragmentFuncDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aboutContent, @NonNull FuncActivateView activateView,
      @NonNull TextView activationPrice, @NonNull TextView attentionContent,
      @NonNull TextView attentionText, @NonNull TextView coinsValues,
      @NonNull LinearLayout coinsView, @NonNull TextView currentStatusValue,
      @NonNull ConstraintLayout foldLayout, @NonNull ImageView funcBg, @NonNull TextView funcName,
      @NonNull ConstraintLayout infoLayout, @NonNull ImageView ivAbout,
      @NonNull ImageView ivAttention, @NonNull ImageView ivCoins, @NonNull ImageView ivRequirements,
      @NonNull View lockBg, @NonNull ImageView lockImg, @NonNull TextView requirementsContent,
      @NonNull TextView requirementsText, @NonNull TextView selectBtn, @NonNull TitleBar titleBar,
      @NonNull TextView tvActivationPrice, @NonNull TextView tvCurrentValue) {
    this.rootView = rootView;
    this.aboutContent = aboutContent;
    this.activateView = activateView;
    this.activationPrice = activationPrice;
    this.attentionContent = attentionContent;
    this.attentionText = attentionText;
    this.coinsValues = coinsValues;
    this.coinsView = coinsView;
    this.currentStatusValue = currentStatusValue;
    this.foldLayout = foldLayout;
    this.funcBg = funcBg;
    this.funcName = funcName;
    this.infoLayout = infoLayout;
    this.ivAbout = ivAbout;
    this.ivAttention = ivAttention;
    this.ivCoins = ivCoins;
    this.ivRequirements = ivRequirements;
    this.lockBg = lockBg;
    this.lockImg = lockImg;
    this.requirementsContent = requirementsContent;
    this.requirementsText = requirementsText;
    this.selectBtn = selectBtn;
    this.titleBar = titleBar;
    this.tvActivationPrice = tvActivationPrice;
    this.tvCurrentValue = tvCurrentValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFuncDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no container and no attachment. The root then carries no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuncDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root itself. A non-null parent
    // is used only to create fitting layout params.
    View root = inflater.inflate(R.layout.fragment_func_detail, parent, false);
    // A null parent with attachToParent true fails at addView. Callers that attach must supply the
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFuncDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step records its id before the lookup, so a break always leaves id naming the view that
    // was not found. For example, if every view through func_name exists but info_layout does not,
    // id equals R.id.info_layout.
    missingId: {
      id = R.id.about_content;
      TextView aboutContent = ViewBindings.findChildViewById(rootView, id);
      if (aboutContent == null) {
        break missingId;
      }

      id = R.id.activate_view;
      FuncActivateView activateView = ViewBindings.findChildViewById(rootView, id);
      if (activateView == null) {
        break missingId;
      }

      id = R.id.activation_price;
      TextView activationPrice = ViewBindings.findChildViewById(rootView, id);
      if (activationPrice == null) {
        break missingId;
      }

      id = R.id.attention_content;
      TextView attentionContent = ViewBindings.findChildViewById(rootView, id);
      if (attentionContent == null) {
        break missingId;
      }

      id = R.id.attention_text;
      TextView attentionText = ViewBindings.findChildViewById(rootView, id);
      if (attentionText == null) {
        break missingId;
      }

      id = R.id.coins_values;
      TextView coinsValues = ViewBindings.findChildViewById(rootView, id);
      if (coinsValues == null) {
        break missingId;
      }

      id = R.id.coins_View;
      LinearLayout coinsView = ViewBindings.findChildViewById(rootView, id);
      if (coinsView == null) {
        break missingId;
      }

      id = R.id.current_status_value;
      TextView currentStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (currentStatusValue == null) {
        break missingId;
      }

      id = R.id.fold_layout;
      ConstraintLayout foldLayout = ViewBindings.findChildViewById(rootView, id);
      if (foldLayout == null) {
        break missingId;
      }

      id = R.id.func_bg;
      ImageView funcBg = ViewBindings.findChildViewById(rootView, id);
      if (funcBg == null) {
        break missingId;
      }

      id = R.id.func_name;
      TextView funcName = ViewBindings.findChildViewById(rootView, id);
      if (funcName == null) {
        break missingId;
      }

      id = R.id.info_layout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.iv_about;
      ImageView ivAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivAbout == null) {
        break missingId;
      }

      id = R.id.iv_attention;
      ImageView ivAttention = ViewBindings.findChildViewById(rootView, id);
      if (ivAttention == null) {
        break missingId;
      }

      id = R.id.iv_coins;
      ImageView ivCoins = ViewBindings.findChildViewById(rootView, id);
      if (ivCoins == null) {
        break missingId;
      }

      id = R.id.iv_requirements;
      ImageView ivRequirements = ViewBindings.findChildViewById(rootView, id);
      if (ivRequirements == null) {
        break missingId;
      }

      id = R.id.lock_bg;
      // A plain View lookup accepts any view class with this id, unlike the typed lookups around
      // it.
      View lockBg = ViewBindings.findChildViewById(rootView, id);
      if (lockBg == null) {
        break missingId;
      }

      id = R.id.lock_img;
      ImageView lockImg = ViewBindings.findChildViewById(rootView, id);
      if (lockImg == null) {
        break missingId;
      }

      id = R.id.requirements_content;
      TextView requirementsContent = ViewBindings.findChildViewById(rootView, id);
      if (requirementsContent == null) {
        break missingId;
      }

      id = R.id.requirements_text;
      TextView requirementsText = ViewBindings.findChildViewById(rootView, id);
      if (requirementsText == null) {
        break missingId;
      }

      id = R.id.select_btn;
      TextView selectBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectBtn == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // A view found under title_bar that is not a TitleBar throws ClassCastException here, before
      // the null check.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_activation_price;
      TextView tvActivationPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvActivationPrice == null) {
        break missingId;
      }

      id = R.id.tv_current_value;
      TextView tvCurrentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentValue == null) {
        break missingId;
      }

      // Requires rootView to be a ConstraintLayout. A different root type throws
      // ClassCastException even after all twenty-four lookups succeed.
      return new FragmentFuncDetailBinding((ConstraintLayout) rootView, aboutContent, activateView,
          activationPrice, attentionContent, attentionText, coinsValues, coinsView,
          currentStatusValue, foldLayout, funcBg, funcName, infoLayout, ivAbout, ivAttention,
          ivCoins, ivRequirements, lockBg, lockImg, requirementsContent, requirementsText,
          selectBtn, titleBar, tvActivationPrice, tvCurrentValue);
    }
    // getResourceName yields a package-qualified entry name, for example package:id/select_btn. An
    // id with no resource entry throws Resources.NotFoundException instead of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
