/*
 * Binds the menu-list fragment layout, whose root ConstraintLayout holds a RecyclerView, an
 * EmptyView, and top and bottom bars. Both inflate overloads end in bind, which resolves the four
 * children by id in a fixed order. A returned instance has every field non-null. If a child is
 * missing, no instance is built and a NullPointerException names the first absent id.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selranix.youshengpad2.ui.bottomview.UINewBottomView;
import cn.selranix.youshengpad2.ui.topview.UINewTopView;

import com.draremex.porsche_project.R;
import com.talmedex.widget.EmptyView;

public final class FragmentFuncEngineJniMenulistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UINewBottomView bottomView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UINewTopView topView;

  /**
   * Bound from view_no_data; nothing here sets its visibility, so showing or hiding it against
   * recyclerView is left to the code that uses the binding.
   */
  @NonNull
  public final EmptyView viewNoData;

  private FragmentFuncEngineJniMenulistBinding(@NonNull ConstraintLayout rootView,
      @NonNull UINewBottomView bottomView, @NonNull RecyclerView recyclerView,
      @NonNull UINewTopView topView, @NonNull EmptyView viewNoData) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.recyclerView = recyclerView;
    this.topView = topView;
    this.viewNoData = viewNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFuncEngineJniMenulistBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no LayoutParams come from a parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuncEngineJniMenulistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root; with attachToParent true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_func_engine_jni_menulist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFuncEngineJniMenulistBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run bottom_view, recycler_view, top_view, view_no_data; the first null breaks out
    // with id still set to that entry.
    missingId: {
      id = R.id.bottom_view;
      UINewBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_view;
      UINewTopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.view_no_data;
      EmptyView viewNoData = ViewBindings.findChildViewById(rootView, id);
      if (viewNoData == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the cast requires the root to be a
      // ConstraintLayout.
      return new FragmentFuncEngineJniMenulistBinding((ConstraintLayout) rootView, bottomView,
          recyclerView, topView, viewNoData);
    }
    // A missing recycler_view, for example, gives a message ending in a name of the form
    // package:id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
