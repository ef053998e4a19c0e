package core

import java.util.concurrent.CountDownLatch

/** The outcome of one backend operation, for a caller that waits for it. */
class OperationResultSource private constructor() {
  private val done = CountDownLatch(1)
  private var value: Any? = null
  private var error: Throwable? = null

  /** Waits until the operation has succeeded or failed. */
  val result: OperationResultSource
    @Throws(InterruptedException::class)
    get() = apply { done.await() }

  fun isFailed() = error != null

  fun getValue() = value

  fun getError() = error

  fun setValue(value: Any?) {
    this.value = value
    done.countDown()
  }

  fun setError(error: Throwable) {
    this.error = error
    done.countDown()
  }

  companion object {
    @JvmStatic fun create() = OperationResultSource()
  }
}
