/*
 * Two-way callback: onSuccess takes a result that may be null, and onError takes an AuthError
 * subtype.
 */
package com.lorletix.authapi;

import javax.annotation.Nullable;

public interface AuthResultCallback<T, E extends AuthError> {

    void onSuccess(@Nullable final T result);

    void onError(E error);
}
