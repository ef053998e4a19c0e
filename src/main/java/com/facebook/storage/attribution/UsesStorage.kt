package com.facebook.storage.attribution

import com.facebook.metagen.CodeGeneratorMetadataAnnotation

/**
 * This annotation is added to classes which utilize file-based storage.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
@CodeGeneratorMetadataAnnotation(generator = "com.facebook.metagen.generator.mustache.MustacheCodeGenerator")
annotation class UsesStorage
