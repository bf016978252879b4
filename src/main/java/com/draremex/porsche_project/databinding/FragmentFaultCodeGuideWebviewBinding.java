/*
 * Gives typed access to the fragment_fault_code_guide_webview layout: a ConstraintLayout root
 * holding a title bar and a BridgeWebView. inflate builds the tree and passes it to bind. bind
 * finds both children by id, in that order, and throws a NullPointerException naming the first one
 * it cannot find.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;
import com.draremex.porsche_project.weight.TitleBarFenveLio;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public final class FragmentFaultCodeGuideWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBarFenveLio titleBar;

  /**
   * The jsbridge library's WebView. It is found by id like the title bar, with no extra setup at
   * bind time.
   */
  @NonNull
  public final BridgeWebView webview;

  private FragmentFaultCodeGuideWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarFenveLio titleBar, @NonNull BridgeWebView webview) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaultCodeGuideWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaultCodeGuideWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so inflate returns the new root, not the parent. When
    // attachToParent is true, the root is added below, and that parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_fault_code_guide_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaultCodeGuideWebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only two lookups run. If title_bar is missing, bind fails before it ever searches for
    // webview.
    missingId: {
      id = R.id.title_bar;
      TitleBarFenveLio titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.webview;
      BridgeWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw a ClassCastException instead
      // of a NullPointerException.
      return new FragmentFaultCodeGuideWebviewBinding((ConstraintLayout) rootView, titleBar,
          webview);
    }
    // Gives the full name, for example "com.draremex.porsche_project:id/webview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
