package app.core

import android.content.Context
import android.content.Intent

/** The kinds of receiver a broadcast is sent to; a filter names the packages of each. */
enum class SyncTarget {
  SYSTEM_APP
}

object SyncTargets {
  @JvmField val TARGETS: List<SyncTarget> = SyncTarget.values().toList()
}

/** The packages allowed to receive a broadcast, by target. */
class SyncFilter(val packages: Map<SyncTarget, Set<String>>)

/** Sends the app's broadcasts only to the packages a filter allows, one explicit intent each. */
class StartupHelper private constructor(private val filter: SyncFilter?) {

  fun forFilter(filter: SyncFilter): StartupHelper = StartupHelper(filter)

  fun send(context: Context, intent: Intent) {
    for (pkg in filter!!.packages.values.flatten().toSet()) {
      context.sendBroadcast(Intent(intent).setPackage(pkg))
    }
  }

  companion object {
    private val INSTANCE = StartupHelper(null)

    @JvmStatic fun get(): StartupHelper = INSTANCE

    /** The helper is built with its class, so there is nothing left to start. */
    @JvmStatic fun ensureStarted(): StartupHelper = INSTANCE
  }
}
