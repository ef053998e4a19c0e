/*
 * Abstract WeakReference built with a null referent, so get() returns null.
 */
package com.lorletix.util

import java.lang.ref.WeakReference

abstract class WeakRef<T> protected constructor() : WeakReference<T>(null)
