package com.facebook.storage.annotation

/**
 * [StorageConfigs] is annotated on a class that models a part of the app's storage data model.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class StorageConfigs
