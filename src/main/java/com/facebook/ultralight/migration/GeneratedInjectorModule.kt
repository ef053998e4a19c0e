package com.facebook.ultralight.migration

/**
 * This annotation is used to annotate classes where constructor injection is definitely possible.
 */
@Retention(AnnotationRetention.SOURCE)
internal annotation class GeneratedInjectorModule
