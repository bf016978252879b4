/*
 * Wraps the fragment_garage layout in one object holding typed references to its six named
 * children and its ConstraintLayout root. Both inflate methods end in bind, which looks up each
 * child id in a fixed order and builds the object only when all six are found. Otherwise it
 * throws, naming the first id that was missing.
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

import cn.selranix.youshengpad2.ui.topview.UINewTopView;

import com.draremex.porsche_project.R;
import com.draremex.porsche_project.weight.TabView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class FragmentGarageBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  /**
   * recycler and refreshLayout are assigned as SwipeRecyclerView and SmartRefreshLayout, so the
   * layout must declare those classes or subclasses at recycler and refresh_layout, or bind throws
   * a ClassCastException.
   */
  @NonNull
  public final SwipeRecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TabView tabView;

  @NonNull
  public final UINewTopView topView;

  @NonNull
  public final TextView tvContent;

  /**
   * Private, so bind, which has already found every child, is the only caller.
   */
  private FragmentGarageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImage,
      @NonNull SwipeRecyclerView recycler, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TabView tabView, @NonNull UINewTopView topView, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.tabView = tabView;
    this.topView = topView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGarageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params for the root and no attachment; the caller must add
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGarageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attachToRoot stays false so that the
    // inflated root, not the parent, comes back for bind.
    View root = inflater.inflate(R.layout.fragment_garage, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGarageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The first failed lookup decides the error: if iv_image is found but recycler is not, id
      // still holds R.id.recycler when the break lands on the throw.
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.recycler;
      SwipeRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_view;
      TabView tabView = ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
        break missingId;
      }

      id = R.id.top_view;
      UINewTopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; otherwise this cast throws after all six
      // lookups have passed.
      return new FragmentGarageBinding((ConstraintLayout) rootView, ivImage, recycler, refreshLayout,
          tabView, topView, tvContent);
    }
    // The full resource name, in package:type/entry form, makes the message name the missing view
    // instead of giving a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
