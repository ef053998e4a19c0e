/*
 * Suspends the caller until the future completes, then resumes with its value or throws its
 * exception.
 */
package com.lorletix.coroutines

import java.util.concurrent.CompletableFuture
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T> CompletableFuture<T>.await(): T =
    suspendCancellableCoroutine { cont ->
      whenComplete { result, exception ->
        if (exception == null) {
          cont.resume(result)
        } else {
          cont.resumeWithException(exception)
        }
      }
      cont.invokeOnCancellation {
        // Cancelling the coroutine also cancels the future. Any completion that arrives afterwards
        // reaches a continuation that is already cancelled and is ignored.
        this.cancel(true)
      }
    }
