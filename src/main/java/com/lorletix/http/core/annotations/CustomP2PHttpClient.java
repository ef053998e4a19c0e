/*
 * Runtime-retained injection qualifier that marks the custom P2P HTTP client binding.
 */
package com.lorletix.http.core.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import javax.inject.Qualifier;

@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface CustomP2PHttpClient {}
