/*
 * Declares an empty, extendable class with Infer local nullness checking enabled.
 */
package com.lorletix.android.os.internal;

import com.facebook.infer.annotation.Nullsafe;

@Nullsafe(Nullsafe.Mode.LOCAL)
public class UserHandleInternal {}
