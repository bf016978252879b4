/*
 * Binds the eight id-bearing views of the fragment_func_engine_speical_entry layout, whose root is
 * a LinearLayout. Both inflate overloads inflate that layout detached and hand the root to bind;
 * the one-argument form passes no parent and never attaches. bind finds each child by id in a
 * fixed order. It either returns a binding with all views set or throws naming the first id that
 * could not be found. The public final fields let callers reach the views directly, without
 * further lookups.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selranix.youshengpad2.ui.topview.UINewTopView;

import com.draremex.porsche_project.R;

public final class FragmentFuncEngineSpeicalEntryBinding implements ViewBinding {
  /**
   * Same object as the view given to bind, typed as LinearLayout by the cast there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final TextView continues;

  @NonNull
  public final TextView headerSubTitle;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tips;

  @NonNull
  public final LinearLayout tipsContainer;

  @NonNull
  public final UINewTopView topView;

  private FragmentFuncEngineSpeicalEntryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bg, @NonNull TextView continues, @NonNull TextView headerSubTitle,
      @NonNull TextView headerTitle, @NonNull RecyclerView recyclerview, @NonNull TextView tips,
      @NonNull LinearLayout tipsContainer, @NonNull UINewTopView topView) {
    this.rootView = rootView;
    this.bg = bg;
    this.continues = continues;
    this.headerSubTitle = headerSubTitle;
    this.headerTitle = headerTitle;
    this.recyclerview = recyclerview;
    this.tips = tips;
    this.tipsContainer = tipsContainer;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFuncEngineSpeicalEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuncEngineSpeicalEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root; passing the parent still lets the
    // inflater build layout params matching that parent's type.
    View root = inflater.inflate(R.layout.fragment_func_engine_speical_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFuncEngineSpeicalEntryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // Every break leaves this block and reaches the throw; the return inside runs only when all
    // eight views were found.
    missingId: {
      // Order matters only for the error: with bg present but continues and tips missing, id ends
      // as R.id.continues and the message names continues.
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.continues;
      TextView continues = ViewBindings.findChildViewById(rootView, id);
      if (continues == null) {
        break missingId;
      }

      id = R.id.header_sub_title;
      TextView headerSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerSubTitle == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tips_container;
      LinearLayout tipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipsContainer == null) {
        break missingId;
      }

      id = R.id.top_view;
      // findChildViewById is generic, so the result is cast only at this assignment; a view with
      // this id but of another type throws ClassCastException instead of taking the missing-view
      // path.
      UINewTopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new FragmentFuncEngineSpeicalEntryBinding((LinearLayout) rootView, bg, continues,
          headerSubTitle, headerTitle, recyclerview, tips, tipsContainer, topView);
    }
    // Converts the last id tried into its package:id/entry name for the message; only one id is
    // ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
