/*
 * Gives typed access to the item_extended_list_text_view layout: a ConstraintLayout root, a plain
 * View for the tag and a TextView for the content. Callers inflate it through either overload or
 * pass an existing view to bind. bind resolves both children by ID in a fixed order and either
 * returns a fully populated holder or throws, naming the first absent ID.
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

public final class ItemExtendedListTextViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field is typed as View, not a more specific widget, so only View members are available
   * without a cast.
   */
  @NonNull
  public final View ivTag;

  @NonNull
  public final TextView tvContent;

  private ItemExtendedListTextViewBinding(@NonNull ConstraintLayout rootView, @NonNull View ivTag,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivTag = ivTag;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExtendedListTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExtendedListTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached at inflate time. When attachToParent is true the root is added
    // afterwards, so passing true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_extended_list_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExtendedListTextViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // iv_tag is checked before tv_content, so if both are absent the exception names iv_tag.
      id = R.id.iv_tag;
      View ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root; any other type throws ClassCastException.
      return new ItemExtendedListTextViewBinding((ConstraintLayout) rootView, ivTag, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
