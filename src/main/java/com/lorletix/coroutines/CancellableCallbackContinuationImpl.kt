package com.lorletix.coroutines

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellableContinuation

/** Base class for a [CancellableCallbackContinuation] that wraps a [CancellableContinuation]. */
abstract class CancellableCallbackContinuationImpl<T> : CancellableCallbackContinuation<T> {

  /** The wrapped continuation that is our actual binding to a coroutine. */
  lateinit var wrappedContinuation: CancellableContinuation<T>

  /** Whether the continuation has already been resumed. */
  lateinit var isResumed: AtomicBoolean

  /** Optional callback for a result that arrives after the continuation was resumed. */
  var lateResumeCallback: ((Result<T>) -> Unit)? = null
}
