/*
 * Wraps the views of the fragment_language layout: one container, five ProfileItemView rows and a
 * TitleBarFenveLio. inflate reads the layout and passes its root to bind. bind finds each of the
 * seven ids in turn, throws at the first one that is absent, and otherwise hands the views to the
 * private constructor to be stored in final fields.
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
 * Instances exist only through bind, which throws rather than return with a missing view, so every
 * public field is non-null once a caller holds a binding.
 */
public final class FragmentLanguageBinding implements ViewBinding {
  /**
   * This value is returned by getRoot. bind requires the root passed to it to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout infoLayout1;

  @NonNull
  public final ProfileItemView itemLanguageEnglish;

  @NonNull
  public final ProfileItemView itemLanguageFrench;

  @NonNull
  public final ProfileItemView itemLanguageGerman;

  @NonNull
  public final ProfileItemView itemLanguagePortuguese;

  @NonNull
  public final ProfileItemView itemLanguageSpanish;

  @NonNull
  public final TitleBarFenveLio titleBar;

  /**
   * The five language rows share one type, so the order of these parameters must match the
   * argument list in bind. Otherwise a row would compile into the wrong field.
   */
  private FragmentLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout infoLayout1, @NonNull ProfileItemView itemLanguageEnglish,
      @NonNull ProfileItemView itemLanguageFrench, @NonNull ProfileItemView itemLanguageGerman,
      @NonNull ProfileItemView itemLanguagePortuguese,
      @NonNull ProfileItemView itemLanguageSpanish, @NonNull TitleBarFenveLio titleBar) {
    this.rootView = rootView;
    this.infoLayout1 = infoLayout1;
    this.itemLanguageEnglish = itemLanguageEnglish;
    this.itemLanguageFrench = itemLanguageFrench;
    this.itemLanguageGerman = itemLanguageGerman;
    this.itemLanguagePortuguese = itemLanguagePortuguese;
    this.itemLanguageSpanish = itemLanguageSpanish;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so that bind receives the layout's own root. A
    // parent, if given, only supplies layout params, and it must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id keeps the last id tried, so after a break it holds the first absent id in the order
    // below. For example, if both the French and Spanish rows are missing, the message names
    // item_language_french.
    missingId: {
      id = R.id.info_layout_1;
      LinearLayout infoLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout1 == null) {
        break missingId;
      }

      id = R.id.item_language_english;
      // A view at this id that is not a ProfileItemView throws ClassCastException here instead of
      // yielding null.
      ProfileItemView itemLanguageEnglish = ViewBindings.findChildViewById(rootView, id);
      if (itemLanguageEnglish == null) {
        break missingId;
      }

      id = R.id.item_language_french;
      ProfileItemView itemLanguageFrench = ViewBindings.findChildViewById(rootView, id);
      if (itemLanguageFrench == null) {
        break missingId;
      }

      id = R.id.item_language_german;
      ProfileItemView itemLanguageGerman = ViewBindings.findChildViewById(rootView, id);
      if (itemLanguageGerman == null) {
        break missingId;
      }

      id = R.id.item_language_portuguese;
      ProfileItemView itemLanguagePortuguese = ViewBindings.findChildViewById(rootView, id);
      if (itemLanguagePortuguese == null) {
        break missingId;
      }

      id = R.id.item_language_spanish;
      ProfileItemView itemLanguageSpanish = ViewBindings.findChildViewById(rootView, id);
      if (itemLanguageSpanish == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarFenveLio titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The ConstraintLayout cast fails if the layout's root is of another type, even when all
      // seven children were found.
      return new FragmentLanguageBinding((ConstraintLayout) rootView, infoLayout1,
          itemLanguageEnglish, itemLanguageFrench, itemLanguageGerman, itemLanguagePortuguese,
          itemLanguageSpanish, titleBar);
    }
    // getResourceName gives the id's package:type/entry name, so the message identifies the
    // missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
