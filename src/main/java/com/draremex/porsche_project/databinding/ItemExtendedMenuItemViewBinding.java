/*
 * Wraps the item_extended_menu_item_view layout, exposing its ConstraintLayout root and one Button
 * found by the menu_btn ID. Both inflate overloads end in bind, which looks the button up. The
 * holder is created only when the button is found; otherwise a NullPointerException names the
 * missing ID.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

public final class ItemExtendedMenuItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button menuBtn;

  private ItemExtendedMenuItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button menuBtn) {
    this.rootView = rootView;
    this.menuBtn = menuBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExtendedMenuItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the root gets no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExtendedMenuItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here. The manual addView below does the attaching and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_extended_menu_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExtendedMenuItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.menu_btn;
      // The lookup result is assigned to a Button. A view with this ID that is not a Button
      // therefore throws ClassCastException rather than taking the missing-ID path.
      Button menuBtn = ViewBindings.findChildViewById(rootView, id);
      if (menuBtn == null) {
        break missingId;
      }

      return new ItemExtendedMenuItemViewBinding((ConstraintLayout) rootView, menuBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
