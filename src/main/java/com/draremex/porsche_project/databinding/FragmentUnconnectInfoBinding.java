/*
 * Binds the fragment_unconnect_info layout: two text buttons, an image, a title, a RecyclerView
 * and a custom title bar. inflate creates the tree from that layout and always hands it to bind.
 * bind walks the six ids in alphabetical field order. It either returns an instance holding all
 * six views or throws naming the first id it could not find. No state lives outside each instance.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;
import com.draremex.porsche_project.weight.TitleBarFenveLio;

/**
 * Holds typed references to the views of fragment_unconnect_info. titleBar must be a
 * TitleBarFenveLio and recyclerview a RecyclerView in the layout, or binding fails. Every field is
 * non-null once bind returns.
 */
public final class FragmentUnconnectInfoBinding implements ViewBinding {
  /**
   * Private, so the only typed access to the root is getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConnectToStart;

  @NonNull
  public final TextView btnSupportedCars;

  @NonNull
  public final ImageView itemImg;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TitleBarFenveLio titleBar;

  /**
   * bind passes the root already cast to ConstraintLayout, together with the six views it found,
   * in the same order as the fields.
   */
  private FragmentUnconnectInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConnectToStart, @NonNull TextView btnSupportedCars,
      @NonNull ImageView itemImg, @NonNull TextView itemTitle, @NonNull RecyclerView recyclerview,
      @NonNull TitleBarFenveLio titleBar) {
    this.rootView = rootView;
    this.btnConnectToStart = btnConnectToStart;
    this.btnSupportedCars = btnSupportedCars;
    this.itemImg = itemImg;
    this.itemTitle = itemTitle;
    this.recyclerview = recyclerview;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view passed to bind, never a new one.
    return rootView;
  }

  @NonNull
  public static FragmentUnconnectInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root's XML layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnconnectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is this layout's root even when a parent is
    // given.
    View root = inflater.inflate(R.layout.fragment_unconnect_info, parent, false);
    // Requires a non-null parent when true, because parent.addView is called without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs, so a failed bind still leaves the view added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentUnconnectInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Stores each id before its lookup, so the failure path knows which one was missing. Views
    // later in the sequence are not checked once one is absent.
    missingId: {
      id = R.id.btn_connect_to_start;
      // Only descendants of rootView are searched. A matching id on a view of another class fails
      // here with ClassCastException.
      TextView btnConnectToStart = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectToStart == null) {
        break missingId;
      }

      id = R.id.btn_supported_cars;
      TextView btnSupportedCars = ViewBindings.findChildViewById(rootView, id);
      if (btnSupportedCars == null) {
        break missingId;
      }

      id = R.id.item_img;
      ImageView itemImg = ViewBindings.findChildViewById(rootView, id);
      if (itemImg == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The title bar must be a TitleBarFenveLio. Any other view class under title_bar throws
      // ClassCastException here, after the five earlier lookups have already passed.
      TitleBarFenveLio titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all six views were found. The root itself must be a ConstraintLayout, or
      // this cast throws.
      return new FragmentUnconnectInfoBinding((ConstraintLayout) rootView, btnConnectToStart,
          btnSupportedCars, itemImg, itemTitle, recyclerview, titleBar);
    }
    // For example, a missing item_title leaves id equal to R.id.item_title. The message then
    // carries that resource's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
