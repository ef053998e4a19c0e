/*
 * Checks the device-config client against a service content provider registered at the shared
 * authority and seeded with a boolean, a long and a double. The client from DeviceConfigHolder
 * subscribes to it, and its getters are compared with the seeded values. Subscription and value
 * delivery happen asynchronously, so each read waits in await first. The test then changes one
 * value on the service and waits for the client to follow it. It runs the exposure logger directly
 * and waits for the storage cache to hold the new value.
 */
package com.lorletix.deviceconfigclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.core.MobileConfigUris;

import com.facebook.mobileconfigservice.service.MobileConfigServiceProvider;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A client subscribes to the stand-in device-config service and reads the values it holds. */
@RunWith(RobolectricTestRunner.class)
public class DeviceConfigClientTest {
  private static final String EMPLOYEE = "oculus_shared_deviceconfig_sessionless:is_employee";
  private static final String BATCH = "oculus_shared_deviceconfig_sessionless:max_fetch_batch_size";
  private static final String RATE = "oculus_shared_deviceconfig:logging_rate_debug";

  /**
   * Polls up to 200 times, idling the main looper and sleeping 25 ms between checks, so a
   * condition gets about five seconds before the final assertion fails the test.
   */
  private static void await(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(25);
    }
    assertTrue(condition.getAsBoolean());
  }

  @Test
  public void readsServiceValuesAndFollowsChanges() throws Exception {
    MobileConfigServiceProvider service =
        Robolectric.setupContentProvider(MobileConfigServiceProvider.class, MobileConfigUris.AUTHORITY);
    service.setValue(EMPLOYEE, true, "lid-employee");
    service.setValue(BATCH, 50L, "lid-batch");
    service.setValue(RATE, 0.25, "lid-rate");
    Context context = RuntimeEnvironment.getApplication();

    DeviceConfigClient client = DeviceConfigHolder.getOrCreateClient(context);
    await(client.mSubscribeHandler::isSubscribeSucceeded);
    await(() -> client.mMemoryState.mDoubleValues.containsKey(RATE));

    assertTrue(client.getBooleanValue(EMPLOYEE));
    assertEquals(50L, client.getLongValue(BATCH));
    assertEquals(0.25, client.getDoubleValue(RATE), 0.0);
    // Not held by the service: the params map's schema default.
    assertEquals(1.0, client.getDoubleValue("oculus_shared_deviceconfig:logging_rate_error"), 0.0);

    service.setValue(BATCH, 75L, "lid-batch-2");
    await(() -> client.getLongValue(BATCH) == 75L);

    // The logger is run in place rather than waited for, and each expected exposure is the id
    // passed to setValue for its key, followed by a colon and a number.
    client.mExposureHandler.mExposureLogger.run();
    assertTrue(service.mExposures.contains("lid-employee:1"));
    assertTrue(service.mExposures.contains("lid-rate:0"));
    // The cache is written asynchronously and read may give null before the first write, so this
    // retries until a param named BATCH holds the string "75".
    await(
        () -> {
          var cache = ConfigStorageCacheV2.read(context);
          return cache != null
              && cache.mParams.stream().anyMatch(p -> p.mName.equals(BATCH) && p.mValue.equals("75"));
        });
  }
}
