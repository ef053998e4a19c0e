/*
 * Builds a scope whose exception handler turns an uncaught coroutine failure into a failed Result
 * for the given continuation. It also adds a fresh Job when the context lacks one.
 */
package com.lorletix.coroutines

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.Continuation

/**
 * A [CoroutineScope] that resumes [continuation] with any uncaught exception instead of crashing.
 */
fun continuationScope(context: CoroutineContext, continuation: Continuation<*>): CoroutineScope =
    with(
        context +
            object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
                CoroutineExceptionHandler {
              override fun handleException(context: CoroutineContext, exception: Throwable) {
                continuation.resumeWith(Result.failure(exception))
              }
            }) {
      // A Job already in the context is kept, so coroutines launched here become its children and
      // are cancelled along with it.
      if (this[Job] == null) plus(Job()) else this
    }
        .run { CoroutineScope(this) }
