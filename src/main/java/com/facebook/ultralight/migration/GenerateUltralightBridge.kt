package com.facebook.ultralight.migration

/**
 * This annotation is used to annotate static methods that expose Ultralight-bound types out of
 * Hilt's entry point. It generates an `Entrypoint` to enable accessing Ultralight-bound types out
 * of Hilt Entrypoints.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class GenerateUltralightBridge
