package com.lorletix.perflogs;

import android.app.Application;

import com.facebook.inject.RequiresBinding;
import com.facebook.inject.ScopedOn;

import javax.annotation.concurrent.ThreadSafe;

/**
 * Oculus performance logger interface.
 */
@ScopedOn(Application.class)
@RequiresBinding
@ThreadSafe
public interface OculusPerformanceLogger {}
