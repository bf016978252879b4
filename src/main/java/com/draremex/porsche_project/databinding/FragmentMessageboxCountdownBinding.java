/*
 * Gives typed access to the views of fragment_messagebox_countdown: a top view, a bottom view, a
 * content TextView and three QMUIRoundButtons. inflate creates the tree from the layout and
 * forwards its root to bind. bind resolves the six children by id in a fixed order and builds the
 * binding from them. The first child it cannot find stops it with a NullPointerException that
 * names that child's id.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.selranix.youshengpad2.ui.bottomview.UINewBottomView;
import cn.selranix.youshengpad2.ui.topview.UINewTopView;
import com.draremex.porsche_project.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Holds the views of fragment_messagebox_countdown; after bind returns, every public field is non-null.
 */
public final class FragmentMessageboxCountdownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UINewBottomView bottomView;

  @NonNull
  public final UINewTopView topView;

  @NonNull
  public final TextView tvContent;

  /**
   * The three round buttons are separate fields numbered 1 to 3, and bind resolves them in that
   * same order after tv_content.
   */
  @NonNull
  public final QMUIRoundButton tvCountDown1;

  @NonNull
  public final QMUIRoundButton tvCountDown2;

  @NonNull
  public final QMUIRoundButton tvCountDown3;

  /**
   * Parameters arrive in the order bind finds them; the three buttons share a type, so swapping
   * two of them in bind would still compile but bind the wrong field.
   */
  private FragmentMessageboxCountdownBinding(@NonNull ConstraintLayout rootView, @NonNull UINewBottomView bottomView, @NonNull UINewTopView topView, @NonNull TextView tvContent, @NonNull QMUIRoundButton tvCountDown1, @NonNull QMUIRoundButton tvCountDown2, @NonNull QMUIRoundButton tvCountDown3) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.topView = topView;
    this.tvContent = tvContent;
    this.tvCountDown1 = tvCountDown1;
    this.tvCountDown2 = tvCountDown2;
    this.tvCountDown3 = tvCountDown3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageboxCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageboxCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater runs with attachToRoot false even when the caller wants attachment, because
    // bind must receive the layout root, not the parent. The parent is passed only for layout
    // params.
    View root = inflater.inflate(R.layout.fragment_messagebox_countdown, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageboxCountdownBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup lands after the block with id still set to that lookup's id. For
    // example, a missing tv_count_down2 leaves id at R.id.tv_count_down2, since tv_count_down3 is
    // never tried.
    missingId: {
      id = R.id.bottom_view;
      UINewBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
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

      id = R.id.tv_count_down1;
      QMUIRoundButton tvCountDown1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown1 == null) {
        break missingId;
      }

      id = R.id.tv_count_down2;
      QMUIRoundButton tvCountDown2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown2 == null) {
        break missingId;
      }

      id = R.id.tv_count_down3;
      QMUIRoundButton tvCountDown3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown3 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a different root type throws ClassCastException
      // here.
      return new FragmentMessageboxCountdownBinding((ConstraintLayout) rootView, bottomView, topView, tvContent, tvCountDown1, tvCountDown2, tvCountDown3);
    }
    // The resource name, such as package:id/tv_count_down2, is appended to a fixed prefix to form
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
