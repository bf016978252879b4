/*
 * Holds typed references to the views of the fragment_func_engine_obd2_template_fault_code layout,
 * whose root is a ConstraintLayout. Callers either inflate the layout through one of the inflate
 * overloads or pass an already inflated root to bind. Both routes end in bind, which looks up the
 * ten child views by id and builds an instance only if every one of them is found. The fields are
 * final and set once in the private constructor, so a binding never holds a partial set of views.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;
import com.draremex.porsche_project.weight.TitleBarFenveLio;

public final class FragmentFuncEngineObd2TemplateFaultCodeBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, typed by the cast there; it stays private and is
   * reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clClear;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final LinearLayout noFaultLayout;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TitleBarFenveLio titleView;

  @NonNull
  public final TextView tvUnlock;

  /**
   * Private so that instances come only from bind, after every lookup has returned a non-null
   * view.
   */
  private FragmentFuncEngineObd2TemplateFaultCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clClear, @NonNull ImageView imageView12,
      @NonNull ImageView ivLock, @NonNull LinearLayout noFaultLayout,
      @NonNull TextView progressText, @NonNull ProgressBar progressbar,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView16,
      @NonNull TitleBarFenveLio titleView, @NonNull TextView tvUnlock) {
    this.rootView = rootView;
    this.clClear = clClear;
    this.imageView12 = imageView12;
    this.ivLock = ivLock;
    this.noFaultLayout = noFaultLayout;
    this.progressText = progressText;
    this.progressbar = progressbar;
    this.recyclerView = recyclerView;
    this.textView16 = textView16;
    this.titleView = titleView;
    this.tvUnlock = tvUnlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFuncEngineObd2TemplateFaultCodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not built for any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuncEngineObd2TemplateFaultCodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false because with true LayoutInflater.inflate returns the parent
    // rather than the inflated root, and bind needs the root itself; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_func_engine_obd2_template_fault_code, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFuncEngineObd2TemplateFaultCodeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // Any break leaves this labeled block and falls through to the throw, so reaching the return
    // inside means all ten lookups succeeded.
    missingId: {
      // Lookups run in a fixed order and only the first missing id is reported: if imageView12 and
      // iv_lock are both absent, the block stops at imageView12 and iv_lock is never checked.
      id = R.id.cl_clear;
      ConstraintLayout clClear = ViewBindings.findChildViewById(rootView, id);
      if (clClear == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.no_fault_layout;
      LinearLayout noFaultLayout = ViewBindings.findChildViewById(rootView, id);
      if (noFaultLayout == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleBarFenveLio titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      TextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentFuncEngineObd2TemplateFaultCodeBinding((ConstraintLayout) rootView, clClear,
          imageView12, ivLock, noFaultLayout, progressText, progressbar, recyclerView, textView16,
          titleView, tvUnlock);
    }
    // getResourceName turns the int id into a readable package:id/entry name, so a missing
    // tv_unlock gives a message ending in id/tv_unlock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
