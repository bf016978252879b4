/*
 * Holds typed references to the send-gift screen's fourteen required child views and its
 * ConstraintLayout root. Both inflate overloads load fragment_send_gift and pass the root to bind.
 * bind checks the ids from copy_btn through title_bar in a fixed order and stops at the first
 * absent one with a NullPointerException naming it. The private constructor is called only when
 * every lookup succeeds, so a returned binding never holds a null field.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.draremex.porsche_project.R;
import com.draremex.porsche_project.weight.TitleBarFenveLio;

public final class FragmentSendGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView copyBtn;

  /**
   * Typed as the AppCompat LinearLayoutCompat rather than a plain LinearLayout, so the layout must
   * declare that class for the lookup's implicit cast to succeed.
   */
  @NonNull
  public final LinearLayoutCompat linearTop;

  @NonNull
  public final EditText promoCode;

  /**
   * Declared as a LinearLayout, unlike the three Button fields that follow, so Button-specific
   * APIs are not available on it.
   */
  @NonNull
  public final LinearLayout sendGiftBtn;

  /**
   * Three separate Button fields, one per duration id; this class keeps them independent and sets
   * no grouping or selection between them.
   */
  @NonNull
  public final Button sendGiftBtn30days;

  @NonNull
  public final Button sendGiftBtn3days;

  @NonNull
  public final Button sendGiftBtn7days;

  /**
   * A LottieAnimationView from the Lottie library; this class only stores the reference and starts
   * no animation on it.
   */
  @NonNull
  public final LottieAnimationView sendGiftImg;

  @NonNull
  public final TextView sendGiftInactiveText;

  @NonNull
  public final ImageView sendGiftStateImg;

  @NonNull
  public final TextView sendGiftStateText;

  @NonNull
  public final TextView sendGiftTips;

  @NonNull
  public final TextView sendGiftTitle;

  @NonNull
  public final TitleBarFenveLio titleBar;

  /**
   * Private, so the only way to obtain an instance is through bind, after all fourteen children
   * have been found.
   */
  private FragmentSendGiftBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView copyBtn,
      @NonNull LinearLayoutCompat linearTop, @NonNull EditText promoCode,
      @NonNull LinearLayout sendGiftBtn, @NonNull Button sendGiftBtn30days,
      @NonNull Button sendGiftBtn3days, @NonNull Button sendGiftBtn7days,
      @NonNull LottieAnimationView sendGiftImg, @NonNull TextView sendGiftInactiveText,
      @NonNull ImageView sendGiftStateImg, @NonNull TextView sendGiftStateText,
      @NonNull TextView sendGiftTips, @NonNull TextView sendGiftTitle,
      @NonNull TitleBarFenveLio titleBar) {
    this.rootView = rootView;
    this.copyBtn = copyBtn;
    this.linearTop = linearTop;
    this.promoCode = promoCode;
    this.sendGiftBtn = sendGiftBtn;
    this.sendGiftBtn30days = sendGiftBtn30days;
    this.sendGiftBtn3days = sendGiftBtn3days;
    this.sendGiftBtn7days = sendGiftBtn7days;
    this.sendGiftImg = sendGiftImg;
    this.sendGiftInactiveText = sendGiftInactiveText;
    this.sendGiftStateImg = sendGiftStateImg;
    this.sendGiftStateText = sendGiftStateText;
    this.sendGiftTips = sendGiftTips;
    this.sendGiftTitle = sendGiftTitle;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root has no container layout params and is left unattached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is kept false during inflation and the root is added manually afterwards. With
   * attachToParent true, parent must therefore be non-null.
   */
  @NonNull
  public static FragmentSendGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_send_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendGiftBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.copy_btn;
      ImageView copyBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyBtn == null) {
        break missingId;
      }

      id = R.id.linear_top;
      LinearLayoutCompat linearTop = ViewBindings.findChildViewById(rootView, id);
      if (linearTop == null) {
        break missingId;
      }

      id = R.id.promo_code;
      EditText promoCode = ViewBindings.findChildViewById(rootView, id);
      if (promoCode == null) {
        break missingId;
      }

      id = R.id.send_gift_btn;
      LinearLayout sendGiftBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftBtn == null) {
        break missingId;
      }

      // The duration buttons are checked in the order 30, 3, 7 days, following field order rather
      // than numeric order. If two of them are missing, the error names send_gift_btn_30days
      // first.
      id = R.id.send_gift_btn_30days;
      Button sendGiftBtn30days = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftBtn30days == null) {
        break missingId;
      }

      id = R.id.send_gift_btn_3days;
      Button sendGiftBtn3days = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftBtn3days == null) {
        break missingId;
      }

      id = R.id.send_gift_btn_7days;
      Button sendGiftBtn7days = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftBtn7days == null) {
        break missingId;
      }

      id = R.id.send_gift_img;
      // The lookup's implicit cast throws ClassCastException if the view with this id is not a
      // LottieAnimationView, rather than returning null.
      LottieAnimationView sendGiftImg = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftImg == null) {
        break missingId;
      }

      id = R.id.send_gift_inactive_text;
      TextView sendGiftInactiveText = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftInactiveText == null) {
        break missingId;
      }

      id = R.id.send_gift_state_img;
      ImageView sendGiftStateImg = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftStateImg == null) {
        break missingId;
      }

      id = R.id.send_gift_state_text;
      TextView sendGiftStateText = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftStateText == null) {
        break missingId;
      }

      id = R.id.send_gift_tips;
      TextView sendGiftTips = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftTips == null) {
        break missingId;
      }

      id = R.id.send_gift_title;
      TextView sendGiftTitle = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftTitle == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarFenveLio titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root element is not a
      // ConstraintLayout; the fourteen children follow in constructor order.
      return new FragmentSendGiftBinding((ConstraintLayout) rootView, copyBtn, linearTop, promoCode,
          sendGiftBtn, sendGiftBtn30days, sendGiftBtn3days, sendGiftBtn7days, sendGiftImg,
          sendGiftInactiveText, sendGiftStateImg, sendGiftStateText, sendGiftTips, sendGiftTitle,
          titleBar);
    }
    // Converts the failing numeric id into its resource name so the exception message identifies
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
