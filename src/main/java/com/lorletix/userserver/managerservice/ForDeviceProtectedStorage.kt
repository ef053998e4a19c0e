/*
 * Guice binding annotation, kept in class files but not visible to reflection.
 */
package com.lorletix.userserver.managerservice

import com.google.inject.BindingAnnotation

@BindingAnnotation
@Retention(AnnotationRetention.BINARY)
internal annotation class ForDeviceProtectedStorage
