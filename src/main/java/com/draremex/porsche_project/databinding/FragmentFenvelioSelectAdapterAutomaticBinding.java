/*
 * Wraps an inflated layout so callers reach its search box, list, animation view and two text
 * views through typed fields instead of repeated id lookups. Either inflate overload builds the
 * view tree and hands it to bind. bind resolves the six children in a fixed order and returns a
 * fully filled binding once all are found; otherwise it throws, naming the first one missing.
 * Fields are final and set once in the private constructor, so bind is the only way to get an
 * instance.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.draremex.porsche_project.R;

/**
 * Holds the views of fragment_fenvelio_select_adapter_automatic. Every field is required, so a
 * binding that gets built never has a null view.
 */
public final class FragmentFenvelioSelectAdapterAutomaticBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LottieAnimationView lottieGotoNext;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvGotoNext;

  @NonNull
  public final TextView tvGotoNextClick;

  /**
   * Private so that instances come only from bind, which has already found each child view.
   */
  private FragmentFenvelioSelectAdapterAutomaticBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout5, @NonNull EditText etSearch,
      @NonNull LottieAnimationView lottieGotoNext, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvGotoNext, @NonNull TextView tvGotoNextClick) {
    this.rootView = rootView;
    this.constraintLayout5 = constraintLayout5;
    this.etSearch = etSearch;
    this.lottieGotoNext = lottieGotoNext;
    this.recyclerView = recyclerView;
    this.tvGotoNext = tvGotoNext;
    this.tvGotoNextClick = tvGotoNextClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFenvelioSelectAdapterAutomaticBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-generated layout parameters and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFenvelioSelectAdapterAutomaticBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attaching, so the inflater still builds layout parameters
    // from parent but returns the layout root itself rather than parent; the addView below does
    // the attaching. parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_fenvelio_select_adapter_automatic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFenvelioSelectAdapterAutomaticBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block and its id is reported below.
    int id;
    // Check order matters only for the error: if both et_search and recyclerView are missing, id
    // still holds et_search when the block is left, so the message names that one.
    missingId: {
      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.lottie_goto_next;
      LottieAnimationView lottieGotoNext = ViewBindings.findChildViewById(rootView, id);
      if (lottieGotoNext == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_goto_next;
      TextView tvGotoNext = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoNext == null) {
        break missingId;
      }

      id = R.id.tv_goto_next_click;
      TextView tvGotoNextClick = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoNextClick == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException instead of the missing-view error.
      return new FragmentFenvelioSelectAdapterAutomaticBinding((ConstraintLayout) rootView,
          constraintLayout5, etSearch, lottieGotoNext, recyclerView, tvGotoNext, tvGotoNextClick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
