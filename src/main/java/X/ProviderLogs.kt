package X

import android.content.Context
import android.os.Trace
import java.util.concurrent.CopyOnWriteArraySet

/** Usage log of the secure providers: each enabled sink gets one line per call. None by default. */
class UsageLogger {
  @JvmField val enabledSinks: MutableSet<(String) -> Unit> = CopyOnWriteArraySet()

  @Suppress("UNUSED_PARAMETER")
  fun logCall(context: Context, component: String, method: String) = emit("$component.$method")

  @Suppress("UNUSED_PARAMETER")
  fun logWithIdentity(
      context: Context,
      component: String,
      method: String,
      identity: String,
      packageName: String,
  ) = emit("$component.$method by $identity")

  private fun emit(line: String) = enabledSinks.forEach { it(line) }
}

object ProviderLogs {
  @JvmField val logger = UsageLogger()
}

object TraceFlags {
  /** Every tag while the system trace records, none otherwise. */
  @JvmStatic
  val enabledTags: Long
    get() = if (Trace.isEnabled()) -1L else 0L
}

/** Simple names of the secure components switched off on this device. */
class KillSwitchSet private constructor() : CopyOnWriteArraySet<String>() {
  companion object {
    @JvmField val INSTANCE = KillSwitchSet()
  }
}

/**
 * The code names no source of switched-off components, so [refresh] keeps [KillSwitchSet.INSTANCE]
 * as the app filled it.
 */
object KillSwitchRegistry {
  @JvmStatic fun refresh() {}
}
