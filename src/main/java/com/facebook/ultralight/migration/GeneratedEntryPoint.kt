package com.facebook.ultralight.migration

/**
 * Marks generated entry points used during the migration between Hilt and Ultralight.
 */
@Retention(AnnotationRetention.SOURCE)
internal annotation class GeneratedEntryPoint
