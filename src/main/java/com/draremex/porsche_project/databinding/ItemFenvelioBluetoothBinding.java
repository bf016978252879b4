/*
 * Holds the views of one Bluetooth device row: name and address texts, signal icon and value,
 * obdImg, selectImg and a progress bar. inflate builds the tree and hands it to bind, which must
 * find all seven children under the root or throw, so every field of a returned binding is
 * non-null. The root here is a LinearLayout, so bind casts to that type and getRoot returns it as
 * such.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

/**
 * Binds item_fenvelio_bluetooth. Its root is a LinearLayout, and all seven child views are
 * required.
 */
public final class ItemFenvelioBluetoothBinding implements ViewBinding {
  /**
   * getRoot returns this field; it is the view to place in a list or container, while the public
   * fields are only its descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bluetoothAddress;

  @NonNull
  public final TextView bluetoothName;

  @NonNull
  public final ImageView obdImg;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView selectImg;

  @NonNull
  public final ImageView signalImg;

  @NonNull
  public final TextView signalValue;

  private ItemFenvelioBluetoothBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bluetoothAddress, @NonNull TextView bluetoothName,
      @NonNull ImageView obdImg, @NonNull ProgressBar progress, @NonNull ImageView selectImg,
      @NonNull ImageView signalImg, @NonNull TextView signalValue) {
    this.rootView = rootView;
    this.bluetoothAddress = bluetoothAddress;
    this.bluetoothName = bluetoothName;
    this.obdImg = obdImg;
    this.progress = progress;
    this.selectImg = selectImg;
    this.signalImg = signalImg;
    this.signalValue = signalValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFenvelioBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row stays detached and lacks container-derived layout
    // params until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFenvelioBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach forced false keeps the parent's layout params on the
    // root; when attachToParent is true, parent must not be null, since addView is then called on
    // it.
    View root = inflater.inflate(R.layout.item_fenvelio_bluetooth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFenvelioBluetoothBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so when several children are absent the error always reports
      // the earliest one in this sequence, starting with bluetooth_address.
      id = R.id.bluetooth_address;
      TextView bluetoothAddress = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothAddress == null) {
        break missingId;
      }

      id = R.id.bluetooth_name;
      TextView bluetoothName = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothName == null) {
        break missingId;
      }

      id = R.id.obd_img;
      ImageView obdImg = ViewBindings.findChildViewById(rootView, id);
      if (obdImg == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.select_img;
      ImageView selectImg = ViewBindings.findChildViewById(rootView, id);
      if (selectImg == null) {
        break missingId;
      }

      id = R.id.signal_img;
      ImageView signalImg = ViewBindings.findChildViewById(rootView, id);
      if (signalImg == null) {
        break missingId;
      }

      id = R.id.signal_value;
      TextView signalValue = ViewBindings.findChildViewById(rootView, id);
      if (signalValue == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null, and the cast throws
      // ClassCastException if the root passed to bind is not a LinearLayout.
      return new ItemFenvelioBluetoothBinding((LinearLayout) rootView, bluetoothAddress,
          bluetoothName, obdImg, progress, selectImg, signalImg, signalValue);
    }
    // getResourceName turns the int id into its package-qualified resource name, giving a readable
    // message in place of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
