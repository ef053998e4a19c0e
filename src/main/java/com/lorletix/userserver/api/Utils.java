/*
 * Empty class with no fields or methods; only its null-safety annotation applies.
 */
package com.lorletix.userserver.api;

import com.facebook.infer.annotation.Nullsafe;

@Nullsafe(value = Nullsafe.Mode.LOCAL)
public class Utils {}
