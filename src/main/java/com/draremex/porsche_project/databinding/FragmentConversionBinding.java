/*
 * Binds fragment_conversion to typed fields: two info LinearLayouts, two ProfileItemView rows
 * under item_app_language and item_conversion, and a title bar. As in the other bindings, inflate
 * creates the tree and defers to bind. The private constructor only ever receives views that bind
 * has already confirmed as non-null, and each instance keeps these references unchanged.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;
import com.draremex.porsche_project.weight.ProfileItemView;
import com.draremex.porsche_project.weight.TitleBarFenveLio;

/**
 * Binds fragment_conversion under a ConstraintLayout root. Here title_bar is a TitleBarFenveLio,
 * whereas the control unit binding reads the same id as a TitleBar, so the view type behind an id
 * depends on the layout.
 */
public final class FragmentConversionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout infoLayout1;

  @NonNull
  public final LinearLayout infoLayout2;

  @NonNull
  public final ProfileItemView itemAppLanguage;

  @NonNull
  public final ProfileItemView itemConversion;

  @NonNull
  public final TitleBarFenveLio titleBar;

  /**
   * Only bind calls this constructor, and it passes the arguments in exactly this parameter order.
   */
  private FragmentConversionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout infoLayout1, @NonNull LinearLayout infoLayout2,
      @NonNull ProfileItemView itemAppLanguage, @NonNull ProfileItemView itemConversion,
      @NonNull TitleBarFenveLio titleBar) {
    this.rootView = rootView;
    this.infoLayout1 = infoLayout1;
    this.infoLayout2 = infoLayout2;
    this.itemAppLanguage = itemAppLanguage;
    this.itemConversion = itemConversion;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching is done separately below and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_conversion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversionBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break out of the block leaves id naming the
    // first missing view in the order info_layout_1, info_layout_2, item_app_language,
    // item_conversion, title_bar.
    missingId: {
      id = R.id.info_layout_1;
      LinearLayout infoLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout1 == null) {
        break missingId;
      }

      id = R.id.info_layout_2;
      LinearLayout infoLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout2 == null) {
        break missingId;
      }

      id = R.id.item_app_language;
      // A view under item_app_language that is not a ProfileItemView fails with ClassCastException
      // at this assignment, not through the missing-id path.
      ProfileItemView itemAppLanguage = ViewBindings.findChildViewById(rootView, id);
      if (itemAppLanguage == null) {
        break missingId;
      }

      id = R.id.item_conversion;
      ProfileItemView itemConversion = ViewBindings.findChildViewById(rootView, id);
      if (itemConversion == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarFenveLio titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout and throws
      // ClassCastException otherwise.
      return new FragmentConversionBinding((ConstraintLayout) rootView, infoLayout1, infoLayout2,
          itemAppLanguage, itemConversion, titleBar);
    }
    // The resource name resolves the numeric id into a readable package:id/entry form. That keeps
    // the NullPointerException message meaningful when a layout variant drops one of these views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
