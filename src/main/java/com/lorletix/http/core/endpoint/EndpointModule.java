/*
 * Resolves the base URLs that network clients use. A non-empty override property takes precedence
 * over every graph endpoint. Otherwise a tier property selects a tier-specific hardware graph
 * host, and if that is also unset a fixed default is returned. The headset endpoint is built
 * separately from the address the CMController reports, joined with a fixed web-server port.
 */
package com.lorletix.http.core.endpoint;

import app.core.Checks;
import app.core.Logger2;
import app.core.UnreachableCodeException;

import android.os.RemoteException;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.facebook.infer.annotation.Nullsafe;
import com.facebook.inject.InjectorModule;
import com.lorletix.os.CMController;

import java.net.InetAddress;

import javax.annotation.Nullable;

/**
 * Module providing endpoint configuration for Network Tier
 */
@InjectorModule
@Nullsafe(Nullsafe.Mode.LOCAL)
public abstract class EndpointModule {
  public static final String TAG = EndpointModule.class.getSimpleName();
  public static final String ENDPOINT_OCULUS = "https://graph.lorletix.com/";
  public static final String ENDPOINT_OCULUS_FALLBACK = "https://graph-fallback.service.example/";
  public static final String GRAPH_ENDPOINT_HARDWARE = "https://graph.hardware.example/";
  public static final String GRAPH_ENDPOINT_META = "https://graph.platform.example/";
  public static final String GRAPH_ENDPOINT_FACEBOOK = "https://graph.facebook.com/";

  public static final int HEADSET_WEBSERVER_PORT = 9000;

  /**
   * Base URL (e.g. {@code http://127.0.0.1:8080/}) that replaces the graph endpoints when set, so a
   * run can point the clients at a server of its own.
   */
  public static final String ENDPOINT_OVERRIDE_PROPERTY = "debug.oculus.endpoint";

  public EndpointModule() {
    // Every call to the constructor throws, so no instance can be made and the class serves only
    // as a holder of static members.
    throw UnreachableCodeException.createAndThrow();
  }

  @Nullable
  public static String getEndpointOverride() {
    String endpoint = SystemProperties.get(ENDPOINT_OVERRIDE_PROPERTY);
    // An unset property and an empty value are treated alike and both become null, so callers only
    // need to test for null.
    return TextUtils.isEmpty(endpoint) ? null : endpoint;
  }

  public static String getDefaultEndpoint() {
    String override = getEndpointOverride();
    return override != null ? override : ENDPOINT_OCULUS;
  }

  public static String getGraphEndpoint() {
    // The override is checked before the tier property, so when both are set the tier is ignored.
    String override = getEndpointOverride();
    if (override != null) {
      return override;
    }
    String tier = SystemProperties.get("debug.oculus.graphtier");
    // prop is set - use it as the graph tier
    if (!TextUtils.isEmpty(tier)) {
      // The tier string is placed between the fixed prefix and suffix with nothing added, so its
      // value becomes one label of the hostname.
      return Checks.concat("https://graph.", tier, ".hardware.example/");
    } else {
      return GRAPH_ENDPOINT_HARDWARE;
    }
  }

  @Nullable
  public static String getHeadsetEndpoint() {
    try {
      InetAddress inet4Address = new CMController().getHeadsetAddress();
      // When the controller reports no address the result is null; otherwise the host address is
      // wrapped with the http scheme, a colon and HEADSET_WEBSERVER_PORT.
      return inet4Address != null
          ? Checks.concat("http://", inet4Address.getHostAddress(), ":", HEADSET_WEBSERVER_PORT)
          : null;
    } catch (RemoteException remoteException) {
      // The RemoteException is logged and swallowed, so a failed lookup ends in the same null
      // result as a missing address.
      Logger2.log(TAG, "RemoteException getting headset endpoint", remoteException);
    }
    return null;
  }
}
