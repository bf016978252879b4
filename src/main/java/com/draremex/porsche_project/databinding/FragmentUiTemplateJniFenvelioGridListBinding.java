/*
 * Turns the fragment_ui_template_jni_fenvelio_grid_list layout into an object whose fields point
 * straight at its child views, so callers need no id lookups of their own. Both inflate overloads
 * build the view tree from that layout and pass it to bind. bind looks up each required id in a
 * fixed order and casts each result to the field's type. It creates the instance only when every
 * lookup succeeds. Instances share no state, and bind can also be called on a tree that was
 * inflated elsewhere.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selranix.youshengpad2.ui.bottomview.UINewBottomView;
import cn.selranix.youshengpad2.ui.topview.UINewTopView;

import com.draremex.porsche_project.R;
import com.talmedex.widget.EmptyView;

/**
 * Holds typed references to the nine child views of fragment_ui_template_jni_fenvelio_grid_list.
 * These are the same five as the plain grid list plus btnUpgrade, datastreamImg, datastreamTips
 * and tips, so all nine ids must exist in this layout. Every field is non-null once bind returns.
 */
public final class FragmentUiTemplateJniFenvelioGridListBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, so callers always see it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UINewBottomView bottomView;

  @NonNull
  public final TextView btnUpgrade;

  @NonNull
  public final ImageView datastreamImg;

  @NonNull
  public final TextView datastreamTips;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tips;

  @NonNull
  public final UINewTopView topView;

  @NonNull
  public final EmptyView viewNoData;

  /**
   * Private, so bind is the only way to construct an instance. bind returns before this call
   * whenever a view is missing, so no argument is ever null.
   */
  private FragmentUiTemplateJniFenvelioGridListBinding(@NonNull ConstraintLayout rootView,
      @NonNull UINewBottomView bottomView, @NonNull TextView btnUpgrade,
      @NonNull ImageView datastreamImg, @NonNull TextView datastreamTips,
      @NonNull LinearLayout layoutHeader, @NonNull RecyclerView recycler, @NonNull TextView tips,
      @NonNull UINewTopView topView, @NonNull EmptyView viewNoData) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.btnUpgrade = btnUpgrade;
    this.datastreamImg = datastreamImg;
    this.datastreamTips = datastreamTips;
    this.layoutHeader = layoutHeader;
    this.recycler = recycler;
    this.tips = tips;
    this.topView = topView;
    this.viewNoData = viewNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view that was handed to bind, not a copy or a fresh inflation.
    return rootView;
  }

  @NonNull
  public static FragmentUiTemplateJniFenvelioGridListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are dropped and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUiTemplateJniFenvelioGridListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching waits
    // for the explicit addView below, because the third argument is false.
    View root = inflater.inflate(R.layout.fragment_ui_template_jni_fenvelio_grid_list, parent, false);
    // A true attachToParent needs a non-null parent, or the addView call below throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if an id is missing the exception is thrown while the root
    // already sits inside the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentUiTemplateJniFenvelioGridListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores id before its lookup, so after a break id names the view that was absent.
    // Lookups stop at the first missing view, and later ids are never checked.
    missingId: {
      id = R.id.bottom_view;
      // findChildViewById searches below the root. The declared type works as an unchecked cast,
      // so a view with this id but a different class throws ClassCastException instead of the
      // missing-view error.
      UINewBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.btn_upgrade;
      TextView btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.datastream_img;
      ImageView datastreamImg = ViewBindings.findChildViewById(rootView, id);
      if (datastreamImg == null) {
        break missingId;
      }

      id = R.id.datastream_tips;
      TextView datastreamTips = ViewBindings.findChildViewById(rootView, id);
      if (datastreamTips == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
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

      // This cast requires the layout's top element to be a ConstraintLayout. It is reached only
      // after all nine lookups have succeeded.
      return new FragmentUiTemplateJniFenvelioGridListBinding((ConstraintLayout) rootView,
          bottomView, btnUpgrade, datastreamImg, datastreamTips, layoutHeader, recycler, tips,
          topView, viewNoData);
    }
    // Reached only through a break. For example, if datastream_img is absent, id still holds
    // R.id.datastream_img, and the message shows that resource's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so callers get no binding at all and are
    // not forced to catch anything.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
