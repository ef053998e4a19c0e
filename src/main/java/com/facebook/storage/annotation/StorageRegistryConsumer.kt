package com.facebook.storage.annotation

import core.RegistryType

/**
 * [StorageRegistryConsumer] is a marker annotation used to mark classes that consume
 * storage configurations, depending on the value of RegistryType specified in this
 * annotation.
 *
 * Usage: @StorageRegistryConsumer(type = RegistryType.XYZ) public class Foo {}
 */

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class StorageRegistryConsumer(val type: RegistryType = RegistryType.PATH_REGISTRY)
