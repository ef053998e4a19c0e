package app.core

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor

/** A coroutine dispatcher over an executor: the IO, default and main dispatcher bindings. */
class TaskExecutor(private val executor: Executor) : CoroutineDispatcher() {
  override fun dispatch(context: CoroutineContext, block: Runnable) = executor.execute(block)
}

/** Blocking IO work (case 30). */
object ExecutorRegistry {
  @JvmField val executor = TaskExecutor(Dispatchers.IO.asExecutor())
}

/** CPU work (case 31). */
object BackgroundExecutors {
  @JvmField val executor = TaskExecutor(Dispatchers.Default.asExecutor())
}

/** The main thread (case 32). */
object MainExecutors {
  @JvmField val executor = TaskExecutor { Handler(Looper.getMainLooper()).post(it) }
}
