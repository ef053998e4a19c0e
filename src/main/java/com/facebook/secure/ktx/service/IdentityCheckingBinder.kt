/*
 * Abstract Binder subclass that declares only an empty companion object.
 */
package com.facebook.secure.ktx.service

import android.os.Binder

abstract class IdentityCheckingBinder : Binder() {
    companion object
}
