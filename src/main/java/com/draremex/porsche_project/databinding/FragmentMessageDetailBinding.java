/*
 * Gives typed access to the views of fragment_message_detail. A caller gets an instance in one of
 * two ways. inflate builds the view tree from the layout and hands its root to bind, or the caller
 * runs bind on a tree that already exists. bind looks up six child views by id and stops at the
 * first absent one with an exception naming its id. Otherwise it passes all six with the root to
 * the private constructor, and the instance then only holds references into the caller's view
 * hierarchy.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;
import com.draremex.porsche_project.weight.TitleBar;
import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * Holds the views of the fragment_message_detail layout: title bar, message name and time, the web
 * view for H5 messages and the scrolling image for picture messages. All are non-null after bind.
 */
public final class FragmentMessageDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView messageName;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final BridgeWebView wvMessageContent;

  @NonNull
  public final ImageView wvMessageImage;

  @NonNull
  public final ScrollView wvMessageScrollview;

  private FragmentMessageDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView messageName, @NonNull TextView messageTime, @NonNull TitleBar titleBar,
      @NonNull BridgeWebView wvMessageContent, @NonNull ImageView wvMessageImage,
      @NonNull ScrollView wvMessageScrollview) {
    this.rootView = rootView;
    this.messageName = messageName;
    this.messageTime = messageTime;
    this.titleBar = titleBar;
    this.wvMessageContent = wvMessageContent;
    this.wvMessageImage = wvMessageImage;
    this.wvMessageScrollview = wvMessageScrollview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout_ attributes on the XML root are not resolved against any
    // container, so whoever adds the returned root to a parent must supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false and attached by hand afterwards. Inflating with true
    // would return the parent rather than the layout root, and bind needs the layout root. A given
    // parent still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_message_detail, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with null this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup breaks to the same error path below. id always holds the id being tried, so
    // after a break it names the view that was absent. If several are absent, the first in this
    // order is reported, for example message_name before title_bar.
    missingId: {
      id = R.id.message_name;
      TextView messageName = ViewBindings.findChildViewById(rootView, id);
      if (messageName == null) {
        break missingId;
      }

      id = R.id.message_time;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.wv_message_content;
      BridgeWebView wvMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (wvMessageContent == null) {
        break missingId;
      }

      id = R.id.wv_message_image;
      ImageView wvMessageImage = ViewBindings.findChildViewById(rootView, id);
      if (wvMessageImage == null) {
        break missingId;
      }

      id = R.id.wv_message_scrollview;
      ScrollView wvMessageScrollview = ViewBindings.findChildViewById(rootView, id);
      if (wvMessageScrollview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, even when
      // all six children were found.
      return new FragmentMessageDetailBinding((ConstraintLayout) rootView, messageName,
          messageTime, titleBar, wvMessageContent, wvMessageImage, wvMessageScrollview);
    }
    // getResourceName gives the full package:id/entry form, so a failure at the message_time
    // lookup produces a message ending in id/message_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
