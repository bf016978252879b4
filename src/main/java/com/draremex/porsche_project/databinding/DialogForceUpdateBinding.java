/*
 * Wraps an inflated dialog_force_update layout, whose root is a LinearLayout, with typed
 * references to four of its child views: a Lottie animation view, a RecyclerView and two
 * TextViews. Both inflate overloads end in bind, and bind is the only caller of the private
 * constructor, so every instance holds non-null views found beneath one root. Callers create the
 * binding once, then read its public final fields instead of searching by id.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.draremex.porsche_project.R;

public final class DialogForceUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView finish;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final TextView toEnjoy;

  private DialogForceUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView finish, @NonNull RecyclerView recyclerView,
      @NonNull TextView submitBtn, @NonNull TextView toEnjoy) {
    this.rootView = rootView;
    this.finish = finish;
    this.recyclerView = recyclerView;
    this.submitBtn = submitBtn;
    this.toEnjoy = toEnjoy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflater with no ViewGroup to build the root's layout params from,
    // and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the inflated root rather than the
    // parent. Attaching is done below by addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_force_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForceUpdateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.finish;
      LottieAnimationView finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.to_enjoy;
      TextView toEnjoy = ViewBindings.findChildViewById(rootView, id);
      if (toEnjoy == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, and that check is
      // reached only after all four lookups succeed.
      return new DialogForceUpdateBinding((LinearLayout) rootView, finish, recyclerView, submitBtn,
          toEnjoy);
    }
    // getResourceName yields a full package:type/entry name, so the message names the first absent
    // id in lookup order, e.g. finish when both finish and to_enjoy are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
