/*
 * Binds the item_back_up layout: a ConstraintLayout root and four required children, three
 * TextViews and one plain View. inflate delegates to bind, which finds each id in order and
 * throws, naming the first absent one. A returned instance therefore always has all four fields
 * set.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

public final class ItemBackUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final View flag;

  @NonNull
  public final TextView recovery;

  @NonNull
  public final TextView time;

  /**
   * Only bind calls this, after each view has been found.
   */
  private ItemBackUpBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
      @NonNull View flag, @NonNull TextView recovery, @NonNull TextView time) {
    this.rootView = rootView;
    this.content = content;
    this.flag = flag;
    this.recovery = recovery;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBackUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBackUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_back_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBackUpBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // A break leaves id on the missing view. Example: if recovery is absent, content and flag are
    // found, id becomes R.id.recovery, and the third check breaks.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.flag;
      // Typed as plain View, so any view class with the flag id is accepted.
      View flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.recovery;
      TextView recovery = ViewBindings.findChildViewById(rootView, id);
      if (recovery == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast fails if the inflated root is not a ConstraintLayout.
      return new ItemBackUpBinding((ConstraintLayout) rootView, content, flag, recovery, time);
    }
    // The resource name of the missing id goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
