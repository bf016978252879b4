/*
 * Binds the obd2_vin_input layout: a ConstraintLayout root holding a TitleBarFenveLio, an EditText
 * and a Button, a LinearLayout, a ListView inside a CardView, an ImageView, three TextViews and an
 * inner ConstraintLayout. bind resolves these eleven child ids in the order written there and
 * throws on the first one missing. The root itself is never looked up; it is cast and stored
 * twice, privately as root for getRoot() and publicly as rootView. Both fields hold the same
 * reference, so callers may use either.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;
import com.draremex.porsche_project.weight.TitleBarFenveLio;

public final class Obd2VinInputBinding implements ViewBinding {
  /**
   * Backs getRoot(); it is always the same object as the public rootView field.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EditText etVin;

  @NonNull
  public final LinearLayout keyboardPlace;

  @NonNull
  public final CardView layoutListView;

  /**
   * Public alias of the root. Its name equals bind's parameter name, which is why bind builds it
   * in a local called rootView_.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ListView listItemHistory;

  @NonNull
  public final ImageView obd2VinImg;

  @NonNull
  public final TitleBarFenveLio titleBar;

  @NonNull
  public final TextView tvInputTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleVin;

  /**
   * Parameters do not follow field order, for example rootView comes after obd2VinImg. The call in
   * bind passes arguments in this exact order, and both are positional, so reordering one without
   * the other would silently swap same-typed views.
   */
  private Obd2VinInputBinding(@NonNull ConstraintLayout root, @NonNull Button btnDone,
      @NonNull ConstraintLayout contentLayout, @NonNull EditText etVin,
      @NonNull LinearLayout keyboardPlace, @NonNull CardView layoutListView,
      @NonNull ListView listItemHistory, @NonNull ImageView obd2VinImg,
      @NonNull ConstraintLayout rootView, @NonNull TitleBarFenveLio titleBar,
      @NonNull TextView tvInputTips, @NonNull TextView tvTitle, @NonNull TextView tvTitleVin) {
    this.root = root;
    this.btnDone = btnDone;
    this.contentLayout = contentLayout;
    this.etVin = etVin;
    this.keyboardPlace = keyboardPlace;
    this.layoutListView = layoutListView;
    this.listItemHistory = listItemHistory;
    this.obd2VinImg = obd2VinImg;
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvInputTips = tvInputTips;
    this.tvTitle = tvTitle;
    this.tvTitleVin = tvTitleVin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static Obd2VinInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Obd2VinInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attachment happens only in the addView below. A true
    // attachToParent with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.obd2_vin_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Obd2VinInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.et_vin;
      EditText etVin = ViewBindings.findChildViewById(rootView, id);
      if (etVin == null) {
        break missingId;
      }

      id = R.id.keyboard_place;
      LinearLayout keyboardPlace = ViewBindings.findChildViewById(rootView, id);
      if (keyboardPlace == null) {
        break missingId;
      }

      id = R.id.layout_list_view;
      CardView layoutListView = ViewBindings.findChildViewById(rootView, id);
      if (layoutListView == null) {
        break missingId;
      }

      id = R.id.list_item_history;
      ListView listItemHistory = ViewBindings.findChildViewById(rootView, id);
      if (listItemHistory == null) {
        break missingId;
      }

      id = R.id.obd2_vin_img;
      ImageView obd2VinImg = ViewBindings.findChildViewById(rootView, id);
      if (obd2VinImg == null) {
        break missingId;
      }

      // The cast runs after the first seven lookups. A non-ConstraintLayout root with btn_done
      // missing therefore reports the missing id, while one with all seven present throws
      // ClassCastException here.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      // The assignment fixes the lookup's type, so a title_bar view that is not a TitleBarFenveLio
      // fails with ClassCastException rather than the missing-id error.
      id = R.id.title_bar;
      TitleBarFenveLio titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_input_tips;
      TextView tvInputTips = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_vin;
      TextView tvTitleVin = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleVin == null) {
        break missingId;
      }

      // The first argument and rootView_ are the same cast of the same view, which keeps root and
      // rootView identical.
      return new Obd2VinInputBinding((ConstraintLayout) rootView, btnDone, contentLayout, etVin,
          keyboardPlace, layoutListView, listItemHistory, obd2VinImg, rootView_, titleBar,
          tvInputTips, tvTitle, tvTitleVin);
    }
    // The name comes from whichever id was set last before the break, for example one ending in
    // id/tv_title when only tv_title and tv_title_vin are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
