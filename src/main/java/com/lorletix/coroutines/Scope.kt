/*
 * Builds coroutine scopes that log uncaught exceptions instead of crashing. createScope combines a
 * CoroutineName, the caller's context and a logging exception handler, then makes sure a Job is
 * present. createIoScope, createDefaultScope and createMainScope only look up a dispatcher through
 * Ultralight.A01 and pass it on. When createIoScope gets a threadPoolSize, it wraps the IO
 * dispatcher with limitedParallelism, so at most that many of its coroutines run at once while
 * they share the dispatcher's threads.
 */
package com.lorletix.coroutines

import app.core.Logger2
import app.core.FeatureFlags
import com.facebook.inject.Ultralight
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * A [CoroutineScope] that doesn't crash on uncaught exceptions. Uncaught exceptions are logged and
 * passed to [additionalAction].
 */
fun createScope(
    context: CoroutineContext,
    tag: String,
    subTag: String = "",
    additionalAction: (Throwable) -> Unit = {},
): CoroutineScope =
    with(
        CoroutineName(if (subTag.isNotEmpty()) "$tag:$subTag" else tag) +
            context +
            object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
                CoroutineExceptionHandler {
              // The handler is added after context, so it replaces any handler the caller passed.
              // A CoroutineName inside context overrides the built one. For example, tag "Sync"
              // with subTag "db" names the scope "Sync:db" only when context carries no name.
              override fun handleException(context: CoroutineContext, exception: Throwable) {
                Logger2.e(tag, "Uncaught exception: $subTag", exception)
                additionalAction(exception)
              }
            }) {
      // When context holds no Job, a new root Job is added. Otherwise the caller's Job is reused.
      if (this[Job] == null) plus(Job()) else this
    }
        .run { CoroutineScope(this) }

// A [CoroutineScope] on the IO dispatcher, limited to [threadPoolSize] threads when one is given.
fun createIoScope(
    tag: String,
    subTag: String = "",
    additionalAction: (Throwable) -> Unit = {},
    threadPoolSize: Int? = null
): CoroutineScope =
    createScope(
        (Ultralight.A01(FeatureFlags.IO_DISPATCHER) as CoroutineDispatcher).let { dispatcher ->
          threadPoolSize?.let { dispatcher.limitedParallelism(it, null) } ?: dispatcher
        },
        tag,
        subTag,
        additionalAction,
    )

/** [CoroutineScope] on the default dispatcher. */
fun createDefaultScope(
    tag: String,
    subTag: String = "",
    additionalAction: (Throwable) -> Unit = {}
): CoroutineScope =
    createScope(
        Ultralight.A01(FeatureFlags.DEFAULT_DISPATCHER) as CoroutineContext,
        tag,
        subTag,
        additionalAction)

// [CoroutineScope] on the main dispatcher.
fun createMainScope(
    tag: String,
    subTag: String = "",
    additionalAction: (Throwable) -> Unit = {}
): CoroutineScope =
    createScope(
        Ultralight.A01(FeatureFlags.MAIN_DISPATCHER) as CoroutineContext,
        tag,
        subTag,
        additionalAction)
