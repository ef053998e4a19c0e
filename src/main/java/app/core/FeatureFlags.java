package app.core;

/**
 * Binding ids, one holder for the whole app. Each id is the number of the StaticBindingFactory
 * case that builds its object, so two names for one object carry one number.
 */
public final class FeatureFlags {
  // Lazy providers that the optional-binding descriptors (cases 8, 12, 33) point at.
  public static final int DEFERRED_BINDING = 3;
  public static final int LAZY_BINDING = 4;
  public static final int PROVIDED_BINDING = 5;
  public static final int PACKAGE_MANAGER = 7;
  public static final int BUILD_INFO = 9;
  public static final int BUILD_INFO_STORE = 10;
  /** Case 11 describes an unbound optional: nothing provides a ConnectivityManager. */
  public static final int CONNECTIVITY_MANAGER = 11;
  public static final int ALIASED_BINDING = 17;
  public static final int DEVICE_AUTH_TOKEN_STORE = 18;
  public static final int AUTH_LOGGER = 19;
  public static final int NO_OP_DEVICE_AUTH_TOKEN_SUBSCRIBER = 22;
  public static final int CALLER_INFO_PROVIDER = 24;
  public static final int APP_INIT_LOCK = 25;
  public static final int APP_INIT_LOCK_ENTRY = 25;
  public static final int HIGH_PRIORITY_INITS = 26;
  public static final int HIGH_PRIORITY_INITS_INJECTED = 27;
  public static final int INITS = 28;
  public static final int INITS_INJECTED = 29;
  public static final int IO_DISPATCHER = 30;
  public static final int DEFAULT_DISPATCHER = 31;
  public static final int MAIN_DISPATCHER = 32;
  /** Case 33 describes the optional Credentials, built by case 5. */
  public static final int CREDENTIALS = 33;
  public static final int CREDENTIALS_ID = 33;
  public static final int OVR_AUTH_ID = 34;
  public static final int LOOPER = 35;
  public static final int CERTIFICATE_CONFIG = 38;
  public static final int CONNECTION_SPEC = 39;
  public static final int LOCALE = 40;
  public static final int USER_AGENT = 41;
  public static final int PACKAGE_INFO = 42;
  public static final int APP_NAME = 43;
  public static final int API_URL = 43;
  public static final int USER_AGENT_VARIANT = 44;
  public static final int USER_AGENT_FACTORY = 45;
  public static final int AUTH_DATASTORE = 46;
  public static final int DSAT_FETCHER = 47;
  public static final int LOGOUT_LISTENERS = 48;
  public static final int RESPONSE_CONVERTER = 49;
  public static final int ERROR_HANDLER = 50;
  public static final int DEVICE_AUTH_INTERCEPTOR = 52;
  public static final int OCULUS_AUTH_INTERCEPTOR = 53;
  public static final int UNAUTHENTICATED_ENDPOINT = 54;
  public static final int LOGGED_OUT_URL = 54;
  public static final int API_ENDPOINT = 55;
  public static final int USER_SERVER_ENDPOINT = 57;
  // The picture download client is the one that sends the device token and user agent (63); it
  // and the API clients build on the base client (58). Retrofit runs on the custom-endpoint client
  // (60), the one client that also allows cleartext.
  public static final int HTTP_CLIENT = 63;
  public static final int BASE_CLIENT = 58;
  public static final int API_CLIENT = 58;
  public static final int CORE_HTTP_CLIENT = 58;
  public static final int REST_HTTP_CLIENT = 60;
  public static final int LOG_LEVEL = 67;
  public static final int OS_UTIL = 71;
  public static final int MULTI_USER_LOGGER = 72;
  public static final int PACKAGES_UTILS = 73;
  public static final int BROADCASTER = 74;
  public static final int USER_SYNC_LISTENER_MANAGER = 75;
  public static final int STORAGE_CONTEXT = 76;
  public static final int REST_ADAPTER = 79;
  public static final int DSAT_FETCHER_FOR_USER = 81;
  public static final int BACKEND = 82;
  public static final int OCULUS_USER_BACKEND = 82;
  public static final int SHARING_STORE = 83;
  public static final int TRUSTED_CALLER_VERIFIER = 84;
  public static final int SHARING_MANAGER_IMPL = 85;
  public static final int BITMAP_FACTORY = 86;
  public static final int USER_MANAGER_ACCESSOR = 87;
  public static final int OCULUS_USER_STORE = 88;
  public static final int SOURCE_HTTP_CLIENT = 89;
  public static final int META_CLIENT = 89;
  public static final int EXECUTOR = 90;
  public static final int OCULUS_THREAD_EXECUTOR = 90;
  public static final int PICTURE_APPLIER = 91;
  public static final int USERS_MANAGER = 92;
  public static final int USER_UPDATE_NOTIFIER = 93;
  public static final int VR_NOTIFIER = 94;
  public static final int OS_USERS_MANAGER = 95;
  public static final int UNCLAIMED_USERS_MANAGER = 96;
  public static final int USER_SWITCHER_HELPER = 97;
  public static final int PICTURE_APPLY_SCHEDULER = 98;
  public static final int USER_SYNC_SCHEDULER = 99;
  public static final int PHONE_NUMBER_VALIDATOR = 100;
  public static final int UI_HANDLER = 101;
  public static final int USER_SYNC_MANAGER = 102;
  public static final int LOCKSCREEN_API_MANAGER = 103;
  public static final int WBSU_SYNC = 104;
  public static final int GUEST_MANAGER = 105;
  public static final int WBSU_INVITE_MANAGER = 106;
  public static final int APP_STOPPER = 107;
  public static final int DEVICE_OWNERSHIP_HELPER = 108;
  public static final int OCULUS_USER_MANAGER = 109;
  public static final int OCULUS_USER_MANAGER_IMPL = 109;
  public static final int USER_CLEANER_SCHEDULER = 110;
  public static final int APP_INITIALIZER = 111;
  // Bound to nothing: cases 113 and 114 yield null.
  public static final int HTTP_SETUP = 113;
  public static final int PROTOCOL = 113;
  public static final int HEADER_INTERCEPTOR = 114;
  public static final int PROVIDER = 114;
  public static final int TOKEN_SUPPLIER = 114;
  public static final int VERSION_NAME = 114;
}
