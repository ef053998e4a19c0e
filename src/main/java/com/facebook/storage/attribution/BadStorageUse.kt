package com.facebook.storage.attribution

import core.AttributionReason
import core.StorageLocation

/**
 * This annotation is added to classes which have explicitly bad file read/write access.
 *
 * @param location the storage location of the file
 * @param nameOrPattern name/pattern of the file
 * @param reason reason for why this file/access pattern is bad
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class BadStorageUse(
    val location: StorageLocation,
    val nameOrPattern: String = "",
    val reason: AttributionReason)
