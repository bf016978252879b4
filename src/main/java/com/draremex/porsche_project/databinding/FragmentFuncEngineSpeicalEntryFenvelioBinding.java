/*
 * Connects the fragment_func_engine_speical_entry_fenvelio layout to code: inflate loads it with
 * its ConstraintLayout root, and bind resolves the child views by id. Inflation never attaches
 * through the inflater; when attachToParent is set, the root is added to the parent afterwards and
 * the binding is still built from the root. bind can also take a root inflated elsewhere, and it
 * throws on the first id it cannot find.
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
 * Views of fragment_func_engine_speical_entry_fenvelio under a ConstraintLayout root. All seven
 * fields are set together by bind or not at all.
 */
public final class FragmentFuncEngineSpeicalEntryFenvelioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView entryImg;

  @NonNull
  public final ConstraintLayout entryRisk;

  @NonNull
  public final TextView entryTx;

  @NonNull
  public final TextView entryTx2;

  @NonNull
  public final TextView goNow;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TitleBarFenveLio titleBar;

  /**
   * Private; only bind calls it, and only after each argument has been checked against null.
   */
  private FragmentFuncEngineSpeicalEntryFenvelioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView entryImg, @NonNull ConstraintLayout entryRisk, @NonNull TextView entryTx,
      @NonNull TextView entryTx2, @NonNull TextView goNow, @NonNull RecyclerView recyclerview,
      @NonNull TitleBarFenveLio titleBar) {
    this.rootView = rootView;
    this.entryImg = entryImg;
    this.entryRisk = entryRisk;
    this.entryTx = entryTx;
    this.entryTx2 = entryTx2;
    this.goNow = goNow;
    this.recyclerview = recyclerview;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFuncEngineSpeicalEntryFenvelioBinding inflate(
      @NonNull LayoutInflater inflater) {
    // One-argument form: no parent, so the root's layout params are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuncEngineSpeicalEntryFenvelioBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the inflated root rather than the parent, which bind needs to
    // search.
    View root = inflater.inflate(R.layout.fragment_func_engine_speical_entry_fenvelio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFuncEngineSpeicalEntryFenvelioBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // Labeled block: any break skips the return and ends in the throw below, so a binding is built
    // only when all seven lookups succeed.
    missingId: {
      id = R.id.entry_img;
      ImageView entryImg = ViewBindings.findChildViewById(rootView, id);
      if (entryImg == null) {
        break missingId;
      }

      // entry_risk is expected to be a ConstraintLayout; a view with this id but of another type
      // throws ClassCastException at this assignment rather than being reported as missing.
      id = R.id.entry_risk;
      ConstraintLayout entryRisk = ViewBindings.findChildViewById(rootView, id);
      if (entryRisk == null) {
        break missingId;
      }

      id = R.id.entry_tx;
      TextView entryTx = ViewBindings.findChildViewById(rootView, id);
      if (entryTx == null) {
        break missingId;
      }

      id = R.id.entry_tx2;
      TextView entryTx2 = ViewBindings.findChildViewById(rootView, id);
      if (entryTx2 == null) {
        break missingId;
      }

      id = R.id.go_now;
      TextView goNow = ViewBindings.findChildViewById(rootView, id);
      if (goNow == null) {
        break missingId;
      }

      // The search covers only the views under rootView, so the same id name in other layouts does
      // not affect this lookup.
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarFenveLio titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout.
      return new FragmentFuncEngineSpeicalEntryFenvelioBinding((ConstraintLayout) rootView, entryImg,
          entryRisk, entryTx, entryTx2, goNow, recyclerview, titleBar);
    }
    // If go_now is absent, entry_img through entry_tx2 have already passed, id holds R.id.go_now,
    // and the message ends with id/go_now.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
