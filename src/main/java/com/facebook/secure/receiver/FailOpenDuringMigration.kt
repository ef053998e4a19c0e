package com.facebook.secure.receiver

/**
 * Annotation that indicates a dynamic security delegate should not enforce security policies for
 * apps that are not targeting the incorporated SDK version.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class FailOpenDuringMigration
