package com.lorletix.directboot;

import com.google.inject.BindingAnnotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Binding annotation for Device Protected Storage.
 */
@BindingAnnotation
@Retention(RetentionPolicy.CLASS)
public @interface ForDeviceProtectedStorage {
}
