/*
 * Abstract DebugReporter base that adds only a public mTag field, unset here.
 */
package com.lorletix.security.basecomponent;

import core.DebugReporter;

import com.facebook.infer.annotation.Nullsafe;

@Nullsafe(Nullsafe.Mode.LOCAL)
public abstract class BLogDebugReporter implements DebugReporter {

  public String mTag;
}
