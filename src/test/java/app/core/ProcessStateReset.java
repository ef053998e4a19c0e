package app.core;

import com.lorletix.deviceconfigclient.DeviceConfigHolder;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric runs all test classes in one sandbox, so the process-wide injector caches and the
 * holders of a context would hand objects made for one test's Application to the next test.
 * Clears them before each test's Application is made (registered in META-INF/services).
 */
public final class ProcessStateReset implements TestEnvironmentLifecyclePlugin {
  @Override
  public void onSetupApplicationState() {
    ScopedInjectors.instances.clear();
    ApplicationInjector.INSTANCES.clear();
    FailedBindings.failedIds.clear();
    ContextScopeCache.CONTEXT_CACHES.clear();
    CallerCache.setInstance(null);
    DeviceConfigHolder.sDeviceConfigClient = null;
  }
}
