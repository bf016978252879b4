/*
 * Binds fragment_unsuppport_page to typed fields: a back button, two images, a title, four text
 * lines and a title bar. Both inflate overloads produce the tree and delegate to bind. bind
 * resolves all nine ids in sequence and casts each view to its field type. It constructs the
 * binding only if none is missing, and otherwise throws with the first absent id. Instances are
 * immutable once built.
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
import com.draremex.porsche_project.weight.TitleBarFenveLio;

/**
 * Each instance refers to one inflated tree. Its fields cannot be reassigned, so binding again
 * needs a new call to bind or inflate.
 */
public final class FragmentUnsuppportPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final ImageView itemImg;

  @NonNull
  public final ImageView itemImgTips;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView itemTx1;

  @NonNull
  public final TextView itemTx2;

  @NonNull
  public final TextView itemTx3;

  @NonNull
  public final TextView itemTxTips;

  @NonNull
  public final TitleBarFenveLio titleBar;

  /**
   * Private so that construction goes through bind, which guarantees that all nine views and the
   * root are non-null.
   */
  private FragmentUnsuppportPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnBack, @NonNull ImageView itemImg, @NonNull ImageView itemImgTips,
      @NonNull TextView itemTitle, @NonNull TextView itemTx1, @NonNull TextView itemTx2,
      @NonNull TextView itemTx3, @NonNull TextView itemTxTips, @NonNull TitleBarFenveLio titleBar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.itemImg = itemImg;
    this.itemImgTips = itemImgTips;
    this.itemTitle = itemTitle;
    this.itemTx1 = itemTx1;
    this.itemTx2 = itemTx2;
    this.itemTx3 = itemTx3;
    this.itemTxTips = itemTxTips;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnsuppportPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so any layout_ attributes on the root are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnsuppportPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from attaching. The method does any attach itself below and still gets
    // this layout's root back.
    View root = inflater.inflate(R.layout.fragment_unsuppport_page, parent, false);
    // Only valid with a non-null parent. A null parent with true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // addView has already happened here, so an exception from bind leaves the root attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentUnsuppportPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run top to bottom and stop at the first failure. For example, if item_tx2 and
    // title_bar are both missing, only item_tx2 is reported.
    missingId: {
      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.item_img;
      ImageView itemImg = ViewBindings.findChildViewById(rootView, id);
      if (itemImg == null) {
        break missingId;
      }

      id = R.id.item_img_tips;
      ImageView itemImgTips = ViewBindings.findChildViewById(rootView, id);
      if (itemImgTips == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // item_tx1, item_tx2 and item_tx3 are separate required ids. The layout must declare all
      // three, even if some are left empty at run time.
      id = R.id.item_tx1;
      TextView itemTx1 = ViewBindings.findChildViewById(rootView, id);
      if (itemTx1 == null) {
        break missingId;
      }

      id = R.id.item_tx2;
      TextView itemTx2 = ViewBindings.findChildViewById(rootView, id);
      if (itemTx2 == null) {
        break missingId;
      }

      id = R.id.item_tx3;
      TextView itemTx3 = ViewBindings.findChildViewById(rootView, id);
      if (itemTx3 == null) {
        break missingId;
      }

      id = R.id.item_tx_tips;
      TextView itemTxTips = ViewBindings.findChildViewById(rootView, id);
      if (itemTxTips == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Requires title_bar to be a TitleBarFenveLio. A plain view with that id throws
      // ClassCastException here instead of the missing-view error.
      TitleBarFenveLio titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast fails if the layout's top element is
      // not a ConstraintLayout.
      return new FragmentUnsuppportPageBinding((ConstraintLayout) rootView, btnBack, itemImg,
          itemImgTips, itemTitle, itemTx1, itemTx2, itemTx3, itemTxTips, titleBar);
    }
    // id still holds the failed step's value. getResourceName turns it into package:type/entry for
    // a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
