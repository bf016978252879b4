/*
 * Binds the dialog_transitional_page layout, a ConstraintLayout root with a TitleBarFenveLio title
 * bar and several image and text views, to typed fields. Both inflate overloads inflate the layout
 * and delegate to bind, which looks up fourteen children by id in a fixed order. The private
 * constructor is reached only once every lookup returns a view, so each public field is non-null
 * for the life of the binding.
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

public final class DialogTransitionalPageBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view given to bind, cast to ConstraintLayout only after all
   * children are found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnWellNote;

  @NonNull
  public final ImageView itemImg;

  @NonNull
  public final ImageView itemImg1;

  @NonNull
  public final ImageView itemImg2;

  @NonNull
  public final ImageView itemImg3;

  @NonNull
  public final TextView itemMore1;

  @NonNull
  public final TextView itemMore2;

  @NonNull
  public final ImageView itemShadow1;

  @NonNull
  public final ImageView itemShadow2;

  @NonNull
  public final TextView itemTx1;

  @NonNull
  public final TextView itemTx2;

  @NonNull
  public final TextView itemTx3;

  @NonNull
  public final TextView itemTx4;

  @NonNull
  public final TitleBarFenveLio titleBar;

  private DialogTransitionalPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnWellNote, @NonNull ImageView itemImg, @NonNull ImageView itemImg1,
      @NonNull ImageView itemImg2, @NonNull ImageView itemImg3, @NonNull TextView itemMore1,
      @NonNull TextView itemMore2, @NonNull ImageView itemShadow1, @NonNull ImageView itemShadow2,
      @NonNull TextView itemTx1, @NonNull TextView itemTx2, @NonNull TextView itemTx3,
      @NonNull TextView itemTx4, @NonNull TitleBarFenveLio titleBar) {
    this.rootView = rootView;
    this.btnWellNote = btnWellNote;
    this.itemImg = itemImg;
    this.itemImg1 = itemImg1;
    this.itemImg2 = itemImg2;
    this.itemImg3 = itemImg3;
    this.itemMore1 = itemMore1;
    this.itemMore2 = itemMore2;
    this.itemShadow1 = itemShadow1;
    this.itemShadow2 = itemShadow2;
    this.itemTx1 = itemTx1;
    this.itemTx2 = itemTx2;
    this.itemTx3 = itemTx3;
    this.itemTx4 = itemTx4;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTransitionalPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so layout_ attributes on the layout's root are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTransitionalPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so that it returns the inflated root. When attaching is
    // asked for, it is done explicitly below.
    View root = inflater.inflate(R.layout.dialog_transitional_page, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTransitionalPageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break to the single throw below. Each step writes
    // id before searching, so the value left in id at a break names the first missing child, and
    // no later child is searched.
    missingId: {
      id = R.id.btn_well_note;
      TextView btnWellNote = ViewBindings.findChildViewById(rootView, id);
      if (btnWellNote == null) {
        break missingId;
      }

      id = R.id.item_img;
      ImageView itemImg = ViewBindings.findChildViewById(rootView, id);
      if (itemImg == null) {
        break missingId;
      }

      id = R.id.item_img1;
      ImageView itemImg1 = ViewBindings.findChildViewById(rootView, id);
      if (itemImg1 == null) {
        break missingId;
      }

      id = R.id.item_img2;
      ImageView itemImg2 = ViewBindings.findChildViewById(rootView, id);
      if (itemImg2 == null) {
        break missingId;
      }

      id = R.id.item_img3;
      ImageView itemImg3 = ViewBindings.findChildViewById(rootView, id);
      if (itemImg3 == null) {
        break missingId;
      }

      id = R.id.item_more1;
      TextView itemMore1 = ViewBindings.findChildViewById(rootView, id);
      if (itemMore1 == null) {
        break missingId;
      }

      id = R.id.item_more2;
      TextView itemMore2 = ViewBindings.findChildViewById(rootView, id);
      if (itemMore2 == null) {
        break missingId;
      }

      id = R.id.item_shadow1;
      ImageView itemShadow1 = ViewBindings.findChildViewById(rootView, id);
      if (itemShadow1 == null) {
        break missingId;
      }

      id = R.id.item_shadow2;
      ImageView itemShadow2 = ViewBindings.findChildViewById(rootView, id);
      if (itemShadow2 == null) {
        break missingId;
      }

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

      // For example, if every view through item_tx3 is found but item_tx4 is absent, the block
      // breaks with id equal to R.id.item_tx4. title_bar is then never searched, so the error
      // names item_tx4 even if title_bar is also missing.
      id = R.id.item_tx4;
      TextView itemTx4 = ViewBindings.findChildViewById(rootView, id);
      if (itemTx4 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // title_bar must be a TitleBarFenveLio in the layout. A plain view with this id fails with
      // ClassCastException here.
      TitleBarFenveLio titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all fourteen lookups succeed.
      return new DialogTransitionalPageBinding((ConstraintLayout) rootView, btnWellNote, itemImg,
          itemImg1, itemImg2, itemImg3, itemMore1, itemMore2, itemShadow1, itemShadow2, itemTx1,
          itemTx2, itemTx3, itemTx4, titleBar);
    }
    // getResourceName gives the missing id in package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
