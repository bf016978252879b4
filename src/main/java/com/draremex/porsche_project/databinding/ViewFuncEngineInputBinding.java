/*
 * Binds view_func_engine_input: a RelativeLayout root with an explain label, an edit field, a text
 * view, an icon and a tips container. bind resolves the five children by id in that order and
 * throws on the first one missing. viewFuncEngineInput is not looked up but taken from the root,
 * so it and getRoot return the same object.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

public final class ViewFuncEngineInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView explain;

  @NonNull
  public final EditText funcEngineEdittext;

  @NonNull
  public final TextView funcEngineTextview;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout layoutTips;

  /**
   * Same instance as rootView, assigned from the root in bind rather than found by id.
   */
  @NonNull
  public final RelativeLayout viewFuncEngineInput;

  private ViewFuncEngineInputBinding(@NonNull RelativeLayout rootView, @NonNull TextView explain,
      @NonNull EditText funcEngineEdittext, @NonNull TextView funcEngineTextview,
      @NonNull ImageView icon, @NonNull LinearLayout layoutTips,
      @NonNull RelativeLayout viewFuncEngineInput) {
    this.rootView = rootView;
    this.explain = explain;
    this.funcEngineEdittext = funcEngineEdittext;
    this.funcEngineTextview = funcEngineTextview;
    this.icon = icon;
    this.layoutTips = layoutTips;
    this.viewFuncEngineInput = viewFuncEngineInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFuncEngineInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFuncEngineInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, the parent only shapes the root's layout params here. Attaching waits for
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_func_engine_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFuncEngineInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.explain;
      TextView explain = ViewBindings.findChildViewById(rootView, id);
      if (explain == null) {
        break missingId;
      }

      id = R.id.func_engine_edittext;
      // Typed as EditText, so a plain TextView under func_engine_edittext would fail this
      // assignment with ClassCastException.
      EditText funcEngineEdittext = ViewBindings.findChildViewById(rootView, id);
      if (funcEngineEdittext == null) {
        break missingId;
      }

      id = R.id.func_engine_textview;
      TextView funcEngineTextview = ViewBindings.findChildViewById(rootView, id);
      if (funcEngineTextview == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layout_tips;
      // layout_tips must be a LinearLayout, for the same reason.
      LinearLayout layoutTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutTips == null) {
        break missingId;
      }

      // findChildViewById searches only descendants, so the root is taken directly. A root that is
      // not a RelativeLayout fails this cast before the constructor runs.
      RelativeLayout viewFuncEngineInput = (RelativeLayout) rootView;

      return new ViewFuncEngineInputBinding((RelativeLayout) rootView, explain, funcEngineEdittext,
          funcEngineTextview, icon, layoutTips, viewFuncEngineInput);
    }
    // Example: if icon is missing, explain, func_engine_edittext and func_engine_textview were
    // already found, layout_tips is never searched, and the message names icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
