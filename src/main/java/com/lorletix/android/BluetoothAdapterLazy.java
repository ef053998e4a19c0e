/*
 * Supplies the device's default Bluetooth adapter through the nullable lazy base class, which
 * yields null when there is none.
 */
package com.lorletix.android;

import android.bluetooth.BluetoothAdapter;

import app.core.NullableLazy;

import javax.annotation.Nullable;

class BluetoothAdapterLazy extends NullableLazy<BluetoothAdapter> {
  BluetoothAdapterLazy() {
    super(0);
  }

  @Override
  public final @Nullable BluetoothAdapter getOrNull() {
    return BluetoothAdapter.getDefaultAdapter();
  }
}
