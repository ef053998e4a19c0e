/*
 * Joins CallbackContinuation and CancellableContinuation in one type and adds no members.
 */
package com.lorletix.coroutines

import kotlinx.coroutines.CancellableContinuation

interface CancellableCallbackContinuation<T> : CallbackContinuation<T>, CancellableContinuation<T>
