/*
 * Gives typed access to the text and image views of an item_fenvelio_pricing2 row under a
 * ConstraintLayout root. Callers get an instance from inflate, which inflates without attaching
 * and then calls bind. They can also call bind directly on a view already inflated from this
 * layout. bind resolves eight ids one after another, gives up at the first absent one and reports
 * it by resource name.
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

/**
 * Holds the eight views of item_fenvelio_pricing2. All of them must exist in the layout, because
 * bind has no optional lookups. Removing any one of them from the XML makes every bind call throw.
 */
public final class ItemFenvelioPricing2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemCoin;

  @NonNull
  public final TextView itemCoinNum;

  @NonNull
  public final TextView itemDescribe;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ImageView ivSelectIcon;

  /**
   * originalItemCoin and originalItemCoinNum form a second pair next to itemCoin and itemCoinNum.
   * bind looks them up by their own ids, so the layout needs all four.
   */
  @NonNull
  public final TextView originalItemCoin;

  @NonNull
  public final TextView originalItemCoinNum;

  @NonNull
  public final TextView tvMark;

  private ItemFenvelioPricing2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemCoin, @NonNull TextView itemCoinNum, @NonNull TextView itemDescribe,
      @NonNull TextView itemTitle, @NonNull ImageView ivSelectIcon,
      @NonNull TextView originalItemCoin, @NonNull TextView originalItemCoinNum,
      @NonNull TextView tvMark) {
    this.rootView = rootView;
    this.itemCoin = itemCoin;
    this.itemCoinNum = itemCoinNum;
    this.itemDescribe = itemDescribe;
    this.itemTitle = itemTitle;
    this.ivSelectIcon = ivSelectIcon;
    this.originalItemCoin = originalItemCoin;
    this.originalItemCoinNum = originalItemCoinNum;
    this.tvMark = tvMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFenvelioPricing2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false. The returned root has no parent, and
    // its XML layout_ attributes go unused.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFenvelioPricing2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater returns the row's own root, which bind casts
    // to ConstraintLayout. Passing true would return parent instead.
    View root = inflater.inflate(R.layout.item_fenvelio_pricing2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFenvelioPricing2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Reaching the code after this block means one of the eight lookups returned null. Only a run
    // where every lookup succeeds returns from inside the block.
    missingId: {
      id = R.id.item_coin;
      TextView itemCoin = ViewBindings.findChildViewById(rootView, id);
      if (itemCoin == null) {
        break missingId;
      }

      id = R.id.item_coin_num;
      TextView itemCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (itemCoinNum == null) {
        break missingId;
      }

      id = R.id.item_describe;
      TextView itemDescribe = ViewBindings.findChildViewById(rootView, id);
      if (itemDescribe == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // This is the only ImageView in the binding. A view with id iv_select_icon that is not an
      // ImageView fails with ClassCastException on this assignment, not with the missing-view
      // message.
      id = R.id.iv_select_icon;
      ImageView ivSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectIcon == null) {
        break missingId;
      }

      id = R.id.original_item_coin;
      TextView originalItemCoin = ViewBindings.findChildViewById(rootView, id);
      if (originalItemCoin == null) {
        break missingId;
      }

      id = R.id.original_item_coin_num;
      TextView originalItemCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (originalItemCoinNum == null) {
        break missingId;
      }

      id = R.id.tv_mark;
      TextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly. Seven of the eight
      // children share the TextView type, so a swap would still compile.
      return new ItemFenvelioPricing2Binding((ConstraintLayout) rootView, itemCoin, itemCoinNum,
          itemDescribe, itemTitle, ivSelectIcon, originalItemCoin, originalItemCoinNum, tvMark);
    }
    // id holds the first id that was not found. For example, it names item_describe when that view
    // is absent, even if tv_mark is absent too, because the search stopped at item_describe.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
