/*
 * Wraps the activity_welcome layout, a LinearLayout root with two image children, in typed fields.
 * inflate builds the tree and delegates to bind, which checks the children in a fixed order and
 * throws on the first one that is absent. The welcomeBaseview field is never looked up: it is the
 * root view itself, so it and getRoot return the same object.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView slogan;

  @NonNull
  public final ImageView slogan1;

  @NonNull
  public final LinearLayout welcomeBaseview;

  private ActivityWelcomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView slogan,
      @NonNull ImageView slogan1, @NonNull LinearLayout welcomeBaseview) {
    this.rootView = rootView;
    this.slogan = slogan;
    this.slogan1 = slogan1;
    this.welcomeBaseview = welcomeBaseview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    // A true flag with a null parent would throw at addView, so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.slogan;
      ImageView slogan = ViewBindings.findChildViewById(rootView, id);
      if (slogan == null) {
        break missingId;
      }

      // Checked only after slogan is found; if slogan is present and slogan1 is missing, the
      // exception names slogan1.
      id = R.id.slogan1;
      ImageView slogan1 = ViewBindings.findChildViewById(rootView, id);
      if (slogan1 == null) {
        break missingId;
      }

      // No lookup is done here, because the root is the view this field names; a root that is not
      // a LinearLayout fails this cast.
      LinearLayout welcomeBaseview = (LinearLayout) rootView;

      return new ActivityWelcomeBinding((LinearLayout) rootView, slogan, slogan1, welcomeBaseview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
