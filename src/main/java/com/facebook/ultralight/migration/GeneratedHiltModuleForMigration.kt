package com.facebook.ultralight.migration

/**
 * This annotation is used to generate a Hilt module that exposes Ultralight-bound types from its
 * Ultralight entry point. This codegen produces a bridge between Hilt and Ultralight.
 *
 * This is for use ONLY in `@Module` classes as replacement to `@AutoService`.
 */
@Retention(AnnotationRetention.SOURCE)
internal annotation class GeneratedHiltModuleForMigration
