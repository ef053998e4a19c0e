package com.facebook.ultralight.migration

/**
 * This annotation is used to annotate static methods that expose Hilt-bound types to Ultralight.
 * It generates a Hilt EntryPoint that exposes return type of the target method.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class GenerateHiltBridge
