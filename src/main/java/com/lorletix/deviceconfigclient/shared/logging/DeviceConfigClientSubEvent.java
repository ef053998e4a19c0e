/*
 * Defines the fixed set of client sub-events as static instances. Each holds a name and a result
 * code that goes into every event's "result" field. The failures (-1) cover subscribe and
 * connection problems, unknown or wrongly typed params, internal errors and an unexpected value
 * source. Subscribing and connecting report success (1), and the rest report information (0). The
 * class defines no equals, so two instances with the same name are still different objects.
 */
package com.lorletix.deviceconfigclient.shared.logging;

/** A kind of client telemetry event, with the result it reports (1 success, 0 information, -1 failure). */
public final class DeviceConfigClientSubEvent {
  public static final DeviceConfigClientSubEvent SUBSCRIBE_SUCCESS = new DeviceConfigClientSubEvent("subscribe_success", 1);
  public static final DeviceConfigClientSubEvent SUBSCRIBE_FAILURE = new DeviceConfigClientSubEvent("subscribe_failure", -1);
  public static final DeviceConfigClientSubEvent SERVICE_CONNECTED = new DeviceConfigClientSubEvent("service_connected", 1);
  public static final DeviceConfigClientSubEvent SERVICE_NOT_CONNECTED = new DeviceConfigClientSubEvent("service_not_connected", -1);
  public static final DeviceConfigClientSubEvent NOT_SUBSCRIBED = new DeviceConfigClientSubEvent("not_subscribed", -1);
  public static final DeviceConfigClientSubEvent UNKNOWN_PARAM = new DeviceConfigClientSubEvent("unknown_param", -1);
  public static final DeviceConfigClientSubEvent INCORRECT_TYPE_PARAM = new DeviceConfigClientSubEvent("incorrect_type_param", -1);
  public static final DeviceConfigClientSubEvent INTERNAL_ERROR = new DeviceConfigClientSubEvent("internal_error", -1);
  public static final DeviceConfigClientSubEvent GET_NEW_VALUE = new DeviceConfigClientSubEvent("get_new_value", 0);
  public static final DeviceConfigClientSubEvent SEND_EXPOSURE = new DeviceConfigClientSubEvent("send_exposure", 0);
  public static final DeviceConfigClientSubEvent CALL_MOBILE_CONFIG_TO_LOG_EXPOSURE = new DeviceConfigClientSubEvent("call_mobile_config_to_log_exposure", 0);
  public static final DeviceConfigClientSubEvent CACHE_CREATED = new DeviceConfigClientSubEvent("cache_created", 0);
  public static final DeviceConfigClientSubEvent PARAMS_REMOVED_FROM_CACHE = new DeviceConfigClientSubEvent("params_removed_from_cache", 0);
  public static final DeviceConfigClientSubEvent INTERNAL_PARAMS_SNAPSHOT = new DeviceConfigClientSubEvent("internal_params_snapshot", 0);
  public static final DeviceConfigClientSubEvent CLIENT_FETCH_DURATION = new DeviceConfigClientSubEvent("client_fetch_duration", 0);
  public static final DeviceConfigClientSubEvent CONFIG_CHANGE_NOTIFICATION_RECEIVED = new DeviceConfigClientSubEvent("config_change_notification_received", 0);
  public static final DeviceConfigClientSubEvent FETCH_UNEXPECTED_VALUE_SOURCE_FROM_MOBILE_CONFIG = new DeviceConfigClientSubEvent("fetch_unexpected_value_source_from_mobile_config", -1);

  public final String mName;
  /**
   * The telemetry logger's message, warning, error and exception helpers all report INTERNAL_ERROR
   * (-1). logSubscribeStatus reports SUBSCRIBE_FAILURE, even for a status message.
   */
  public final int mResult;

  public DeviceConfigClientSubEvent(String name, int result) {
    mName = name;
    mResult = result;
  }
}
