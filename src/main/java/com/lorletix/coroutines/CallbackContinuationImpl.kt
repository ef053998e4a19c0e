package com.lorletix.coroutines

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation

/** Base class for a [CallbackContinuation] that wraps another [Continuation]. */
abstract class CallbackContinuationImpl<T> : CallbackContinuation<T> {

  /** The wrapped continuation that is our actual binding to a coroutine. */
  lateinit var wrappedContinuation: Continuation<T>

  /** Whether the continuation has already been resumed. */
  lateinit var isResumed: AtomicBoolean

  /** Optional callback for a result that arrives after the continuation was resumed. */
  var lateResumeCallback: ((Result<T>) -> Unit)? = null
}
