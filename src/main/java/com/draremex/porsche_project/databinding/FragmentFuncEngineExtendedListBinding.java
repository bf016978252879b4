/*
 * Binds the fragment_func_engine_extended_list layout: its ConstraintLayout root plus seven named
 * children, among them a RecyclerView, a NestedScrollView and an EmptyView. inflate builds the
 * tree and passes its root to bind. bind looks up each child by id and either returns a fully set
 * binding or throws, naming the first id it could not find.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selranix.youshengpad2.ui.bottomview.UINewBottomView;
import cn.selranix.youshengpad2.ui.topview.UINewTopView;

import com.draremex.porsche_project.R;
import com.talmedex.widget.EmptyView;

/**
 * Every field is final and set once in the private constructor, so a binding's view references
 * never change after bind returns.
 */
public final class FragmentFuncEngineExtendedListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UINewBottomView bottomView;

  @NonNull
  public final LinearLayout extendedContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final UINewTopView topView;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final EmptyView viewNoData;

  /**
   * Stores its arguments as given; bind has already rejected any null before calling it.
   */
  private FragmentFuncEngineExtendedListBinding(@NonNull ConstraintLayout rootView,
      @NonNull UINewBottomView bottomView, @NonNull LinearLayout extendedContent,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView,
      @NonNull UINewTopView topView, @NonNull TextView tvSubTitle,
      @NonNull EmptyView viewNoData) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.extendedContent = extendedContent;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.topView = topView;
    this.tvSubTitle = tvSubTitle;
    this.viewNoData = viewNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFuncEngineExtendedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuncEngineExtendedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the result is the layout root that bind needs;
    // passing true would make inflate return parent instead.
    View root = inflater.inflate(R.layout.fragment_func_engine_extended_list, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because it is cast before construction.
   */
  @NonNull
  public static FragmentFuncEngineExtendedListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to that lookup's id.
    missingId: {
      // Lookups run in alphabetical order of id, so if both scroll_view and view_no_data are
      // missing, the message names scroll_view.
      id = R.id.bottom_view;
      UINewBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.extended_content;
      LinearLayout extendedContent = ViewBindings.findChildViewById(rootView, id);
      if (extendedContent == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.top_view;
      UINewTopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.view_no_data;
      EmptyView viewNoData = ViewBindings.findChildViewById(rootView, id);
      if (viewNoData == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null views.
      return new FragmentFuncEngineExtendedListBinding((ConstraintLayout) rootView, bottomView,
          extendedContent, recyclerView, scrollView, topView, tvSubTitle, viewNoData);
    }
    // Converts the integer id into its resource name so the exception message names the view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
