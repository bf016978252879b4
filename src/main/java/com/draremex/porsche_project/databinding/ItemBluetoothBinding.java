/*
 * Binds item_bluetooth, a LinearLayout row, to typed fields: text views for a name, an address and
 * a signal value, three image views and a progress bar. inflate creates the tree and passes the
 * root to bind. bind resolves the seven ids in declaration order and either builds the binding or
 * throws, naming the first absent id. The progress and select_img ids also appear in
 * item_backup_ecu. Each lookup searches only beneath the root passed in, so the two layouts do not
 * interfere.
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

public final class ItemBluetoothBinding implements ViewBinding {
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

  /**
   * Private; reached only from bind once all seven references are non-null.
   */
  private ItemBluetoothBinding(@NonNull LinearLayout rootView, @NonNull TextView bluetoothAddress,
      @NonNull TextView bluetoothName, @NonNull ImageView obdImg, @NonNull ProgressBar progress,
      @NonNull ImageView selectImg, @NonNull ImageView signalImg, @NonNull TextView signalValue) {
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
  public static ItemBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root that parent's layout params. The
    // manual addView below then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_bluetooth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBluetoothBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.bluetooth_address;
      // A null here means no view with this id exists under rootView. The break skips the
      // remaining six lookups.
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

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemBluetoothBinding((LinearLayout) rootView, bluetoothAddress, bluetoothName,
          obdImg, progress, selectImg, signalImg, signalValue);
    }
    // id names the lookup that failed. If signal_img is absent, its resource name appears after
    // "Missing required view with ID: ".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
