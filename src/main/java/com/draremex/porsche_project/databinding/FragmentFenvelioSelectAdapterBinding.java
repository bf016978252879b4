/*
 * Gives typed access to a layout's RecyclerView, TitleBarFenveLio and tv_wifi_ssid TextView after
 * checking that each one is present. inflate builds the tree from the layout resource and always
 * ends in bind. bind returns a binding with all three fields set once each lookup succeeds, and
 * otherwise throws NullPointerException naming the first absent id. Instances do not change after
 * the private constructor.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;
import com.draremex.porsche_project.weight.TitleBarFenveLio;

/**
 * Binds fragment_fenvelio_select_adapter. The recyclerview, titleBar and tvWifiSsid fields are all
 * required.
 */
public final class FragmentFenvelioSelectAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TitleBarFenveLio titleBar;

  @NonNull
  public final TextView tvWifiSsid;

  /**
   * Reached only from bind, after all three lookups have succeeded.
   */
  private FragmentFenvelioSelectAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerview, @NonNull TitleBarFenveLio titleBar,
      @NonNull TextView tvWifiSsid) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.titleBar = titleBar;
    this.tvWifiSsid = tvWifiSsid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFenvelioSelectAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFenvelioSelectAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false lets the inflater take layout parameters from
    // parent while still returning the inflated root, which bind needs as its argument.
    View root = inflater.inflate(R.layout.fragment_fenvelio_select_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFenvelioSelectAdapterBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block and its id is reported below.
    int id;
    missingId: {
      // Lookups run recyclerview, then title_bar, then tv_wifi_ssid; with title_bar and
      // tv_wifi_ssid both absent, the checks stop at title_bar and only that name is reported.
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarFenveLio titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_wifi_ssid;
      TextView tvWifiSsid = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiSsid == null) {
        break missingId;
      }

      return new FragmentFenvelioSelectAdapterBinding((ConstraintLayout) rootView, recyclerview,
          titleBar, tvWifiSsid);
    }
    // getResourceName turns the numeric id back into its package:type/name form so the exception
    // text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
