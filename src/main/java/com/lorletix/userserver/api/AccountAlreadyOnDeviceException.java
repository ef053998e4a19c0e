/*
 * Checked exception that carries only a caller-supplied message, with no cause or other fields;
 * callers must declare or catch it.
 */
package com.lorletix.userserver.api;

import android.annotation.SuppressLint;

import com.facebook.infer.annotation.Nullsafe;

@SuppressLint("CheckSerializableClass")
@Nullsafe(Nullsafe.Mode.LOCAL)
public final class AccountAlreadyOnDeviceException extends Exception {
    public AccountAlreadyOnDeviceException(String message) {
        super(message);
    }
}
