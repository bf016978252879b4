/*
 * Wraps the fragment_pricing_2_fenvelio layout and gives typed access to its views. inflate builds
 * the view tree and passes it to bind. bind resolves every id against that tree and only then
 * calls the private constructor, so a caller gets either a complete binding or an exception. The
 * root stays private behind getRoot, while the 21 descendants are public final fields fixed at
 * construction.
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

import com.draremex.porsche_project.R;

/**
 * Holds the 21 views of the fragment_pricing_2_fenvelio layout. Every field is non-null, because
 * bind() throws before it builds an instance with a missing view.
 */
public final class FragmentPricing2FenvelioBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind sets it to the very view it received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field order matches the constructor parameters and the lookup order in bind. The constructor
   * call in bind is positional, so swapping two arguments of one type, such as textView20 and
   * textView21, still compiles but binds the wrong view to each field.
   */
  @NonNull
  public final ConstraintLayout clNext;

  @NonNull
  public final ConstraintLayout clObdPro;

  @NonNull
  public final ConstraintLayout clObdProMax;

  @NonNull
  public final ImageView imageView23;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSelectIconMax;

  @NonNull
  public final ImageView ivSelectIconPro;

  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final LinearLayout llComparison;

  @NonNull
  public final RecyclerView rvRightItems;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView tips;

  @NonNull
  public final LinearLayout title;

  @NonNull
  public final TextView tvCurrentTag;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvObdProMaxDesc;

  @NonNull
  public final TextView tvObdProMaxTitle;

  @NonNull
  public final TextView tvRestorePurchases;

  /**
   * Private, so bind is the only source of instances. It stores each argument with no checks of
   * its own and relies on bind to have rejected every null.
   */
  private FragmentPricing2FenvelioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNext, @NonNull ConstraintLayout clObdPro,
      @NonNull ConstraintLayout clObdProMax, @NonNull ImageView imageView23,
      @NonNull ImageView ivClose, @NonNull ImageView ivSelectIconMax,
      @NonNull ImageView ivSelectIconPro, @NonNull LinearLayout linearLayout10,
      @NonNull LinearLayout llComparison, @NonNull RecyclerView rvRightItems,
      @NonNull TextView textView20, @NonNull TextView textView21, @NonNull TextView textView24,
      @NonNull TextView textView25, @NonNull TextView tips, @NonNull LinearLayout title,
      @NonNull TextView tvCurrentTag, @NonNull TextView tvNext, @NonNull TextView tvObdProMaxDesc,
      @NonNull TextView tvObdProMaxTitle, @NonNull TextView tvRestorePurchases) {
    this.rootView = rootView;
    this.clNext = clNext;
    this.clObdPro = clObdPro;
    this.clObdProMax = clObdProMax;
    this.imageView23 = imageView23;
    this.ivClose = ivClose;
    this.ivSelectIconMax = ivSelectIconMax;
    this.ivSelectIconPro = ivSelectIconPro;
    this.linearLayout10 = linearLayout10;
    this.llComparison = llComparison;
    this.rvRightItems = rvRightItems;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.tips = tips;
    this.title = title;
    this.tvCurrentTag = tvCurrentTag;
    this.tvNext = tvNext;
    this.tvObdProMaxDesc = tvObdProMaxDesc;
    this.tvObdProMaxTitle = tvObdProMaxTitle;
    this.tvRestorePurchases = tvRestorePurchases;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPricing2FenvelioBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent-derived layout params and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPricing2FenvelioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that it returns the new root rather than parent, which is
    // what bind must receive; addView does the attaching instead. A true attachToParent with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_pricing_2_fenvelio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPricing2FenvelioBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it for the error below.
    int id;
    // The 21 lookups run in field order, from cl_next to tv_restore_purchases, so when several
    // views are absent the earliest in that order is reported. Each lookup searches the children
    // of rootView and their subtrees, never rootView itself, so a rootView that is not a ViewGroup
    // fails at cl_next. A match of the wrong class throws ClassCastException at the assignment,
    // not the missing-view error.
    missingId: {
      id = R.id.cl_next;
      ConstraintLayout clNext = ViewBindings.findChildViewById(rootView, id);
      if (clNext == null) {
        break missingId;
      }

      id = R.id.cl_obd_pro;
      ConstraintLayout clObdPro = ViewBindings.findChildViewById(rootView, id);
      if (clObdPro == null) {
        break missingId;
      }

      id = R.id.cl_obd_pro_max;
      ConstraintLayout clObdProMax = ViewBindings.findChildViewById(rootView, id);
      if (clObdProMax == null) {
        break missingId;
      }

      id = R.id.imageView23;
      ImageView imageView23 = ViewBindings.findChildViewById(rootView, id);
      if (imageView23 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_select_icon_max;
      ImageView ivSelectIconMax = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectIconMax == null) {
        break missingId;
      }

      id = R.id.iv_select_icon_pro;
      ImageView ivSelectIconPro = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectIconPro == null) {
        break missingId;
      }

      id = R.id.linearLayout10;
      LinearLayout linearLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout10 == null) {
        break missingId;
      }

      id = R.id.ll_comparison;
      LinearLayout llComparison = ViewBindings.findChildViewById(rootView, id);
      if (llComparison == null) {
        break missingId;
      }

      id = R.id.rv_right_items;
      RecyclerView rvRightItems = ViewBindings.findChildViewById(rootView, id);
      if (rvRightItems == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // Typed LinearLayout; a view under this id that is not a LinearLayout throws
      // ClassCastException at this assignment.
      id = R.id.title;
      LinearLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_current_tag;
      TextView tvCurrentTag = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTag == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_obd_pro_max_desc;
      TextView tvObdProMaxDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvObdProMaxDesc == null) {
        break missingId;
      }

      id = R.id.tv_obd_pro_max_title;
      TextView tvObdProMaxTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvObdProMaxTitle == null) {
        break missingId;
      }

      id = R.id.tv_restore_purchases;
      TextView tvRestorePurchases = ViewBindings.findChildViewById(rootView, id);
      if (tvRestorePurchases == null) {
        break missingId;
      }

      // Reached only when all 21 lookups returned non-null. The cast then requires rootView to be
      // a ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentPricing2FenvelioBinding((ConstraintLayout) rootView, clNext, clObdPro,
          clObdProMax, imageView23, ivClose, ivSelectIconMax, ivSelectIconPro, linearLayout10,
          llComparison, rvRightItems, textView20, textView21, textView24, textView25, tips, title,
          tvCurrentTag, tvNext, tvObdProMaxDesc, tvObdProMaxTitle, tvRestorePurchases);
    }
    // getResourceName turns the int id into a name of the form package:id/entry. A missing tips
    // view, for example, gives a message ending in :id/tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
