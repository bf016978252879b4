/*
 * Wraps the fragment_help_and_feedback layout in one object holding typed references to its seven
 * named children, among them a WebView and a RecyclerView, under a ConstraintLayout root. Both
 * inflate methods end in bind, which resolves each child id in a fixed order and calls the private
 * constructor only after all of them are found. A missing child makes bind throw with that id's
 * resource name, so a returned binding has no null fields.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;
import com.draremex.porsche_project.weight.TitleBarFenveLio;

public final class FragmentHelpAndFeedbackBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; getRoot returns this same instance every
   * time.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addFeedback;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final RecyclerView recyclerApp;

  @NonNull
  public final TextView title;

  @NonNull
  public final TitleBarFenveLio titleBar;

  /**
   * Typed as LinearLayout here, while FragmentFunctionCheckBinding reads the same
   * R.id.title_layout as a ConstraintLayout; each binding assigns the view to its own field type,
   * so this layout must declare a LinearLayout or a subclass at that id.
   */
  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final WebView webview;

  /**
   * Private, so the only instances are the ones bind builds after every lookup has succeeded.
   */
  private FragmentHelpAndFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addFeedback, @NonNull ImageView imageView4,
      @NonNull RecyclerView recyclerApp, @NonNull TextView title,
      @NonNull TitleBarFenveLio titleBar, @NonNull LinearLayout titleLayout,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.addFeedback = addFeedback;
    this.imageView4 = imageView4;
    this.recyclerApp = recyclerApp;
    this.title = title;
    this.titleBar = titleBar;
    this.titleLayout = titleLayout;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpAndFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container and is not attached; adding
    // getRoot() to a hierarchy is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpAndFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflated root, not the parent, is returned for
    // bind; a non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_help_and_feedback, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpAndFeedbackBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups stop at the first failure: if add_feedback and imageView4 are found but
      // recycler_app is not, id holds R.id.recycler_app when the break reaches the throw, and only
      // that name is reported.
      id = R.id.add_feedback;
      ImageView addFeedback = ViewBindings.findChildViewById(rootView, id);
      if (addFeedback == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.recycler_app;
      RecyclerView recyclerApp = ViewBindings.findChildViewById(rootView, id);
      if (recyclerApp == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarFenveLio titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws a ClassCastException even
      // though every child was found.
      return new FragmentHelpAndFeedbackBinding((ConstraintLayout) rootView, addFeedback, imageView4,
          recyclerApp, title, titleBar, titleLayout, webview);
    }
    // getResourceName gives the full package:type/entry name, so the exception text names the
    // missing view rather than a numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
