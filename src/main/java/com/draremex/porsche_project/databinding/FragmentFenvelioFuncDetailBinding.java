/*
 * Inflates or wraps the fragment_fenvelio_func_detail layout and exposes its root ConstraintLayout
 * plus seventeen child views as final fields. Both inflate overloads end in bind. Because the
 * constructor is private, bind is the only place instances are created. bind looks up each child
 * by id in a fixed order and stops at the first one that is absent, turning that id into a
 * resource name for a NullPointerException. Each instance only holds references to views of its
 * own root; no state is shared between instances.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;
import com.draremex.porsche_project.weight.FenveLioFuncActivateView;
import com.draremex.porsche_project.weight.TitleBarFenveLio;

/**
 * Holds the views of R.layout.fragment_fenvelio_func_detail. Every field comes from a lookup that
 * succeeded in bind, so none of them is null once an instance exists.
 */
public final class FragmentFenvelioFuncDetailBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the passed view to ConstraintLayout, so a layout whose root is
   * another type fails there with ClassCastException and never reaches this field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aboutContent;

  /**
   * The lookup in bind assigns straight to this project type, so the view with id activate_view
   * must be a FenveLioFuncActivateView or that assignment throws ClassCastException.
   */
  @NonNull
  public final FenveLioFuncActivateView activateView;

  @NonNull
  public final TextView attentionContent;

  @NonNull
  public final TextView attentionText;

  @NonNull
  public final TextView currentStatusValue;

  /**
   * Found by a child search, so this is a nested ConstraintLayout below the root, not rootView
   * itself; the same holds for infoLayout.
   */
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
  public final ImageView ivRequirements;

  @NonNull
  public final TextView requirementsContent;

  @NonNull
  public final TextView requirementsText;

  @NonNull
  public final TextView selectBtn;

  @NonNull
  public final TitleBarFenveLio titleBar;

  @NonNull
  public final TextView tvCurrentValue;

  /**
   * Private so instances come only from bind, after every argument has been checked non-null. The
   * references are stored as given, so fields point at the live views in the hierarchy.
   */
  private FragmentFenvelioFuncDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aboutContent, @NonNull FenveLioFuncActivateView activateView,
      @NonNull TextView attentionContent, @NonNull TextView attentionText,
      @NonNull TextView currentStatusValue, @NonNull ConstraintLayout foldLayout,
      @NonNull ImageView funcBg, @NonNull TextView funcName, @NonNull ConstraintLayout infoLayout,
      @NonNull ImageView ivAbout, @NonNull ImageView ivAttention,
      @NonNull ImageView ivRequirements, @NonNull TextView requirementsContent,
      @NonNull TextView requirementsText, @NonNull TextView selectBtn,
      @NonNull TitleBarFenveLio titleBar, @NonNull TextView tvCurrentValue) {
    this.rootView = rootView;
    this.aboutContent = aboutContent;
    this.activateView = activateView;
    this.attentionContent = attentionContent;
    this.attentionText = attentionText;
    this.currentStatusValue = currentStatusValue;
    this.foldLayout = foldLayout;
    this.funcBg = funcBg;
    this.funcName = funcName;
    this.infoLayout = infoLayout;
    this.ivAbout = ivAbout;
    this.ivAttention = ivAttention;
    this.ivRequirements = ivRequirements;
    this.requirementsContent = requirementsContent;
    this.requirementsText = requirementsText;
    this.selectBtn = selectBtn;
    this.titleBar = titleBar;
    this.tvCurrentValue = tvCurrentValue;
  }

  /**
   * Returns the view that was passed to bind, the same object on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFenvelioFuncDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no parent-derived layout params and stays
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFenvelioFuncDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the inflater build layout params for parent
    // from the root's XML attributes while attaching is done by hand below. So attachToParent true
    // needs a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_fenvelio_func_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The result is the same whether or not the root was attached, since bind only searches
    // beneath the root.
    return bind(root);
  }

  @NonNull
  public static FragmentFenvelioFuncDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: any failed lookup breaks out here and skips the return, so leaving the block
    // means id holds the id of the first missing view. For example, with about_content present and
    // activate_view absent, id is left at R.id.activate_view and the fifteen later views are never
    // searched.
    missingId: {
      id = R.id.about_content;
      TextView aboutContent = ViewBindings.findChildViewById(rootView, id);
      if (aboutContent == null) {
        break missingId;
      }

      id = R.id.activate_view;
      FenveLioFuncActivateView activateView = ViewBindings.findChildViewById(rootView, id);
      if (activateView == null) {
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

      id = R.id.iv_requirements;
      ImageView ivRequirements = ViewBindings.findChildViewById(rootView, id);
      if (ivRequirements == null) {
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
      TitleBarFenveLio titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_current_value;
      TextView tvCurrentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentValue == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view.
      return new FragmentFenvelioFuncDetailBinding((ConstraintLayout) rootView, aboutContent,
          activateView, attentionContent, attentionText, currentStatusValue, foldLayout, funcBg,
          funcName, infoLayout, ivAbout, ivAttention, ivRequirements, requirementsContent,
          requirementsText, selectBtn, titleBar, tvCurrentValue);
    }
    // getResourceName gives the package:id/entry form, for example ending in id/activate_view, and
    // that text goes into the message. Throwing here keeps the @NonNull return promise instead of
    // returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
