package com.facebook.storage.attribution

import core.InfraType
import core.StorageLocation

/**
 * Path attributes are used as part of the metadata to attribute the file to an owner.
 *
 * @param infra Infrastructure used to read/write to this location.
 * @param location Storage location in which the file resides.
 * @param nameOrPattern The file name or pattern of the path.
 */
annotation class Path(
    val infra: InfraType = InfraType.ANDROID_CONTEXT,
    val location: StorageLocation,
    val nameOrPattern: String
)
