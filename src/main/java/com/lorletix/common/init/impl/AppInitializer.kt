/*
 * Gathers INeedInit objects for two priority levels when constructed, each level merging a scoped
 * set with a set read through Ultralight.A02 for the current injector, and initializeSync then
 * runs the high-priority level before the regular one.
 */
package com.lorletix.common.init.impl

import app.core.FeatureFlags
import app.core.ScopedInjectors
import app.core.SetMerger
import app.core.ServiceKeys
import com.facebook.inject.Ultralight
import com.facebook.ultralight.Inject
import com.lorletix.common.init.INeedInit

/** Holds the high-priority and the regular [INeedInit] sets. */
class AppInitializer @Inject constructor() {

  /**
   * Both sets are built once in the constructor, so the injector that is current at construction
   * is the one consulted.
   */
  val highPriorityINeedInits: Set<INeedInit> =
      SetMerger.merge(
          ScopedInjectors.getSet(FeatureFlags.HIGH_PRIORITY_INITS),
          ServiceKeys.getCurrentInjector().let {
            Ultralight.A02(FeatureFlags.HIGH_PRIORITY_INITS_INJECTED, it, null, null)
                as Set<INeedInit>
          })

  val iNeedInits: Set<INeedInit> =
      SetMerger.merge(
          ServiceKeys.getCurrentInjector().let {
            Ultralight.A02(FeatureFlags.INITS_INJECTED, it, null, null) as Set<INeedInit>
          },
          ScopedInjectors.getSet(FeatureFlags.INITS))

  /** Runs every high-priority init, then every regular one, on the calling thread. */
  fun initializeSync() {
    // If any init throws, the loop stops, so later inits, including every regular one, do not run.
    highPriorityINeedInits.forEach { it.init() }
    iNeedInits.forEach { it.init() }
  }

  companion object {

    const val TAG = "AppInitializer"
  }
}
