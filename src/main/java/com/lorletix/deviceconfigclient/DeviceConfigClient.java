package com.lorletix.deviceconfigclient;

import app.core.CommonUtils;
import app.core.ConfigReadOptions;
import app.core.ConfigValueResult;
import app.core.Logger2;
import app.core.MobileConfigBaseClient;
import core.MobileConfigParamValue;
import app.core.MobileConfigUris;
import app.core.ObjectFactory;
import app.core.ResourceUtil;
import app.core.Checks;
import app.core.VerboseLogGate;

import android.annotation.TargetApi;
import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.os.SystemClock;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.facebook.common.stringformat.StringFormatUtil;
import com.facebook.infer.annotation.Nullsafe;
import com.facebook.mobileconfig.factory.MobileConfigValueSource;
import com.facebook.quicklog.LightweightQuickPerformanceLogger;
import com.lorletix.deviceconfigclient.debug.cache.DebugCache;
import com.lorletix.deviceconfigclient.debug.cache.NoopDebugCache;
import com.lorletix.deviceconfigclient.ota.IDeviceConfigOtaHelper;
import com.lorletix.deviceconfigclient.shared.StorageInternalRepresentation;
import com.lorletix.deviceconfigclient.shared.StorageParam;
import com.lorletix.deviceconfigclient.shared.SystemProperties;
import com.lorletix.deviceconfigclient.shared.ValuePropagationMechanism;
import com.lorletix.deviceconfigclient.shared.logging.DeviceConfigClientEvent;
import com.lorletix.deviceconfigclient.shared.logging.DeviceConfigClientSubEvent;
import com.lorletix.deviceconfigclient.shared.logging.DeviceConfigTelemetryLogger;
import com.lorletix.deviceconfigclient.shared.logging.ValueType;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Construction does all loading on the calling thread: the params map and the storage cache are
 * read directly in the constructor, and the total elapsed time is reported through
 * DeviceConfigTelemetryLogger.logInit at its end.
 */
@SuppressWarnings("base:StringFormatUseCheck")
@TargetApi(Build.VERSION_CODES.N)
@Nullsafe(Nullsafe.Mode.LOCAL)
public class DeviceConfigClient {
  /** The version number of this DeviceConfigClient, reported in the session info. */
  public static final int CLIENT_VERSION = 1;

  public static final String TAG = "DeviceConfigClient";

  public static final String NEW_API_USE_WARNING =
      "We're in the process of introducing this API to our system. You should only use this API if"
          + " you've spoken directly to the MDC team.";

  public static final String DEFAULT_SERVICE_PACKAGE = "com.lorletix.horizon";
  /**
   * System property read by Configuration.getServicePackage to pick the service package;
   * DEFAULT_SERVICE_PACKAGE is passed as the property default and is also returned on any lookup
   * failure.
   */
  public static final String SYSPROP_SERVICE_PACKAGE = "persist.ovr.deviceconfig.svc";
  public static final int ASYNC_WORKER_SHUTDOWN_TIMEOUT_SECONDS = 60;
  public static final int ASYNC_WORKER_FORCE_SHUTDOWN_TIMEOUT_SECONDS = 30;

  /**
   * Process-wide count of constructed clients; each constructor increments it, and nothing in this
   * class decrements it.
   */
  public static final AtomicInteger sInUse = new AtomicInteger();
  public final ParamsMap mParamsMap;
  public final Context mAppContext;
  public final MDCTypes mMDCTypes;
  public final ParamFetcher mParamFetcher;
  public final AsyncWorkManager mAsyncWorkManager;
  public final ExposureHandler mExposureHandler;
  public final SubscribeHandler mSubscribeHandler;
  public final MobileConfigBaseClient mMobileConfigClient;
  public final APIPicker mMobileConfigServiceAPIPicker;
  /**
   * Assigned once, at the end of initMemoryState during construction; the value suppliers and
   * updaters used by every read path and by ParamFetcher come from this object, so it must be set
   * before those collaborators are built.
   */
  public ConfigMemoryState mMemoryState;
  /**
   * Both futures are created in the constructor and handed to SubscribeHandler; getDeviceValue
   * later checks the handler's connected future, counting it as connected only when it is done and
   * did not complete exceptionally.
   */
  public final CompletableFuture<Void> mSubscribeSuccessFuture;
  public final CompletableFuture<Void> mServiceConnectedFuture;
  public final DeviceConfigClientDebugHelper mDeviceConfigClientDebugHelper;

  /**
   * Computed by applyInternalParams from the OTA limit and package-list params, then passed by
   * value to SubscribeHandler, so it must be set before that handler is constructed; changing the
   * field afterwards does not reach the handler.
   */
  public boolean mUseOta;
  /**
   * Selects the gate in getDeviceValue: when true, a service connection is enough; when false, a
   * successful subscribe is required. It is read from its internal param near the end of
   * construction, so it is still false during the earlier constructor steps.
   */
  public boolean mShouldGetDeviceAPIWaitOnlyForServiceConnection = false;
  /**
   * Receives a record of each value handed out together with its source name; the field is not
   * final, so the initial NoopDebugCache can be replaced.
   */
  public DebugCache mDebugCache = new NoopDebugCache(0);
  /**
   * Param names already reported as missing from the params map, so checkParamType sends the
   * UNKNOWN_PARAM event at most once per name for this client; a concurrent key set, so lookups
   * and adds need no extra lock.
   */
  public final Set<String> mUnknownParams = ConcurrentHashMap.newKeySet();

  /**
   * Guards lookup, creation, mutation and removal of the LinkedLists held in the four maps below;
   * the maps are concurrent but the lists are not, so getValueAsync and removeIncompleteRequests
   * touch a list only while holding this lock.
   */
  public final Object mIncompleteGetServerRequestsLocker = ObjectFactory.newObject();
  /**
   * Per value type, the futures from getValueAsync that memory state could not complete, keyed by
   * param name in arrival order; removeIncompleteRequests drops the ones a fetched value satisfies
   * and removes the key once its list is empty.
   */
  public final Map<String, LinkedList<MDCFuture<Boolean>>> mIncompleteGetServerBooleans =
      new ConcurrentHashMap<>();
  public final Map<String, LinkedList<MDCFuture<Double>>> mIncompleteGetServerDoubles =
      new ConcurrentHashMap<>();
  public final Map<String, LinkedList<MDCFuture<Long>>> mIncompleteGetServerLongs =
      new ConcurrentHashMap<>();
  public final Map<String, LinkedList<MDCFuture<String>>> mIncompleteGetServerStrings =
      new ConcurrentHashMap<>();

  /** Information that identifies the session for this client. */
  public final Map<String, String> mSessionInfo = ObjectFactory.newHashMap();

  /** Set once the first full storage cache update has completed. */
  public final AtomicBoolean mFullStorageCacheUpdateComplete = new AtomicBoolean(false);

  /** Completed when the full storage cache update has completed. */
  public CompletableFuture<Boolean> mFullStorageCacheUpdateSignal = new CompletableFuture<>();

  /**
   * Builds a client against the service package chosen by Configuration.getServicePackage. The
   * steps are order dependent: the params map feeds the memory state, the memory state feeds the
   * debug helper and ParamFetcher, MDCTypes must exist before the first internal param is read,
   * and applyInternalParams must finish before SubscribeHandler receives mUseOta. Exceptions from
   * these steps, such as a params-map entry type outside 0 to 4 met in initMemoryState, propagate
   * to the caller.
   */
  public DeviceConfigClient(Context appContext, IDeviceConfigOtaHelper otaHelper) {
    Logger2.i(TAG, "Start to initialize DeviceConfigClient Instance.");
    Trace.beginSection("DeviceConfigClient.init");
    long startTimeNanos = CommonUtils.elapsedTime(TimeUnit.NANOSECONDS);

    // If the caller passed a device-protected storage context but the application context is not
    // one, the client switches to the device-protected variant, so the storage cache lives in the
    // same storage area the caller uses; otherwise the plain application context is kept.
    Context normalContext = appContext.getApplicationContext();
    mAppContext =
        appContext.isDeviceProtectedStorage() && !normalContext.isDeviceProtectedStorage()
            ? normalContext.createDeviceProtectedStorageContext()
            : normalContext;

    sInUse.incrementAndGet();

    // The process name goes into a static field that later telemetry events attach; a null name
    // leaves the previous value in place.
    String currentProcessName = DeviceConfigClientUtil.getCurrentProcessName();
    if (currentProcessName != null) {
      DeviceConfigTelemetryLogger.sProcessName = currentProcessName;
    }

    String servicePackage = Configuration.getServicePackage();
    // APIPicker exposes the service package version through mServicePackageVersion, read several
    // times below; a null version turns every version-gated feature in this constructor off.
    mMobileConfigServiceAPIPicker =
        new APIPicker(mAppContext, servicePackage, new DeviceConfigClient$1(this));
    mMobileConfigClient = new MrMobileConfigClient(mAppContext, servicePackage);

    mSessionInfo.put(
        "session_info_decorator_client_version",
        String.valueOf(DeviceConfigClient.CLIENT_VERSION));
    mSessionInfo.put("session_info_app_native_version", "205.0.0.206.1702");

    Trace.beginSection("DeviceConfigClient.loadParamsMap");
    // The params map is the schema of known params, their types and defaults; initMemoryState and
    // every type check depend on it, so it is loaded first.
    mParamsMap = ParamsMapLoader.load(mAppContext, mMobileConfigClient);
    Trace.endSection();

    // Fills mMemoryState from the storage cache; the debug helper and ParamFetcher below take that
    // object, so this call must come before them.
    initMemoryState();
    Logger2.i(TAG, "Successfully created the MemoryState from the StorageCache.");

    mDeviceConfigClientDebugHelper = new DeviceConfigClientDebugHelper(mAppContext, mMemoryState);

    // One update callback per type, in boolean, double, long, string order; ParamsFetcher hands
    // the one matching a fetched value's type code to the memory-state updater.
    UpdatedValueConsumers updatedValueConsumers =
        new UpdatedValueConsumers(
            new DeviceConfigClient$$ExternalSyntheticLambda0(this),
            new DeviceConfigClient$$ExternalSyntheticLambda3(this),
            new DeviceConfigClient$$ExternalSyntheticLambda4(this),
            new DeviceConfigClient$$ExternalSyntheticLambda5(this));

    // MDCTypes holds the per-type TypeInfo objects; getBooleanParamValue reads its boolean info,
    // so it must exist before the first internal-param read through getBooleanParamValue below.
    mMDCTypes = new MDCTypes(this);

    mParamFetcher =
        new ParamFetcher(this.mAppContext, this.mMemoryState, updatedValueConsumers, mParamsMap);
    // Creating the manager also creates the fetch and storage-write workers and their executor;
    // those workers read mAppContext, which is already assigned at this point.
    mAsyncWorkManager = new AsyncWorkManager();

    @Nullable APIPicker.Version version = mMobileConfigServiceAPIPicker.mServicePackageVersion;
    // Multiple-exposure logging is on only when the service version is known and not older than
    // VERSION_LOG_MULTIPLE_EXPOSURES; an unknown version turns it off.
    boolean useMultipleExposures =
        version != null
            && !CommonUtils.isVersionBefore(version, APIPicker.VERSION_LOG_MULTIPLE_EXPOSURES);
    mExposureHandler =
        new ExposureHandler(
            mAppContext, mMobileConfigClient, mAsyncWorkManager, mParamsMap, useMultipleExposures);

    // Reads internal params from the memory state just built: sets mUseOta, overrides the static
    // telemetry sampling rates and pushes the debug-environment flag into the four updaters and
    // ParamFetcher, which is why it runs after mParamFetcher is assigned.
    applyInternalParams();

    @Nullable APIPicker.Version aidlVersion = mMobileConfigServiceAPIPicker.mServicePackageVersion;
    // AIDL notifications need all three: a known version, that version at or above
    // VERSION_USE_AIDL_CHANGE_CALLBACK, and shouldUseAidlForConfigChanges returning true. With a
    // null version the && chain stops early, the param checks are never evaluated, and
    // ContentObserver notifications are used.
    boolean shouldUseAidlForConfigChanges =
        aidlVersion != null
            && APIPicker.Version.compare(aidlVersion, APIPicker.VERSION_USE_AIDL_CHANGE_CALLBACK) >= 0
            && shouldUseAidlForConfigChanges(mAppContext);

    boolean isInlineConfigRegistrationUsed = false;
    if (shouldUseAidlForConfigChanges) {
      Logger2.i(TAG, "Using AIDL for config change notifications");
      mSessionInfo.put(
          "session_info_use_aidl_for_config_change_notification",
          String.valueOf(true));

      @Nullable APIPicker.Version inlineVersion = mMobileConfigServiceAPIPicker.mServicePackageVersion;
      // Inline registration is a further opt-in inside the AIDL path: with a version at or above
      // VERSION_INLINE_CONFIG_REGISTRATION and the param on, every config name from the params map
      // is joined with commas into the session info that SubscribeHandler receives.
      if (inlineVersion != null
          && APIPicker.Version.compare(inlineVersion, APIPicker.VERSION_INLINE_CONFIG_REGISTRATION) >= 0) {
        boolean useInlineConfigRegistration =
            getBooleanParamValue(this, InternalParam.INLINE_CONFIG_REGISTRATION.mParamName);
        Logger2.i(
            TAG,
            "InlineConfigRegistration - %s by config inline_config_registration",
            useInlineConfigRegistration ? "Enabled" : "Disabled");

        if (useInlineConfigRegistration) {
          Logger2.i(TAG, "Using inline config registration via sessionInfo");
          mSessionInfo.put(
              "session_info_change_listener_configs",
              TextUtils.join(",", mParamsMap.getAllConfigNames()));
          isInlineConfigRegistrationUsed = true;
        }
      }
    } else {
      Logger2.i(TAG, "Using ContentObserver for config change notifications");
    }

    mSubscribeSuccessFuture = new CompletableFuture<>();
    mServiceConnectedFuture = new CompletableFuture<>();

    mSubscribeHandler =
        new SubscribeHandler(
            mAppContext,
            mMobileConfigClient,
            mMobileConfigServiceAPIPicker,
            mAsyncWorkManager,
            mParamsMap,
            otaHelper,
            mSessionInfo,
            mSubscribeSuccessFuture,
            mServiceConnectedFuture,
            mUseOta,
            shouldUseAidlForConfigChanges,
            isInlineConfigRegistrationUsed);
    CommonUtils.registerChangeListener(
        mAppContext, mAsyncWorkManager, this, mSubscribeHandler);

    // The change-safety test is scheduled only when its internal param is true, taken from memory
    // state when present and from the params-map default otherwise.
    if (getBooleanParamValue(this, InternalParam.SHOULD_SCHEDULE_CHANGE_SAFETY_TEST_PARAM.mParamName)) {
      ChangeSafetyTestLogging.scheduleTest(mAppContext, mAsyncWorkManager, this);
    }

    mShouldGetDeviceAPIWaitOnlyForServiceConnection =
        getBooleanParamValue(
            this, InternalParam.SHOULD_GET_DEVICE_API_WAIT_ONLY_FOR_SERVICE_CONNECTION_PARAM.mParamName);

    logInternalParamsSnapshot();

    long elapsedTimeNano = CommonUtils.elapsedTime(TimeUnit.NANOSECONDS) - startTimeNanos;
    // The mechanism label is aidl_inline, aidl or ContentObserver; the next label names the gate
    // getDeviceValue uses; the last argument reports whether the params map has added V2 entries.
    DeviceConfigTelemetryLogger.logInit(
        mAppContext,
        mMemoryState.mMemoryStateSourceVersion.toString(),
        shouldUseAidlForConfigChanges
            ? isInlineConfigRegistrationUsed ? "aidl_inline" : "aidl"
            : "ContentObserver",
        mShouldGetDeviceAPIWaitOnlyForServiceConnection ? "service_connection" : "subscribe_success",
        mParamsMap.getAllConfigNames().size(),
        mParamsMap.mParamsMapEntries.size(),
        elapsedTimeNano,
        CommonUtils.isNonEmpty(mParamsMap.mAddedParamsMapV2));
    Logger2.i(TAG, "Initialized DeviceConfigClient Instance");
    Trace.endSection();
  }

  /**
   * Same initialization sequence and ordering rules as the two-argument constructor; the
   * difference is that a non-null mobileConfigClient is used instead of a newly built
   * MrMobileConfigClient.
   */
  public DeviceConfigClient(
      Context appContext,
      Configuration config,
      @Nullable MobileConfigBaseClient mobileConfigClient,
      IDeviceConfigOtaHelper otaHelper) {
    Logger2.i(TAG, "Start to initialize DeviceConfigClient Instance.");
    Trace.beginSection("DeviceConfigClient.init");
    long startTimeNanos = CommonUtils.elapsedTime(TimeUnit.NANOSECONDS);

    Context normalContext = appContext.getApplicationContext();
    mAppContext =
        appContext.isDeviceProtectedStorage() && !normalContext.isDeviceProtectedStorage()
            ? normalContext.createDeviceProtectedStorageContext()
            : normalContext;

    sInUse.incrementAndGet();

    String currentProcessName = DeviceConfigClientUtil.getCurrentProcessName();
    if (currentProcessName != null) {
      DeviceConfigTelemetryLogger.sProcessName = currentProcessName;
    }

    String servicePackage = Configuration.getServicePackage();
    mMobileConfigServiceAPIPicker =
        new APIPicker(mAppContext, servicePackage, new DeviceConfigClient$1(this));
    // The chosen client is also passed to ParamsMapLoader.load just below, so it takes part in
    // loading the params map as well as in later exposures, subscriptions and fetches.
    mMobileConfigClient =
        (mobileConfigClient != null) ? mobileConfigClient : new MrMobileConfigClient(mAppContext, servicePackage);

    mSessionInfo.put(
        "session_info_decorator_client_version",
        String.valueOf(DeviceConfigClient.CLIENT_VERSION));
    mSessionInfo.put("session_info_app_native_version", "205.0.0.206.1702");
    Trace.beginSection("DeviceConfigClient.loadParamsMap");
    mParamsMap = ParamsMapLoader.load(mAppContext, mMobileConfigClient);
    Trace.endSection();
    initMemoryState();
    Logger2.i(TAG, "Successfully created the MemoryState from the StorageCache.");

    mDeviceConfigClientDebugHelper = new DeviceConfigClientDebugHelper(mAppContext, mMemoryState);

    UpdatedValueConsumers updatedValueConsumers =
        new UpdatedValueConsumers(
            new DeviceConfigClient$$ExternalSyntheticLambda0(this),
            new DeviceConfigClient$$ExternalSyntheticLambda3(this),
            new DeviceConfigClient$$ExternalSyntheticLambda4(this),
            new DeviceConfigClient$$ExternalSyntheticLambda5(this));

    mMDCTypes = new MDCTypes(this);

    mParamFetcher =
        new ParamFetcher(this.mAppContext, this.mMemoryState, updatedValueConsumers, mParamsMap);
    mAsyncWorkManager = new AsyncWorkManager();

    @Nullable APIPicker.Version version = mMobileConfigServiceAPIPicker.mServicePackageVersion;
    boolean useMultipleExposures =
        version != null
            && !CommonUtils.isVersionBefore(version, APIPicker.VERSION_LOG_MULTIPLE_EXPOSURES);
    mExposureHandler =
        new ExposureHandler(
            mAppContext, mMobileConfigClient, mAsyncWorkManager, mParamsMap, useMultipleExposures);

    applyInternalParams();

    @Nullable APIPicker.Version aidlVersion = mMobileConfigServiceAPIPicker.mServicePackageVersion;
    boolean shouldUseAidlForConfigChanges =
        aidlVersion != null
            && APIPicker.Version.compare(aidlVersion, APIPicker.VERSION_USE_AIDL_CHANGE_CALLBACK) >= 0
            && shouldUseAidlForConfigChanges(mAppContext);

    boolean isInlineConfigRegistrationUsed = false;
    if (shouldUseAidlForConfigChanges) {
      Logger2.i(TAG, "Using AIDL for config change notifications");
      mSessionInfo.put(
          "session_info_use_aidl_for_config_change_notification",
          String.valueOf(true));

      @Nullable APIPicker.Version inlineVersion = mMobileConfigServiceAPIPicker.mServicePackageVersion;
      if (inlineVersion != null
          && APIPicker.Version.compare(inlineVersion, APIPicker.VERSION_INLINE_CONFIG_REGISTRATION) >= 0) {
        boolean useInlineConfigRegistration =
            getBooleanParamValue(this, InternalParam.INLINE_CONFIG_REGISTRATION.mParamName);
        Logger2.i(
            TAG,
            "InlineConfigRegistration - %s by config inline_config_registration",
            useInlineConfigRegistration ? "Enabled" : "Disabled");

        if (useInlineConfigRegistration) {
          Logger2.i(TAG, "Using inline config registration via sessionInfo");
          mSessionInfo.put(
              "session_info_change_listener_configs",
              TextUtils.join(",", mParamsMap.getAllConfigNames()));
          isInlineConfigRegistrationUsed = true;
        }
      }
    } else {
      Logger2.i(TAG, "Using ContentObserver for config change notifications");
    }

    mSubscribeSuccessFuture = new CompletableFuture<>();
    mServiceConnectedFuture = new CompletableFuture<>();

    mSubscribeHandler =
        new SubscribeHandler(
            mAppContext,
            mMobileConfigClient,
            mMobileConfigServiceAPIPicker,
            mAsyncWorkManager,
            mParamsMap,
            otaHelper,
            mSessionInfo,
            mSubscribeSuccessFuture,
            mServiceConnectedFuture,
            mUseOta,
            shouldUseAidlForConfigChanges,
            isInlineConfigRegistrationUsed);
    CommonUtils.registerChangeListener(
        mAppContext, mAsyncWorkManager, this, mSubscribeHandler);

    if (getBooleanParamValue(this, InternalParam.SHOULD_SCHEDULE_CHANGE_SAFETY_TEST_PARAM.mParamName)) {
      ChangeSafetyTestLogging.scheduleTest(mAppContext, mAsyncWorkManager, this);
    }

    mShouldGetDeviceAPIWaitOnlyForServiceConnection =
        getBooleanParamValue(
            this, InternalParam.SHOULD_GET_DEVICE_API_WAIT_ONLY_FOR_SERVICE_CONNECTION_PARAM.mParamName);

    logInternalParamsSnapshot();

    long elapsedTimeNano = CommonUtils.elapsedTime(TimeUnit.NANOSECONDS) - startTimeNanos;
    DeviceConfigTelemetryLogger.logInit(
        mAppContext,
        mMemoryState.mMemoryStateSourceVersion.toString(),
        shouldUseAidlForConfigChanges
            ? isInlineConfigRegistrationUsed ? "aidl_inline" : "aidl"
            : "ContentObserver",
        mShouldGetDeviceAPIWaitOnlyForServiceConnection ? "service_connection" : "subscribe_success",
        mParamsMap.getAllConfigNames().size(),
        mParamsMap.mParamsMapEntries.size(),
        elapsedTimeNano,
        CommonUtils.isNonEmpty(mParamsMap.mAddedParamsMapV2));
    Logger2.i(TAG, "Initialized DeviceConfigClient Instance");
    Trace.endSection();
  }

  public static class Configuration {

    /**
     * Reads SYSPROP_SERVICE_PACKAGE by reflection through the static get(key, default) method of
     * the class held in SystemProperties.SYSTEM_PROPS_CLASS. It returns DEFAULT_SERVICE_PACKAGE
     * when that class reference is null, when the call returns null, or when reflection throws;
     * the failure is logged only when verbose logging is enabled.
     */
    public static final String getServicePackage() {
      Class systemPropsClass = SystemProperties.SYSTEM_PROPS_CLASS;
      if (systemPropsClass != null) {
        try {
          String servicePackage =
              (String)
                  systemPropsClass
                      .getMethod("get", String.class, String.class)
                      .invoke(null, SYSPROP_SERVICE_PACKAGE, DEFAULT_SERVICE_PACKAGE);
          if (servicePackage != null) {
            return servicePackage;
          }
        } catch (Exception e) {
          Object[] args = {DEFAULT_SERVICE_PACKAGE};
          if (VerboseLogGate.isEnabled()) {
            Logger2.logWarnFormattedWithCause(
                "SystemProperties",
                StringFormatUtil.formatStrLocaleSafe("getString() returning default %s", args),
                e);
          }
        }
      }
      return DEFAULT_SERVICE_PACKAGE;
    }
  }

  /**
   * Process-stable read behind the typed getters: the value comes only from memory state or a
   * default. A type mismatch returns the type's fixed default without touching memory state; a
   * miss computes and stores the schema default; a hit returns the stored value with its logging
   * id, so only a hit yields a non-null logging id. Any exception falls back to getDefaultValue,
   * which also stores the default.
   */
  @VisibleForTesting
  public static final Value getValueFromMemoryState(
      DeviceConfigClient client,
      MemoryStateValueSupplier memoryStateValueSupplier,
      MemoryStateValueUpdater memoryStateValueUpdater,
      TypeInfo ti,
      String paramName) {
    long elapsedTimeNano = CommonUtils.elapsedTime(TimeUnit.NANOSECONDS);
    long elapsedTimeMicros = ObjectFactory.nowMicros(TimeUnit.NANOSECONDS);
    try {
      // A wrong or unknown type gives mTypeDefault rather than the schema default, and nothing is
      // stored, so each later call repeats the check and its telemetry.
      if (!client.checkParamType(paramName, ti.mMobileConfigParamType)) {
        Object typeDefault = ti.mTypeDefault;
        client.mDebugCache.recordValue(paramName, Source.DEFAULT_VALUE.name(), typeDefault);
        return new Value<>(typeDefault, null);
      }
      ValueType processValueType = ti.mProcessValueType;
      ValueInfo info = memoryStateValueSupplier.get(paramName);
      // On a miss the default is stored first and the supplier is queried again, so the telemetry
      // describes the entry just written; if nothing was stored, the second lookup is null and no
      // telemetry is sent. The logging id stays null either way.
      if (info == null) {
        Object value =
            client.getDefaultValue(memoryStateValueUpdater, ti, paramName);
        info = memoryStateValueSupplier.get(paramName);
        if (info != null) {
          ClientTelemetryHelper.logTelemetry(
              client.mAppContext,
              info.mPairToReturn,
              ti.mProcessValueType,
              paramName,
              (CommonUtils.elapsedTime(TimeUnit.NANOSECONDS) - elapsedTimeNano),
              (ObjectFactory.nowMicros(TimeUnit.NANOSECONDS) - elapsedTimeMicros),
              info.mSessionless);
        }
        return new Value<>(value, null);
      }

      // An exposure is sent on every call that hits a non-default entry, not only on the first
      // return.
      if (info.mPairToReturn.mSource != Source.DEFAULT_VALUE) {
        client.mExposureHandler.sendExposure(
            paramName,
            info.mPairToReturn.mLoggingId,
            info.mPairToReturn.mValue,
            processValueType);
      }

      // mReturned records that the entry has been handed out at least once; it gates the
      // first-return telemetry below, so the telemetry fires once per stored entry instead of once
      // per call.
      boolean didReturnBefore = info.mPairToReturn.mReturned;
      info.mPairToReturn.mReturned = true;
      Object value = info.mPairToReturn.mValue;
      String loggingId = info.mPairToReturn.mLoggingId;
      Source source = info.mPairToReturn.mSource;
      String sourceName = source.name();
      if (source == Source.DEFAULT_VALUE) {
        // A default entry being returned for the first time is logged as a warning, once per
        // entry; later returns of the same entry are silent.
        if (!didReturnBefore) {
          DeviceConfigTelemetryLogger.logWarning(
              client.mAppContext, "Unreturned default value found in memory state", paramName);
        }
      } else {
        boolean isOnTheFlyValue = info.mValueFromOnTheFlyUpdate;
        // Entries written by an on-the-fly update are logged under the on-the-fly value type
        // instead of the process value type.
        ValueType loggingValueType = isOnTheFlyValue ? ti.mOnTheFlyValueType : ti.mProcessValueType;
        if (!didReturnBefore) {
          ClientTelemetryHelper.logTelemetry(
              client.mAppContext,
              info.mPairToReturn,
              loggingValueType,
              paramName,
              (CommonUtils.elapsedTime(TimeUnit.NANOSECONDS) - elapsedTimeNano),
              (ObjectFactory.nowMicros(TimeUnit.NANOSECONDS) - elapsedTimeMicros),
              info.mSessionless);
        }
      }

      client.mDebugCache.recordValue(paramName, sourceName, value);
      return new Value<>(value, loggingId);
    } catch (Exception e) {
      DeviceConfigTelemetryLogger.logException(
          client.mAppContext, ti.mProcessValueType, e, paramName);
      Object value = client.getDefaultValue(memoryStateValueUpdater, ti, paramName);
      return new Value<>(value, null);
    }
  }

  /**
   * Computes the schema default through the TypeInfo's default supplier and writes it to memory
   * state with the DEFAULT flow, no logging id, server timestamp -1, source UNKNOWN and no update
   * consumer, then records it in the debug cache under DEFAULT_VALUE.
   */
  private Object getDefaultValue(
      MemoryStateValueUpdater memoryStateValueUpdater,
      TypeInfo ti,
      String paramName) {
    Object value = ti.mDefaultSupplier.apply(paramName);
    memoryStateValueUpdater.update(
        MemoryStateValueUpdater.UpdateFlow.DEFAULT,
        paramName,
        value,
        null,
        -1L,
        MobileConfigValueSource.UNKNOWN,
        null);
    mDebugCache.recordValue(paramName, Source.DEFAULT_VALUE.name(), value);
    return value;
  }

  /**
   * Returns an MDCFuture that completes now or when a later fetch brings a value. A type mismatch
   * fails it with an illegal-argument exception; a memory-state entry accepted by completeFrom
   * completes it at once; otherwise it is queued by param name in the given map until
   * removeIncompleteRequests finds a match. That map is mutated under
   * mIncompleteGetServerRequestsLocker, so it should be one of this client's four maps guarded by
   * that lock.
   */
  public static MDCFuture getValueAsync(
      DeviceConfigClient client,
      MDCGetPolicy getPolicy,
      MemoryStateValueSupplier memoryStateValueSupplier,
      TypeInfo ti,
      String paramName,
      Map incompleteGetServerRequests) {
    long elapsedTimeNano = CommonUtils.elapsedTime(TimeUnit.NANOSECONDS);
    long elapsedTimeMicros = ObjectFactory.nowMicros(TimeUnit.NANOSECONDS);
    try {
      CompletableFuture completableFuture = new CompletableFuture();
      ValueType valueType = ti.mLatestValueType;
      MDCFuture mdcFuture =
          new MDCFuture(
              client.mAppContext,
              client.mExposureHandler,
              getPolicy,
              ti,
              client.mDebugCache,
              valueType,
              paramName,
              completableFuture,
              elapsedTimeNano,
              elapsedTimeMicros);

      if (!client.checkParamType(paramName, ti.mMobileConfigParamType)) {
        completableFuture.completeExceptionally(
            ObjectFactory.newIllegalArgument("Invalid input param."));
        return mdcFuture;
      }

      ValueInfo memoryStateValue = memoryStateValueSupplier.get(paramName);
      if (memoryStateValue != null) {
        // When completeFrom returns false, the future is queued below even though a memory-state
        // entry exists.
        if (mdcFuture.completeFrom(memoryStateValue)) {
          return mdcFuture;
        }
      }

      // Lookup, creation and append happen under one lock, so two first requests for the same
      // param cannot each install their own list and lose a future.
      synchronized (client.mIncompleteGetServerRequestsLocker) {
        LinkedList list = (LinkedList) incompleteGetServerRequests.get(paramName);
        if (list == null) {
          list = new LinkedList();
          incompleteGetServerRequests.put(paramName, list);
        }

        list.addLast(mdcFuture);
      }

      return mdcFuture;
    } catch (Exception e) {
      // On any exception the caller still gets an MDCFuture, already failed with that exception,
      // so each path of this method returns a future rather than null.
      DeviceConfigTelemetryLogger.logException(
          client.mAppContext, ti.mLatestValueType, e, paramName);
      CompletableFuture completableFuture = new CompletableFuture();
      completableFuture.completeExceptionally(e);
      ValueType valueType = ti.mLatestValueType;
      return new MDCFuture(
          client.mAppContext,
          client.mExposureHandler,
          getPolicy,
          ti,
          client.mDebugCache,
          valueType,
          paramName,
          completableFuture,
          elapsedTimeNano,
          elapsedTimeMicros);
    }
  }

  /**
   * Read meant to reflect the service's current value. Before the service gate is passed it sends
   * a sampled event and returns the process-stable value. After the gate, a type mismatch returns
   * the type default; a memory entry whose source is SERVICE_GET or DEFAULT_VALUE is reused; any
   * other entry is ignored and the service is queried. A fresh service value is stored with the
   * GET_DEVICE flow and, when the updater reports a pending write, saved to storage after a delay.
   */
  public static Object getDeviceValue(
      DeviceConfigClient client,
      MemoryStateValueSupplier memoryStateValueSupplier,
      MemoryStateValueUpdater memoryStateValueUpdater,
      TypeInfo ti,
      String paramName) {
    long elapsedTimeNano = CommonUtils.elapsedTime(TimeUnit.NANOSECONDS);
    long elapsedTimeMicros = ObjectFactory.nowMicros(TimeUnit.NANOSECONDS);
    try {
      // With mShouldGetDeviceAPIWaitOnlyForServiceConnection true, the handler's connected future
      // must be done and not exceptional; otherwise isSubscribeSucceeded must be true. Example: a
      // client that is connected but not yet subscribed passes only in the first mode.
      boolean isSubscribed =
          client.mShouldGetDeviceAPIWaitOnlyForServiceConnection
              ? client.mSubscribeHandler.mServiceConnectedFuture.isDone() &&
                  !client.mSubscribeHandler.mServiceConnectedFuture.isCompletedExceptionally()
              : client.mSubscribeHandler.isSubscribeSucceeded();
      if (!isSubscribed) {
        boolean waitOnlyForServiceConnection = client.mShouldGetDeviceAPIWaitOnlyForServiceConnection;
        String message =
            Checks.concat(
                "Calling getDeviceValue(",
                paramName,
                ") when not ",
                waitOnlyForServiceConnection ? "connected" : "subscribed",
                " to the service. Return value from local cache.");
        // The two branches differ only in the sub-event, SERVICE_NOT_CONNECTED or NOT_SUBSCRIBED;
        // both are sampled at the error rate and carry the message, the param name and the OTA
        // version.
        if (waitOnlyForServiceConnection) {
          DeviceConfigClientEvent event =
              CommonUtils.createMessageEvent(
                  client.mAppContext,
                  DeviceConfigClientSubEvent.SERVICE_NOT_CONNECTED,
                  message,
                  DeviceConfigTelemetryLogger.sLoggingRateError);
          if (event.mShouldLog) {
            event.setMessage(message);
            event.setParamName(paramName);
            event.setOtaVersion(DeviceConfigTelemetryLogger.sOtaVersion);
            event.send();
          }
        } else {
          DeviceConfigClientEvent event =
              CommonUtils.createMessageEvent(
                  client.mAppContext,
                  DeviceConfigClientSubEvent.NOT_SUBSCRIBED,
                  message,
                  DeviceConfigTelemetryLogger.sLoggingRateError);
          if (event.mShouldLog) {
            event.setMessage(message);
            event.setParamName(paramName);
            event.setOtaVersion(DeviceConfigTelemetryLogger.sOtaVersion);
            event.send();
          }
        }
        // The fallback drops the logging id and goes through the full process-stable path,
        // including its exposure and telemetry.
        return getValueFromMemoryState(client, memoryStateValueSupplier, memoryStateValueUpdater, ti, paramName).mValue;
      }

      if (!client.checkParamType(paramName, ti.mMobileConfigParamType)) {
        Object typeDefault = ti.mTypeDefault;
        client.mDebugCache.recordValue(paramName, Source.DEFAULT_VALUE.name(), typeDefault);
        return typeDefault;
      }

      ValueType deviceValueType = ti.mDeviceValueType;
      ValueInfo info = memoryStateValueSupplier.get(paramName);
      // Example: a CACHED entry loaded from the storage cache is set to null here and leads to a
      // service read; a SERVICE_GET entry is returned with an exposure; a DEFAULT_VALUE entry is
      // returned without one.
      if (info != null) {
        if (info.mPairToReturn.mSource != Source.DEFAULT_VALUE) {
          if (info.mPairToReturn.mSource == Source.SERVICE_GET) {
            client.mExposureHandler.sendExposure(
                paramName, info.mPairToReturn.mLoggingId, info.mPairToReturn.mValue, deviceValueType);
          } else {
            info = null;
          }
        }
      }

      if (info != null) {
        // A reused entry that was never returned before is logged as a warning, then marked
        // returned so the warning is not repeated.
        if (!info.mPairToReturn.mReturned) {
          DeviceConfigTelemetryLogger.logWarning(
              client.mAppContext, "Unreturned service cached value found in memory state", paramName);
        }

        info.mPairToReturn.mReturned = true;
        Object value = info.mPairToReturn.mValue;
        String sourceName = info.mPairToReturn.mSource.name();
        client.mDebugCache.recordValue(paramName, sourceName, value);
        return value;
      }

      // Without a service client the schema default is stored and returned.
      if (client.mMobileConfigClient == null) {
        return client.getDefaultValue(memoryStateValueUpdater, ti, paramName);
      }

      // The read options flag this as a device read and receive, in mResult, the value's source
      // and server evaluation timestamp from the service value supplier; both feed the
      // memory-state update, and the source also names the debug record.
      ConfigReadOptions readOptions = ConfigReadOptions.init(new ConfigReadOptions());
      readOptions.mIsDeviceRead = true;
      Object value = ti.mServiceValueSupplier.apply(paramName, readOptions);
      String sourceName =
          MobileConfigValueSource.fromInt(readOptions.mResult.mSource.getSource()).name();

      Pair updateResult =
          memoryStateValueUpdater.update(
              MemoryStateValueUpdater.UpdateFlow.GET_DEVICE,
              paramName,
              value,
              null,
              readOptions.mResult.mServerEvalTimestamp,
              readOptions.mResult.mSource,
              null);
      // The first element of the update result says memory state now differs from storage; the
      // write then uses the GET_DEVICE_VALUE reason, whose 5000 ms delay lets several reads in a
      // row share one write.
      if (CommonUtils.toBoolean(updateResult.first)) {
        client.mAsyncWorkManager.mStorageCacheWriter.writeToStorageAsync(
            StorageCacheWriteReason.GET_DEVICE_VALUE, null);
      }

      // Telemetry reads the entry back from memory state after the update rather than using the
      // raw value returned by the service.
      ValueInfo updatedInfo = memoryStateValueSupplier.get(paramName);
      if (updatedInfo != null) {
        ValueType loggingValueType = ti.mDeviceValueType;
        // Both start marks were taken in nanoseconds; the spans are converted to the units their
        // names give.
        long durationMillis = TimeUnit.NANOSECONDS.toMillis(CommonUtils.elapsedTime(TimeUnit.NANOSECONDS) - elapsedTimeNano);
        long durationMicros = TimeUnit.NANOSECONDS.toMicros(ObjectFactory.nowMicros(TimeUnit.NANOSECONDS) - elapsedTimeMicros);
        ValueLoggingIdPair pair = updatedInfo.mPairToReturn;
        // The entry counts as a default if its source is DEFAULT_VALUE or its service source name
        // is in ClientTelemetryHelper.defaultValueSourceStrings; defaults report DEFAULT_VALUE as
        // their source and no timestamp, and a timestamp of -1 is also sent as absent.
        boolean isDefaultValue =
            Source.DEFAULT_VALUE.name().equals(pair.mSource.name())
                || ClientTelemetryHelper.defaultValueSourceStrings.contains(
                    MobileConfigValueSource.fromInt(pair.mMobileConfigValueSource.getSource()).name());
        Long serverTimestamp = null;
        if (!isDefaultValue && pair.mServerEvalTimestamp != -1L) {
          serverTimestamp = pair.mServerEvalTimestamp;
        }
        String valueString = String.valueOf(pair.mValue);
        String valueSource =
            isDefaultValue ? Source.DEFAULT_VALUE.name() : pair.mSource.name();
        // An UNKNOWN service source is sent as a null source name instead of the word UNKNOWN.
        String mobileConfigSource =
            pair.mMobileConfigValueSource == MobileConfigValueSource.UNKNOWN
                ? null
                : MobileConfigValueSource.fromInt(pair.mMobileConfigValueSource.getSource()).name();
        String loggingId = pair.mLoggingId;
        Boolean isSessionless = updatedInfo.mSessionless;
        ValuePropagationMechanism valuePropagationMechanism = pair.mValuePropagationMechanism;
        DeviceConfigClientEvent event =
            CommonUtils.createEvent(
                client.mAppContext,
                DeviceConfigClientSubEvent.GET_NEW_VALUE,
                DeviceConfigTelemetryLogger.sLoggingRateFreshness);
        if (event.mShouldLog) {
          event.setTypeAndParam(loggingValueType, paramName);
          event.setValue(valueString);
          event.setSource(valueSource);
          event.setSourceName(mobileConfigSource);
          event.setServerEvalTimestamp(serverTimestamp);
          event.setElapsedTime(durationMillis);
          event.setElapsedTimeMicros(durationMicros);
          event.setLoggingId(loggingId);
          event.setSessionless(isSessionless);
          event.setOtaVersion(DeviceConfigTelemetryLogger.sOtaVersion);
          event.setPropagationMechanism(valuePropagationMechanism);
          event.setProcessName(DeviceConfigTelemetryLogger.sProcessName);
          event.send();
        }
      }

      // The debug record uses the source reported by this service read, not the source of the
      // memory-state entry.
      client.mDebugCache.recordValue(paramName, sourceName, value);
      return value;
    } catch (Exception e) {
      DeviceConfigTelemetryLogger.logException(client.mAppContext, ti.mDeviceValueType, e, paramName);
      return client.getDefaultValue(memoryStateValueUpdater, ti, paramName);
    }
  }

  /**
   * Reads whatever memory state holds now, with no type check, no telemetry, no returned-flag
   * update and no debug record. It returns the stored value, sending an exposure unless its source
   * is DEFAULT_VALUE, or the caller's default when there is no entry or any exception is thrown.
   * Internal params read through here pass the params-map default as that fallback.
   */
  public static Object getOnTheFlyValue(
      DeviceConfigClient client,
      MemoryStateValueSupplier memoryStateValueSupplier,
      TypeInfo ti,
      Object defaultValue,
      String paramName) {
    try {
      ValueType latestValueType = ti.mLatestValueType;
      ValueInfo info = memoryStateValueSupplier.get(paramName);
      if (info != null) {
        if (info.mPairToReturn.mSource != Source.DEFAULT_VALUE) {
          client.mExposureHandler.sendExposure(
              paramName,
              info.mPairToReturn.mLoggingId,
              info.mPairToReturn.mValue,
              latestValueType);
        }
      }

      if (info != null) {
        return info.mPairToReturn.mValue;
      }
    } catch (Exception e) {
      DeviceConfigTelemetryLogger.logException(client.mAppContext, ti.mOnTheFlyValueType, e, paramName);
    }
    return defaultValue;
  }

  /**
   * Builds the memory state from the storage cache, preferring V2 and falling back to V1 when V2
   * is absent or has no params-map version; the version used is kept for the init telemetry. Each
   * stored param is converted to its params-map type and stored with source CACHED. Params no
   * longer in the params map are dropped and reported together; values that fail to convert are
   * logged and left out, so reads of them fall back to defaults.
   */
  private void initMemoryState() {
    Trace.beginSection("DeviceConfigClient.initMemoryState");
    Context context = mAppContext;
    ParamsMap paramsMap = mParamsMap;
    String tag = ConfigStorageAdapter.TAG;
    Logger2.i(tag, "Calling createMemoryStateFromStorageCache");
    Map<String, ParamsMapEntry> paramsMapEntries = paramsMap.mParamsMapEntries;
    ConfigMemoryState memoryState = new ConfigMemoryState(context, paramsMapEntries);
    StorageInternalRepresentation representation = ConfigStorageCacheV2.read(context);
    memoryState.mMemoryStateSourceVersion = ConfigMemoryState.ClientCacheVersion.V2;
    if (representation == null || representation.mParamsMapVersion == null) {
      Logger2.i(tag, "V2 storage cache does not exist, falling back to V1");
      representation = ConfigStorageCache.read(context);
      memoryState.mMemoryStateSourceVersion = ConfigMemoryState.ClientCacheVersion.V1;
    }
    // A stored params-map version, when present, replaces the one ConfigMemoryState started with;
    // a null keeps the original.
    String paramsMapVersion = representation.mParamsMapVersion;
    if (paramsMapVersion != null) {
      memoryState.mParamsMapVersion = paramsMapVersion;
    }

    // An empty cache is reported as CACHE_CREATED with rate 1.0 and nothing else is loaded.
    if (representation.mParams.isEmpty()) {
      DeviceConfigClientEvent event =
          CommonUtils.createEvent(context, DeviceConfigClientSubEvent.CACHE_CREATED, 1.0F);
      if (event.mShouldLog) {
        event.send();
      }
    } else {
      List<String> removedParams = ObjectFactory.newArrayList();
      for (StorageParam param : representation.mParams) {
        String paramName = param.mName;
        ParamsMapEntry paramsMapEntry = paramsMapEntries.get(paramName);
        if (paramsMapEntry == null) {
          removedParams.add(paramName);
          continue;
        }
        String cachedValue = param.mValue;
        // This marker in place of a stored value means the schema default is wanted; it is
        // resolved now from the params map instead of being parsed as text.
        boolean useSchemaDefault = "__USE__SCHEMA__DEFAULT__".equals(cachedValue);
        String loggingId = param.mLoggingId;
        long serverEvalTimestamp = param.mServerEvalTimestamp;
        MobileConfigValueSource mobileConfigValueSource = param.mMobileConfigValueSource;
        if (mobileConfigValueSource == null) {
          mobileConfigValueSource = MobileConfigValueSource.UNKNOWN;
        }
        ValuePropagationMechanism valuePropagationMechanism = param.mValuePropagationMechanism;
        if (valuePropagationMechanism == null) {
          valuePropagationMechanism = ValuePropagationMechanism.UNKNOWN;
        }
        // Session mode 1 marks the entry as sessionless.
        boolean sessionless = paramsMapEntry.mSessionMode == 1;
        String typeName;
        // Type codes: 0 NULL, 1 BOOLEAN, 2 LONG, 3 STRING, 4 DOUBLE. Any other code throws here,
        // outside the per-param try below, so it ends initMemoryState and the constructor instead
        // of skipping one param.
        switch (paramsMapEntry.mType) {
          case 0:
            typeName = "NULL";
            break;
          case 1:
            typeName = "BOOLEAN";
            break;
          case 2:
            typeName = "LONG";
            break;
          case 3:
            typeName = "STRING";
            break;
          case 4:
            typeName = "DOUBLE";
            break;
          default:
            throw ObjectFactory.newIllegalArgument(
                String.format(
                    "%d is not a MobileConfigParamType", CommonUtils.boxInt(paramsMapEntry.mType)));
        }
        String lowerTypeName = typeName.toLowerCase(Locale.US);
        try {
          // NULL lowercases to null, matches no case and reaches the warning below; each typed
          // case ends with continue so it skips that warning.
          switch (lowerTypeName) {
            case "double": {
              double doubleValue =
                  useSchemaDefault
                      ? paramsMap.getDoubleValue(context, paramName).doubleValue()
                      : Double.parseDouble(cachedValue);
              memoryState.mDoubleValues.put(
                  paramName,
                  new ValueInfo<>(
                      doubleValue,
                      loggingId,
                      sessionless,
                      Source.CACHED,
                      serverEvalTimestamp,
                      mobileConfigValueSource,
                      valuePropagationMechanism));
              continue;
            }
            case "string": {
              String stringValue =
                  useSchemaDefault ? paramsMap.getStringValue(context, paramName) : cachedValue;
              memoryState.mStringValues.put(
                  paramName,
                  new ValueInfo<>(
                      stringValue,
                      loggingId,
                      sessionless,
                      Source.CACHED,
                      serverEvalTimestamp,
                      mobileConfigValueSource,
                      valuePropagationMechanism));
              continue;
            }
            case "long": {
              // A malformed number, such as 12.5 for a long, throws NumberFormatException and is
              // handled by the catch below, leaving the param absent.
              long longValue =
                  useSchemaDefault
                      ? paramsMap.getLongValue(context, paramName).longValue()
                      : Long.parseLong(cachedValue);
              memoryState.mLongValues.put(
                  paramName,
                  new ValueInfo<>(
                      longValue,
                      loggingId,
                      sessionless,
                      Source.CACHED,
                      serverEvalTimestamp,
                      mobileConfigValueSource,
                      valuePropagationMechanism));
              continue;
            }
            case "boolean": {
              boolean booleanValue;
              if (!useSchemaDefault) {
                // Booleans are strict: only true or false, in any letter case, are accepted.
                // Example: a stored value of 1 throws here, the catch logs it, and the param stays
                // out of memory state.
                if (!cachedValue.equalsIgnoreCase("true") && !cachedValue.equalsIgnoreCase("false")) {
                  throw new Exception("Invalid boolean value");
                }
                booleanValue = Boolean.parseBoolean(cachedValue);
              } else {
                booleanValue = paramsMap.getBooleanValue(context, paramName);
              }
              memoryState.mBooleanValues.put(
                  paramName,
                  new ValueInfo<>(
                      booleanValue,
                      loggingId,
                      sessionless,
                      Source.CACHED,
                      serverEvalTimestamp,
                      mobileConfigValueSource,
                      valuePropagationMechanism));
              continue;
            }
            default:
              break;
          }
          Logger2.w(
              tag,
              "incorrect type '%s' in cached Config Param '%s' with value '%s'",
              lowerTypeName,
              paramName,
              cachedValue);
        } catch (Exception e) {
          Logger2.logWarnFormattedWithCause(
              tag,
              "Could not convert value '%s' to type '%s' in cached Config Param '%s'",
              e,
              cachedValue,
              lowerTypeName,
              paramName);
        }
      }
      // Removed params are reported once per load as a single comma-joined list of names.
      if (!removedParams.isEmpty()) {
        String removedParamNames = TextUtils.join(",", removedParams);
        DeviceConfigClientEvent event =
            CommonUtils.createEvent(
                context, DeviceConfigClientSubEvent.PARAMS_REMOVED_FROM_CACHE, 1.0F);
        if (event.mShouldLog) {
          event.setParamName(removedParamNames);
          event.send();
        }
      }
    }
    // Published only after every param is processed, so this method never exposes a half-filled
    // state through mMemoryState.
    mMemoryState = memoryState;
    Trace.endSection();
  }

  /**
   * Sends one debug-sampled event listing every InternalParam with its effective value as text:
   * the memory-state value when present, otherwise the params-map default. Params absent from the
   * params map are listed under missing_params instead, and the default branch covers
   * ParamType.UNKNOWN. If building the JSON fails, the error is logged and the event is still sent
   * without extras.
   */
  private void logInternalParamsSnapshot() {
    List<String> missingParams = ObjectFactory.newArrayList();
    Map<String, String> paramsSnapshot = ObjectFactory.newHashMap();

    for (InternalParam internalParam : InternalParam.values()) {
      String paramName = internalParam.mParamName;
      ParamsMapEntry paramsMapEntry = mParamsMap.mParamsMapEntries.get(paramName);

      if (paramsMapEntry == null) {
        missingParams.add(paramName);
        continue;
      }

      Object paramValue;
      MemoryStateValueSupplier memoryStateValueSupplier;
      switch (internalParam.mType) {
        case BOOLEAN:
          memoryStateValueSupplier = mMemoryState.mBooleanValueSupplier;
          paramValue = mParamsMap.getBooleanValue(mAppContext, paramName);
          break;
        case LONG:
          memoryStateValueSupplier = mMemoryState.mLongValueSupplier;
          paramValue = mParamsMap.getLongValue(mAppContext, paramName);
          break;
        case DOUBLE:
          memoryStateValueSupplier = mMemoryState.mDoubleValueSupplier;
          paramValue = mParamsMap.getDoubleValue(mAppContext, paramName);
          break;
        case STRING:
          memoryStateValueSupplier = mMemoryState.mStringValueSupplier;
          paramValue = mParamsMap.getStringValue(mAppContext, paramName);
          break;
        default:
          memoryStateValueSupplier = null;
          paramValue = "ERROR_UNKNOWN_TYPE";
          break;
      }

      if (memoryStateValueSupplier != null) {
        ValueInfo memoryStateValue = memoryStateValueSupplier.get(paramName);
        if (memoryStateValue != null) {
          paramValue = memoryStateValue.mPairToReturn.mValue;
        }
      }

      paramsSnapshot.put(paramName, String.valueOf(paramValue));
    }

    DeviceConfigClientEvent event =
        CommonUtils.createEvent(
            mAppContext,
            DeviceConfigClientSubEvent.INTERNAL_PARAMS_SNAPSHOT,
            DeviceConfigTelemetryLogger.sLoggingRateDebug);
    if (event.mShouldLog) {
      try {
        JSONObject params = ObjectFactory.newJsonObject();
        params.put("params_snapshot", new JSONObject(paramsSnapshot));
        params.put("missing_params", new JSONArray(missingParams));
        event.setExtras(params);
      } catch (JSONException e) {
        Logger2.errorf(
            DeviceConfigTelemetryLogger.TAG,
            e,
            "logInternalParamsSnapshot: exception while constructing json");
      }
      CommonUtils.sendEvent(event);
    }
  }

  /**
   * Applies the internal params that configure this client, each taken from memory state first and
   * from the params-map default second. It must run after mMemoryState and mParamFetcher exist and
   * before SubscribeHandler is built, since it writes into both and sets mUseOta for the handler.
   */
  private void applyInternalParams() {
    MemoryStateValueSupplier booleanValueSupplier =
        mMemoryState.mBooleanValueSupplier;
    String limitOtaPackagesParamName =
        InternalParam.LIMIT_REACT_NATIVE_OTA_PACKAGES_PARAM.mParamName;
    Object defaultValue = mParamsMap.getBooleanValue(mAppContext, limitOtaPackagesParamName);
    ValueInfo info = booleanValueSupplier.get(limitOtaPackagesParamName);
    if (info != null) {
      defaultValue = info.mPairToReturn.mValue;
    }
    // With the OTA limit on, OTA is used only when this app's package is an exact entry of the
    // comma-separated list, and entries are not trimmed. Example: list a.b,c.d and package c.d
    // gives true, but a.b, c.d with a space gives false. With the limit off, OTA is always used.
    if (CommonUtils.toBoolean(defaultValue)) {
      MemoryStateValueSupplier stringValueSupplier =
          mMemoryState.mStringValueSupplier;
      String reactNativeOtaPackagesParamName = InternalParam.REACT_NATIVE_OTA_PACKAGES.mParamName;
      Object otaPackages = mParamsMap.getStringValue(mAppContext, reactNativeOtaPackagesParamName);
      ValueInfo stringInfo = stringValueSupplier.get(reactNativeOtaPackagesParamName);
      if (stringInfo != null) {
        otaPackages = stringInfo.mPairToReturn.mValue;
      }
      List<String> otaPackageNames = Arrays.asList(((String) otaPackages).split(","));
      mUseOta = new HashSet<>(otaPackageNames).contains(mAppContext.getPackageName());
    } else {
      mUseOta = true;
    }

    // Each sampling-rate override applies only when its param is in the params map and its value
    // is above zero; otherwise the static rate keeps its previous value. The rates are static, so
    // the values read by the most recently constructed client apply process-wide.
    if (mParamsMap.mParamsMapEntries.get(
            InternalParam.LOGGING_RATE_DEBUG_PARAM.mParamName)
        != null) {
      double newRate = CommonUtils.readDoubleParam(InternalParam.LOGGING_RATE_DEBUG_PARAM, this);
      if (newRate <= 0.0) {
        Logger2.i(
            DeviceConfigTelemetryLogger.TAG, "Failed to set debug sampling rate, must be greater than 0.");
      } else {
        DeviceConfigTelemetryLogger.sLoggingRateDebug = (float) newRate;
      }
    }

    if (mParamsMap.mParamsMapEntries.get(
            InternalParam.LOGGING_RATE_SUCCESS_PARAM.mParamName)
        != null) {
      double newRate = CommonUtils.readDoubleParam(InternalParam.LOGGING_RATE_SUCCESS_PARAM, this);
      if (newRate <= 0.0) {
        Logger2.i(
            DeviceConfigTelemetryLogger.TAG, "Failed to set success sampling rate, must be greater than 0.");
      } else {
        DeviceConfigTelemetryLogger.sLoggingRateSuccess = (float) newRate;
      }
    }

    if (mParamsMap.mParamsMapEntries.get(
            InternalParam.LOGGING_RATE_ERROR_PARAM.mParamName)
        != null) {
      double newRate = CommonUtils.readDoubleParam(InternalParam.LOGGING_RATE_ERROR_PARAM, this);
      if (newRate <= 0.0) {
        Logger2.i(
            DeviceConfigTelemetryLogger.TAG, "Failed to set error sampling rate, must be greater than 0.");
      } else {
        DeviceConfigTelemetryLogger.sLoggingRateError = (float) newRate;
      }
    }

    if (mParamsMap.mParamsMapEntries.get(
            InternalParam.LOGGING_RATE_EXPOSURE_PARAM.mParamName)
        != null) {
      double newRate = CommonUtils.readDoubleParam(InternalParam.LOGGING_RATE_EXPOSURE_PARAM, this);
      if (newRate <= 0.0) {
        Logger2.i(
            DeviceConfigTelemetryLogger.TAG, "Failed to set exposure sampling rate, must be greater than 0.");
      } else {
        DeviceConfigTelemetryLogger.sLoggingRateExposure = (float) newRate;
      }
    }

    if (mParamsMap.mParamsMapEntries.get(
            InternalParam.LOGGING_RATE_FRESHNESS_PARAM.mParamName)
        != null) {
      double newRate = CommonUtils.readDoubleParam(InternalParam.LOGGING_RATE_FRESHNESS_PARAM, this);
      if (newRate <= 0.0) {
        Logger2.i(
            DeviceConfigTelemetryLogger.TAG,
            "Failed to set freshness sampling rate, must be greater than 0.");
      } else {
        DeviceConfigTelemetryLogger.sLoggingRateFreshness = (float) newRate;
      }
    }

    // The same debug flag goes to all four typed updaters and to ParamFetcher, where it gates the
    // summary log at the end of each fetch.
    boolean isDebugEnvironment = isDebugEnvironment();
    mMemoryState.mBooleanValueUpdater.mIsDebugEnvironment = isDebugEnvironment;
    mMemoryState.mDoubleValueUpdater.mIsDebugEnvironment = isDebugEnvironment;
    mMemoryState.mLongValueUpdater.mIsDebugEnvironment = isDebugEnvironment;
    mMemoryState.mStringValueUpdater.mIsDebugEnvironment = isDebugEnvironment;
    mParamFetcher.mIsDebugEnvironment = isDebugEnvironment;
  }

  /**
   * Marks the full storage cache update as done: getAndSet tells the log whether this is the first
   * time, and completing the signal future releases anything waiting on it; later calls leave the
   * already-completed future unchanged.
   */
  public static void signalFullStorageCacheUpdate(DeviceConfigClient client) {
    Logger2.i(
        TAG,
        "signalFullStorageCacheUpdate: updated full storage cache. first time = %s",
        !client.mFullStorageCacheUpdateComplete.getAndSet(true));
    client.mFullStorageCacheUpdateSignal.complete(true);
  }

  /**
   * Removes the queued async requests for paramName that match the predicate built from the new
   * pair and sessionless flag, then deletes the key once its list is empty so a later
   * getValueAsync starts a fresh list. The unlocked checks are a cheap early exit; containsKey is
   * repeated under the lock because another thread may remove the key in between. A null map or a
   * param with no waiting futures returns at once.
   */
  public static void removeIncompleteRequests(
      DeviceConfigClient client,
      String paramName,
      ValueLoggingIdPair pair,
      boolean isSessionless,
      Map incompleteRequestMap) {
    if (incompleteRequestMap == null) return;
    if (!incompleteRequestMap.containsKey(paramName)) return;

    synchronized (client.mIncompleteGetServerRequestsLocker) {
      if (incompleteRequestMap.containsKey(paramName)) {
        ((LinkedList) incompleteRequestMap.get(paramName))
            .removeIf(new DeviceConfigClient$2(client, pair, isSessionless));

        if (((LinkedList) incompleteRequestMap.get(paramName)).isEmpty()) {
          incompleteRequestMap.remove(paramName);
        }
      }
    }
  }

  /**
   * Decides whether fetched values need saving and when to signal a full update. With no pending
   * write it signals at once if everything was fetched, else does nothing. With a pending write it
   * schedules an immediate FETCH write, attaching a callback only for full fetches. Example: a
   * full fetch that changed nothing signals right away and skips the write.
   */
  public static void notifyStorageCacheWriter(
      DeviceConfigClient client, boolean hasPendingWrite, boolean fetchedAll) {
    Logger2.d(
        TAG,
        "notifyStorageCacheWriter: has pending write = %s, fetch all = %s",
        hasPendingWrite,
        fetchedAll);

    if (!hasPendingWrite) {
      if (fetchedAll) {
        DeviceConfigClient.signalFullStorageCacheUpdate(client);
      }
      return;
    }

    StorageCacheWriteCallback callback = fetchedAll ? new DeviceConfigClient$3(client) : null;
    client.mAsyncWorkManager.mStorageCacheWriter.writeToStorageAsync(StorageCacheWriteReason.FETCH, callback);
  }

  /**
   * AIDL notifications are allowed when the allowlist limit is off, or when it is on and this
   * package is in the allowlist; the use_aidl param then decides. Example: limit on and package
   * absent returns false without reading the use_aidl param.
   */
  @VisibleForTesting
  private final boolean shouldUseAidlForConfigChanges(Context context) {
    String limitUseAidlParamName =
        InternalParam.LIMIT_USE_AIDL_FOR_CONFIG_CHANGE_NOTIFICATIONS_TO_ALLOWLIST.mParamName;
    boolean isLimitUseAidlEnabled = getBooleanParamValue(this, limitUseAidlParamName);
    if (isLimitUseAidlEnabled) {
      Set<String> aidlAllowlist =
          ObjectFactory.readStringSet(InternalParam.USE_AIDL_FOR_CONFIG_CHANGE_NOTIFICATIONS_ALLOWLIST, this);
      if (!aidlAllowlist.contains(context.getPackageName())) {
        Logger2.i(
            TAG, "AIDLConfigChanges - Package %s not in allowlist", context.getPackageName());
        return false;
      }
    }

    String useAidlParamName =
        InternalParam.USE_AIDL_FOR_CONFIG_CHANGE_NOTIFICATIONS.mParamName;
    boolean useAidl = getBooleanParamValue(this, useAidlParamName);
    Logger2.i(
        TAG,
        "AIDLConfigChanges - %s by config use_aidl_for_config_change_notifications",
        useAidl ? "Enabled" : "Disabled");
    return useAidl;
  }

  /**
   * Reads an internal boolean param through getOnTheFlyValue: memory-state value if present, else
   * the params-map default, with no type check and no telemetry apart from an exposure for
   * non-default entries.
   */
  @VisibleForTesting
  public static final boolean getBooleanParamValue(DeviceConfigClient client, String paramName) {
    TypeInfo<Boolean> booleanInfo = client.mMDCTypes.mBooleanInfo;
    return CommonUtils.toBoolean(
        getOnTheFlyValue(
            client,
            client.mMemoryState.mBooleanValueSupplier,
            booleanInfo,
            client.mParamsMap.getBooleanValue(client.mAppContext, paramName),
            paramName));
  }

  /**
   * Returns true only when the param exists in the params map with exactly the requested type
   * code: 1 boolean, 2 long, 3 string, 4 double. An unknown name is reported and logged once per
   * client through mUnknownParams; a type mismatch is logged on every call and sent as an event
   * subject to error-rate sampling.
   */
  private final boolean checkParamType(String paramName, int paramType) {
    ParamsMapEntry paramsMapEntry = mParamsMap.mParamsMapEntries.get(paramName);
    if (paramsMapEntry == null) {
      if (!mUnknownParams.contains(paramName)) {
        DeviceConfigClientEvent event =
            new DeviceConfigClientEvent(
                mAppContext,
                DeviceConfigClientSubEvent.UNKNOWN_PARAM,
                DeviceConfigTelemetryLogger.sLoggingRateError);
        Logger2.w(DeviceConfigTelemetryLogger.TAG, "%s: %s", "Can't find param", paramName);
        event.mShouldLogCalled = true;
        if (event.mShouldLog) {
          event.setMessage("Can't find param");
          event.setParamName(paramName);
          CommonUtils.sendEvent(event);
        }
        mUnknownParams.add(paramName);
      }
    } else {
      if (paramsMapEntry.mType == paramType) {
        return true;
      }
      String message;
      switch (paramType) {
        case 1:
          message = "Param is not a boolean";
          break;
        case 2:
          message = "Param is not a long";
          break;
        case 3:
          message = "Param is not a string";
          break;
        case 4:
          message = "Param is not a double";
          break;
        default:
          message = "Param has an unknown type";
          break;
      }
      DeviceConfigClientEvent event =
          new DeviceConfigClientEvent(
              mAppContext,
              DeviceConfigClientSubEvent.INCORRECT_TYPE_PARAM,
              DeviceConfigTelemetryLogger.sLoggingRateError);
      Logger2.w(DeviceConfigTelemetryLogger.TAG, "%s: %s", message, paramName);
      event.mShouldLogCalled = true;
      if (event.mShouldLog) {
        event.setMessage(message);
        event.setParamName(paramName);
        CommonUtils.sendEvent(event);
      }
    }
    mAppContext.getPackageName();
    return false;
  }

  /**
   * Typed front end for getValueFromMemoryState; the logging id is dropped and the boxed value is
   * unboxed. The long and boolean getters below follow the same pattern.
   */
  public final double getDoubleValue(String paramName) {
    TypeInfo<Double> doubleInfo = mMDCTypes.mDoubleInfo;
    ConfigMemoryState memoryState = mMemoryState;
    return (Double)
        getValueFromMemoryState(
                this, memoryState.mDoubleValueSupplier, memoryState.mDoubleValueUpdater, doubleInfo, paramName)
            .mValue;
  }

  public final long getLongValue(String paramName) {
    TypeInfo<Long> longInfo = mMDCTypes.mLongInfo;
    ConfigMemoryState memoryState = mMemoryState;
    return (Long)
        getValueFromMemoryState(
                this, memoryState.mLongValueSupplier, memoryState.mLongValueUpdater, longInfo, paramName)
            .mValue;
  }

  /**
   * Reads memory state first and falls back to the params-map default only when there is no entry;
   * ParamsFetcher uses it for fetch delays, the batch limit and the pause between batches.
   */
  @VisibleForTesting
  public final long getLongFromParamsMap(String paramName) {
    TypeInfo<Long> longInfo = mMDCTypes.mLongInfo;
    return (Long)
        getOnTheFlyValue(
            this, mMemoryState.mLongValueSupplier, longInfo, mParamsMap.getLongValue(mAppContext, paramName), paramName);
  }

  /**
   * Any build type other than user counts as a debug environment. On user builds the is_employee
   * internal param decides, taken from memory state first and from the params-map default
   * otherwise.
   */
  public final boolean isDebugEnvironment() {
    if ("user".equals(Build.TYPE)) {
      MemoryStateValueSupplier booleanValueSupplier = mMemoryState.mBooleanValueSupplier;
      String isEmployeeParamName = InternalParam.IS_EMPLOYEE_PARAM.mParamName;
      Object defaultValue = mParamsMap.getBooleanValue(mAppContext, isEmployeeParamName);
      ValueInfo info = booleanValueSupplier.get(isEmployeeParamName);
      return CommonUtils.toBoolean(info != null ? info.mPairToReturn.mValue : defaultValue);
    }
    return true;
  }

  public final boolean getBooleanValue(String paramName) {
    TypeInfo<Boolean> booleanInfo = mMDCTypes.mBooleanInfo;
    ConfigMemoryState memoryState = mMemoryState;
    return CommonUtils.toBoolean(
        getValueFromMemoryState(
                this, memoryState.mBooleanValueSupplier, memoryState.mBooleanValueUpdater, booleanInfo, paramName)
            .mValue);
  }

  /** Value type of an internal param. */
  public enum ParamType {
    BOOLEAN,
    LONG,
    DOUBLE,
    STRING,
    UNKNOWN
  }

  public enum MemoryStateValueSourceType {
    SERVICE_CACHED,
    ANY
  }

  /**
   * Params this client reads to configure itself; mParamName is the key looked up in the params
   * map and in memory state, and mType selects which typed supplier logInternalParamsSnapshot
   * consults.
   */
  public enum InternalParam {
    LIMIT_NO_PARAMS_MAP_SUBSCRIBE_TO_ALLOWLIST(
        ParamType.BOOLEAN,
        "oculus_shared_deviceconfig_sessionless:limit_no_params_map_subscribe_to_allowlist"),
    NO_PARAMS_MAP_SUBSCRIBE_ALLOWLIST(
        ParamType.STRING,
        "oculus_shared_deviceconfig_sessionless:no_params_map_subscribe_allowlist"),
    NO_PARAMS_MAP_SUBSCRIBE(
        ParamType.BOOLEAN,
        "oculus_shared_deviceconfig_sessionless:no_params_map_subscribe"),
    LIMIT_USE_AIDL_FOR_CONFIG_CHANGE_NOTIFICATIONS_TO_ALLOWLIST(
        ParamType.BOOLEAN,
        "oculus_shared_deviceconfig_sessionless:limit_use_aidl_for_config_change_notifications_to_allowlist"),
    USE_AIDL_FOR_CONFIG_CHANGE_NOTIFICATIONS_ALLOWLIST(
        ParamType.STRING,
        "oculus_shared_deviceconfig_sessionless:use_aidl_for_config_change_notifications_allowlist"),
    USE_AIDL_FOR_CONFIG_CHANGE_NOTIFICATIONS(
        ParamType.BOOLEAN,
        "oculus_shared_deviceconfig_sessionless:use_aidl_for_config_change_notifications"),
    SHOULD_RUN_MDCC_NEEDLE_CHECK(
        ParamType.BOOLEAN,
        "oculus_shared_deviceconfig_sessionless:should_run_mdcc_needle_check"),
    LOGGING_RATE_DEBUG_PARAM(
        ParamType.DOUBLE, "oculus_shared_deviceconfig:logging_rate_debug"),
    LOGGING_RATE_SUCCESS_PARAM(
        ParamType.DOUBLE, "oculus_shared_deviceconfig:logging_rate_success"),
    LOGGING_RATE_ERROR_PARAM(
        ParamType.DOUBLE, "oculus_shared_deviceconfig:logging_rate_error"),
    LOGGING_RATE_EXPOSURE_PARAM(
        ParamType.DOUBLE, "oculus_shared_deviceconfig:logging_rate_exposure"),
    LOGGING_RATE_FRESHNESS_PARAM(
        ParamType.DOUBLE,
        "oculus_shared_deviceconfig_sessionless:logging_rate_freshness"),
    LIMIT_REACT_NATIVE_OTA_PACKAGES_PARAM(
        ParamType.BOOLEAN,
        "oculus_shared_deviceconfig_sessionless:limit_react_native_ota_packages"),
    REACT_NATIVE_OTA_PACKAGES(
        ParamType.STRING, "oculus_shared_deviceconfig:react_native_ota_packages"),
    IS_EMPLOYEE_PARAM(
        ParamType.BOOLEAN, "oculus_shared_deviceconfig_sessionless:is_employee"),
    SHOULD_SCHEDULE_CHANGE_SAFETY_TEST_PARAM(
        ParamType.BOOLEAN,
        "oculus_shared_deviceconfig:should_schedule_change_safety_test_v2"),
    SHOULD_GET_DEVICE_API_WAIT_ONLY_FOR_SERVICE_CONNECTION_PARAM(
        ParamType.BOOLEAN,
        "oculus_shared_deviceconfig_sessionless:should_get_device_api_wait_only_for_service_connection"),
    AIDL_ASYNC_FETCH_DELAY(
        ParamType.LONG,
        "oculus_shared_deviceconfig_sessionless:aidl_async_fetch_delay_millis"),
    ASYNC_FETCH_DELAY(
        ParamType.LONG,
        "oculus_shared_deviceconfig_sessionless:async_fetch_delay_millis"),
    MAX_FETCH_BATCH_SIZE(
        ParamType.LONG,
        "oculus_shared_deviceconfig_sessionless:max_fetch_batch_size"),
    FETCH_BATCH_DELAY_MILLIS(
        ParamType.LONG,
        "oculus_shared_deviceconfig_sessionless:fetch_batch_delay_millis"),
    INLINE_CONFIG_REGISTRATION(
        ParamType.BOOLEAN,
        "oculus_shared_deviceconfig_sessionless:inline_config_registration");

    public final String mParamName;
    public final ParamType mType;

    InternalParam(ParamType type, String paramName) {
      mParamName = paramName;
      mType = type;
    }
  }

  /**
   * Bundles one update callback per value type; ParamsFetcher picks the one matching a fetched
   * value's type code and passes it to the updater's update call.
   */
  public static class UpdatedValueConsumers {
    public final TriConsumer<String, ValueLoggingIdPair<Boolean>, Boolean>
        mBooleanConsumer;
    public final TriConsumer<String, ValueLoggingIdPair<Double>, Boolean>
        mDoubleConsumer;
    public final TriConsumer<String, ValueLoggingIdPair<Long>, Boolean>
        mLongConsumer;
    public final TriConsumer<String, ValueLoggingIdPair<String>, Boolean>
        mStringConsumer;

    public UpdatedValueConsumers(
        TriConsumer<String, ValueLoggingIdPair<Boolean>, Boolean> booleanConsumer,
        TriConsumer<String, ValueLoggingIdPair<Double>, Boolean> doubleConsumer,
        TriConsumer<String, ValueLoggingIdPair<Long>, Boolean> longConsumer,
        TriConsumer<String, ValueLoggingIdPair<String>, Boolean> stringConsumer) {
      mBooleanConsumer = booleanConsumer;
      mDoubleConsumer = doubleConsumer;
      mLongConsumer = longConsumer;
      mStringConsumer = stringConsumer;
    }
  }

  /**
   * Background worker that merges config fetch requests: requests add config names to
   * mPendingConfigs under mWorkLock, only the request that finds no pending work schedules a run,
   * and each run takes the whole pending set at once, so requests arriving during a run go into a
   * fresh set and schedule the next run.
   */
  public class ParamsFetcher extends AsyncWorker {
    public final Object mWorkLock = ObjectFactory.newObject();
    @GuardedBy("mWorkLock")
    public Set<String> mPendingConfigs = ObjectFactory.newHashSet();
    @GuardedBy("mWorkLock")
    public boolean mFetchAllConfigs = false;

    public ParamsFetcher() {
      super(DeviceConfigClient.this.mAppContext);
    }

    @Override
    public final void doWork() {
      Trace.beginSection("DeviceConfigParamsFetcher.doWork");
      Logger2.i(TAG, "ParamsFetcher: doWork: start");
      try {
        Set<String> configsToFetch;
        boolean fetchAll;
        // Swapping rather than copying gives this run sole ownership of the old set, which
        // fetchParamsSync may add to, and makes a request arriving now see an empty set and
        // schedule another run.
        synchronized (mWorkLock) {
          configsToFetch = mPendingConfigs;
          mPendingConfigs = ObjectFactory.newHashSet();
          fetchAll = mFetchAllConfigs;
          mFetchAllConfigs = false;
        }

        if (configsToFetch.isEmpty() && !fetchAll) {
          Logger2.i(TAG, "ParamsFetcher: doWork: no work");
          return;
        }

        fetchParamsSync(configsToFetch, fetchAll);
      } finally {
        Trace.endSection();
        Logger2.i(TAG, "ParamsFetcher: doWork: end");
      }
    }

    public final void fetchConfigAsync(
        ChangeNotificationSource source, Set<String> configsToFetch) {
      // The delay comes from the source's internal param, memory state first; AIDL notifications
      // add 0 to 999 ms of random jitter. Example: a stored 2000 gives an AIDL delay between 2000
      // and 2999 ms.
      long delayMillis = DeviceConfigClient.this.getLongFromParamsMap(source.mFetchDelayParam);
      if (source == ChangeNotificationSource.AIDL) {
        delayMillis += ThreadLocalRandom.current().nextLong(1000L);
      }

      boolean isWorkScheduled;
      synchronized (mWorkLock) {
        // If anything is already pending, these configs join the set and no new run is scheduled,
        // so the delay of the first request since the last run decides when that run starts.
        isWorkScheduled = !mPendingConfigs.isEmpty() || mFetchAllConfigs;
        mPendingConfigs.addAll(configsToFetch);
      }

      if (!isWorkScheduled) {
        DeviceConfigClient.this.mAsyncWorkManager.scheduleWork(this, delayMillis);
        Logger2.i("DeviceConfigClient", "ParamsFetcher: fetchConfigAsync: scheduled in %d ms", delayMillis);
      }
    }

    private void fetchParamsSync(Set<String> configsToFetch, boolean fetchAll) {
      Logger2.d(
          TAG, "ParamsFetcher: doWork: fetch all = %s, specific configs count = %d", fetchAll, configsToFetch.size());

      long maxBatchSize = DeviceConfigClient.this.getLongFromParamsMap(InternalParam.MAX_FETCH_BATCH_SIZE.mParamName);
      long batchDelayMillis = DeviceConfigClient.this.getLongFromParamsMap(InternalParam.FETCH_BATCH_DELAY_MILLIS.mParamName);
      ParamFetcher paramFetcher = DeviceConfigClient.this.mParamFetcher;
      // A non-positive batch limit means no limit.
      if (maxBatchSize <= 0L) {
        maxBatchSize = Long.MAX_VALUE;
      }

      MobileConfigBaseClient mobileConfigClient = DeviceConfigClient.this.mMobileConfigClient;
      Map<String, String> sessionInfo = DeviceConfigClient.this.mSessionInfo;

      Set<String> configsNotFound = ObjectFactory.newHashSet();
      // Configs missing from the params map are reported in one error message but stay in the set;
      // they contribute no params to any batch.
      for (String config : configsToFetch) {
        Map<String, Set<String>> paramNamesByConfig = paramFetcher.mParamsMap.mParamNamesByConfig;
        if (paramNamesByConfig != null && paramNamesByConfig.containsKey(config)) {
          continue;
        }
        configsNotFound.add(config);
      }
      if (!configsNotFound.isEmpty()) {
        DeviceConfigTelemetryLogger.logErrorMessage(
            paramFetcher.mContext,
            Checks.concat(
                "Configs not found in params_map asset [", TextUtils.join(",", configsNotFound), "]"));
      }
      // A full fetch adds every known config name to this run's own set.
      if (fetchAll) {
        configsToFetch.addAll(paramFetcher.mParamsMap.getAllConfigNames());
      }

      // Split the requested params into batches of at most maxBatchSize params each;
      // every entry is "name" or "name:default".
      List<Set<String>> batches = ObjectFactory.newArrayList();
      Set<String> currentBatch = ObjectFactory.newHashSet();
      for (String config : configsToFetch) {
        Map<String, Set<String>> paramNamesByConfig = paramFetcher.mParamsMap.mParamNamesByConfig;
        Set<String> paramNames;
        if (paramNamesByConfig == null || (paramNames = paramNamesByConfig.get(config)) == null) {
          paramNames = Collections.unmodifiableSet(ObjectFactory.newHashSet());
        }
        // Params of one config always stay in one batch; a new batch starts when adding the next
        // config would pass maxBatchSize. Example: limit 3 with two configs of 2 params each gives
        // two batches of 2.
        if (currentBatch.size() + paramNames.size() > maxBatchSize) {
          batches.add(currentBatch);
          currentBatch = ObjectFactory.newHashSet();
        }
        for (String paramName : paramNames) {
          ParamsMapEntry mapEntry = paramFetcher.mParamsMap.mParamsMapEntries.get(paramName);
          if (mapEntry != null) {
            int type = mapEntry.mType;
            String defaultValue;
            switch (type) {
              case 1:
                defaultValue =
                    Boolean.toString(paramFetcher.mParamsMap.getBooleanValue(paramFetcher.mContext, paramName).booleanValue());
                break;
              case 2:
                defaultValue =
                    Long.toString(paramFetcher.mParamsMap.getLongValue(paramFetcher.mContext, paramName).longValue());
                break;
              case 3:
                defaultValue = paramFetcher.mParamsMap.getStringValue(paramFetcher.mContext, paramName);
                break;
              case 4:
                defaultValue =
                    Double.toString(paramFetcher.mParamsMap.getDoubleValue(paramFetcher.mContext, paramName).doubleValue());
                break;
              // An unrecognized type code is reported and logged, and the param is then sent
              // without a default.
              default: {
                DeviceConfigClientEvent event =
                    new DeviceConfigClientEvent(
                        paramFetcher.mContext,
                        DeviceConfigClientSubEvent.INTERNAL_ERROR,
                        DeviceConfigTelemetryLogger.sLoggingRateError);
                String message = Checks.concat("Unknown MC type ", type);
                Logger2.w(DeviceConfigTelemetryLogger.TAG, message);
                event.mShouldLogCalled = true;
                if (event.mShouldLog) {
                  event.setMessage(message);
                  CommonUtils.sendEvent(event);
                }
                defaultValue = "";
                break;
              }
            }
            // The entry becomes the name, a colon and the default as text, unless that text is
            // empty. Example: a long param with default 5 becomes name:5, while a string param
            // with an empty default is sent as the bare name.
            if (!defaultValue.isEmpty()) {
              paramName = Checks.concat(paramName, ":", defaultValue);
            }
            currentBatch.add(paramName);
          }
        }
      }

      if (!currentBatch.isEmpty()) {
        batches.add(currentBatch);
      }

      boolean hasPendingWrite = false;
      if (!batches.isEmpty()) {
        boolean needsRestart = false;
        int paramCount = 0;
        // Total number of params across batches, used only for the debug log and the duration
        // event.
        Iterator countIterator = batches.iterator();
        while (countIterator.hasNext()) {
          paramCount = paramCount + ((Set) countIterator.next()).size();
        }
        Logger2.d(
            "ParamFetcher", "Fetching %d params in %d batches", paramCount, batches.size());
        long startTime = SystemClock.elapsedRealtime();
        Iterator<Set<String>> it = batches.iterator();
        int batchIndex = 0;
        while (it.hasNext()) {
          Set<String> batch = it.next();

          String[] batchParams = new String[batch.size()];
          batch.toArray(batchParams);
          Uri uri = MobileConfigUris.CONTENT_URI;
          Map<String, MobileConfigParamValue> fetchedValues = ObjectFactory.newHashMap();

          // An unstable provider client is acquired for each batch and closed by
          // try-with-resources; when no provider is found, the batch yields no values and falls
          // through to the missing-params report.
          try (ContentProviderClient contentProviderClient =
              mobileConfigClient.mContext.getContentResolver().acquireUnstableContentProviderClient(uri)) {
            if (contentProviderClient == null) {
              mobileConfigClient.reportError("multipleConfigRequest: ContentProviderClient == null");
              Logger2.w(
                  "MobileConfigBaseClient", "Content provider for the mobileconfig service not found");
            } else {
              int queryTraceId = MobileConfigBaseClient.startMarker(mobileConfigClient, "getMultiple");
              // The batch entries form the projection, and buildQueryUri puts the session info
              // into the query URI.
              try (Cursor cursor =
                  contentProviderClient.query(
                      MobileConfigBaseClient.buildQueryUri(mobileConfigClient, uri, sessionInfo),
                      batchParams,
                      "",
                      new String[0],
                      null)) {
                if (cursor != null && cursor.moveToFirst()) {
                  LightweightQuickPerformanceLogger qpl = mobileConfigClient.mQpl;
                  if (qpl != null) {
                    qpl.markerPoint(queryTraceId, "SERVICE_RESPONSE_RECEIVED");
                  }

                  // Row columns: 0 param name, 1 type code, 2 value text, 3 logging id, 4
                  // sessionless flag text, 5 config name, 6 value source code, and 9 server
                  // evaluation timestamp, read only when the cursor has more than nine columns.
                  for (boolean hasRow = cursor.moveToFirst(); hasRow; hasRow = cursor.moveToNext()) {
                    String configValName = cursor.getString(0);
                    String type = cursor.getString(1);
                    String valueString = cursor.getString(2);
                    Object paramValue = valueString;
                    String loggingId = cursor.getString(3);
                    String sessionlessString = cursor.getString(4);
                    String configName = cursor.getString(5);
                    MobileConfigValueSource mobileConfigValueSource = MobileConfigValueSource.UNKNOWN;

                    // An unparsable source code is ignored without a log line, leaving the source
                    // UNKNOWN.
                    String mobileConfigValueSourceString = cursor.getString(6);
                    if (mobileConfigValueSourceString != null) {
                      try {
                        mobileConfigValueSource =
                            MobileConfigValueSource.fromInt(Integer.parseInt(mobileConfigValueSourceString));
                      } catch (NumberFormatException ignored) {
                      }
                    }

                    // -1 means no server timestamp; an unparsable one is logged and stays -1.
                    long serverTimestamp = -1L;
                    if (cursor.getColumnCount() > 9) {
                      String serverTimestampString = cursor.getString(9);
                      if (serverTimestampString != null) {
                        try {
                          serverTimestamp = Long.parseLong(serverTimestampString);
                        } catch (NumberFormatException exception) {
                          Logger2.w(
                              "MobileConfigBaseClient", "Could not convert server timestamp string '%s'", serverTimestampString);
                        }
                      }
                    }

                    // Rows without a type are skipped; a missing config name falls back to the
                    // param name, or to an empty name when that is null as well.
                    if (type == null) {
                      Logger2.w(
                          "MobileConfigBaseClient", "Null type for config param %s", configValName);
                      continue;
                    }

                    if (configName == null) {
                      configName = (configValName != null) ? configValName : "";
                    }

                    // Boolean.parseBoolean treats anything other than true in any letter case,
                    // null included, as false.
                    boolean sessionless = Boolean.parseBoolean(sessionlessString);

                    int fetchedValType;
                    try {
                      fetchedValType = Integer.parseInt(type);
                      // Strings keep their raw text, booleans parse leniently, and longs and
                      // doubles pass ResourceUtil.validate before parsing. An unknown type code or
                      // a NumberFormatException skips the row.
                      switch (fetchedValType) {
                        case 1:
                          paramValue = Boolean.parseBoolean(valueString);
                          break;
                        case 2:
                          ResourceUtil.validate(valueString);
                          paramValue = Long.parseLong(valueString);
                          break;
                        case 3:
                          break;
                        case 4:
                          ResourceUtil.validate(valueString);
                          paramValue = Double.parseDouble(valueString);
                          break;
                        default:
                          Logger2.w(
                              "MobileConfigBaseClient",
                              "Unrecognized type %s for config param %s", type, configValName);
                          continue;
                      }
                    } catch (NumberFormatException exception) {
                      Logger2.w(
                          "MobileConfigBaseClient", "Unrecognized type %s for config param %s", type, configValName, exception);
                      continue;
                    }

                    // Rows are keyed by param name, so a later row for the same name replaces an
                    // earlier one.
                    ConfigValueResult result = new ConfigValueResult(mobileConfigValueSource, serverTimestamp);
                    fetchedValues.put(
                        configValName,
                        new MobileConfigParamValue(
                            fetchedValType, sessionless, paramValue, loggingId, configName, result));
                  }

                  if (mobileConfigClient.mQpl != null) {
                    mobileConfigClient.mQpl.markerAnnotate(
                        queryTraceId, "EXTRA", fetchedValues.keySet().toArray(new String[0]));
                    mobileConfigClient.mQpl.markerEnd(queryTraceId, (short) 2);
                  }
                } else {
                  Logger2.w(
                      "MobileConfigBaseClient", "no results returned for multipleConfigRequest %s", Arrays.toString(batchParams));
                  LightweightQuickPerformanceLogger qpl = mobileConfigClient.mQpl;
                  if (qpl != null) {
                    qpl.markerAnnotate(
                        queryTraceId, "FAILURE_CAUSE", MobileConfigValueSource.DEFAULT__SERVICE_NOT_FOUND.toString());
                    mobileConfigClient.mQpl.markerEnd(queryTraceId, (short) 3);
                  }
                }
              }
            }
          } catch (RemoteException | SecurityException exception) {
            // Provider failures are reported and logged, not rethrown; rows parsed before the
            // failure are still in fetchedValues and are applied below.
            mobileConfigClient.reportException(exception, "getMultiple");
            Logger2.e(
                "MobileConfigBaseClient", "Could not find mobileconfigservice; is the service running?", exception);
          } catch (NullPointerException exception) {
            mobileConfigClient.reportException(exception, "getMultiple");
            Logger2.e(
                "MobileConfigBaseClient",
                "multipleConfigRequest: Caught NullPointerException, probably from mobileconfigservice.",
                exception);
          }

          // Apply the fetched values to the memory state
          Set<String> fetchedParams = ObjectFactory.newHashSet();
          boolean batchHasPendingWrite = false;
          boolean batchNeedsRestart = false;

          Iterator<Map.Entry<String, MobileConfigParamValue>> entryIterator = CommonUtils.iteratorOf(fetchedValues);
          while (entryIterator.hasNext()) {
            Map.Entry<String, MobileConfigParamValue> entry = CommonUtils.nextEntry(entryIterator);
            String configParamName = entry.getKey();
            MobileConfigParamValue paramValue = entry.getValue();
            String configName = paramValue.mConfigName;
            // A row counts as fetched when its param is the name of an entry of this batch, which is
            // "name" or "name:default".
            for (String batchEntry : batch) {
              // Example: a row for param p matches batch entries p and p:3 but not pq, since the
              // prefix test includes the colon.
              if (batchEntry.equals(configParamName) || batchEntry.startsWith(configParamName + ":")) {
                fetchedParams.add(batchEntry);
              }
            }

            Object valueObj = paramValue.mValue;
            String loggingId = paramValue.mLoggingId;
            boolean sessionless = paramValue.mSessionless;
            ConfigValueResult configValueResult = paramValue.mResult;
            MobileConfigValueSource mobileConfigValueSource = configValueResult.mSource;
            long serverTimestamp = configValueResult.mServerEvalTimestamp;
            // A null value is logged and skipped; it still counts as fetched for the
            // missing-params report, because the matching above ran first.
            if (valueObj == null) {
              DeviceConfigTelemetryLogger.logMessage(
                  paramFetcher.mContext,
                  "ConfigParam fetched a null. Skipping.",
                  configParamName);
              continue;
            }

            // Rows whose source ordinal is in this listed set are reported as unexpected and not
            // applied to memory state, though they also count as fetched.
            switch (mobileConfigValueSource.ordinal()) {
              case 4:
              case 5:
              case 6:
              case 7:
              case 8:
              case 9:
              case 11:
              case 12:
              case 14:
              case 15: {
                DeviceConfigClientEvent event =
                    new DeviceConfigClientEvent(
                        paramFetcher.mContext,
                        DeviceConfigClientSubEvent.FETCH_UNEXPECTED_VALUE_SOURCE_FROM_MOBILE_CONFIG,
                        DeviceConfigTelemetryLogger.sLoggingRateDebug);
                event.mShouldLogCalled = true;
                if (event.mShouldLog) {
                  event.setParamName(configParamName);
                  event.setValue(valueObj.toString());
                  event.setLoggingId(loggingId);
                  event.setSessionless(sessionless);
                  event.setSourceName(mobileConfigValueSource.toString());
                  CommonUtils.sendEvent(event);
                }
                continue;
              }
              default: {
                MemoryStateValueUpdater valueUpdater;
                TriConsumer valueConsumer;
                // Type code 1 selects the boolean supplier, updater and consumer, 2 the long ones,
                // 3 the string ones, and any other code the double ones; applyFetchedValue
                // receives the current memory-state entry before the update runs.
                switch (paramValue.mType) {
                  case 1:
                    ParamFetcher.applyFetchedValue(paramFetcher, configParamName, paramValue, valueObj, loggingId, sessionless, mobileConfigValueSource, serverTimestamp, paramFetcher.mMemoryState.mBooleanValueSupplier.get(configParamName));
                    valueUpdater = paramFetcher.mMemoryState.mBooleanValueUpdater;
                    valueConsumer = paramFetcher.mUpdatedValueConsumers.mBooleanConsumer;
                    break;
                  case 2:
                    ParamFetcher.applyFetchedValue(paramFetcher, configParamName, paramValue, valueObj, loggingId, sessionless, mobileConfigValueSource, serverTimestamp, paramFetcher.mMemoryState.mLongValueSupplier.get(configParamName));
                    valueUpdater = paramFetcher.mMemoryState.mLongValueUpdater;
                    valueConsumer = paramFetcher.mUpdatedValueConsumers.mLongConsumer;
                    break;
                  case 3:
                    ParamFetcher.applyFetchedValue(paramFetcher, configParamName, paramValue, valueObj, loggingId, sessionless, mobileConfigValueSource, serverTimestamp, paramFetcher.mMemoryState.mStringValueSupplier.get(configParamName));
                    valueUpdater = paramFetcher.mMemoryState.mStringValueUpdater;
                    valueConsumer = paramFetcher.mUpdatedValueConsumers.mStringConsumer;
                    break;
                  default:
                    ParamFetcher.applyFetchedValue(paramFetcher, configParamName, paramValue, valueObj, loggingId, sessionless, mobileConfigValueSource, serverTimestamp, paramFetcher.mMemoryState.mDoubleValueSupplier.get(configParamName));
                    valueUpdater = paramFetcher.mMemoryState.mDoubleValueUpdater;
                    valueConsumer = paramFetcher.mUpdatedValueConsumers.mDoubleConsumer;
                    break;
                }
                // The FETCH update returns two flags: first, memory state now needs saving;
                // second, the new value needs an app restart to take effect. Both are OR-ed across
                // the batch and then across all batches.
                Pair updateResult =
                    valueUpdater.update(
                        MemoryStateValueUpdater.UpdateFlow.FETCH,
                        configParamName,
                        valueObj,
                        loggingId,
                        serverTimestamp,
                        mobileConfigValueSource,
                        valueConsumer);
                batchHasPendingWrite |= CommonUtils.toBoolean(updateResult.first);
                batchNeedsRestart |= CommonUtils.toBoolean(updateResult.second);
                continue;
              }
            }
          }

          // Example: batch {a:1, b:x} with a row only for a logs b:x as missing; with no matching
          // rows at all only the batch size is logged.
          if (batch.size() != fetchedParams.size()) {
            if (fetchedParams.isEmpty()) {
              DeviceConfigTelemetryLogger.logMessage(
                  paramFetcher.mContext,
                  StringFormatUtil.formatStrLocaleSafe(
                      "Could not fetch any of %d config params", Integer.valueOf(batch.size())),
                  null);
            } else {
              Set<String> missingParams = new HashSet<>(batch);
              missingParams.removeAll(fetchedParams);
              DeviceConfigTelemetryLogger.logMessage(
                  paramFetcher.mContext,
                  "Could not fetch the following config params",
                  TextUtils.join(", ", missingParams));
            }
          }

          Pair<Boolean, Boolean> batchResult = Pair.create(batchHasPendingWrite, batchNeedsRestart);
          hasPendingWrite |= CommonUtils.toBoolean(batchResult.first);
          needsRestart |= CommonUtils.toBoolean(batchResult.second);

          // The pause runs between batches only, not after the last one; an interrupted sleep is
          // logged and fetching continues.
          ++batchIndex;
          if (batchIndex < batches.size()) {
            try {
              Thread.sleep(batchDelayMillis);
            } catch (InterruptedException e) {
              Logger2.logWarnFormattedWithCause("StaticUtilWrapper", "Sleep interrupted", e);
            }
          }
        }

        // The duration spans all batches including the pauses; the extras record whether the run
        // was a full fetch and how many configs, params and batches it covered.
        long fetchDuration = SystemClock.elapsedRealtime() - startTime;
        DeviceConfigClientEvent event =
            new DeviceConfigClientEvent(
                paramFetcher.mContext,
                DeviceConfigClientSubEvent.CLIENT_FETCH_DURATION,
                DeviceConfigTelemetryLogger.sLoggingRateDebug);
        event.mShouldLogCalled = true;
        if (event.mShouldLog) {
          JSONObject extras = ObjectFactory.newJsonObject();
          try {
            extras.put("is_full_fetch", fetchAll);
            extras.put("config_count", configsToFetch.size());
            extras.put("param_count", paramCount);
            extras.put("batch_count", batches.size());
          } catch (JSONException e) {
            Logger2.errorf(
                DeviceConfigTelemetryLogger.TAG,
                e,
                "logClientFetchDuration: Exception while constructing json.");
          }
          event.setElapsedTime(fetchDuration);
          event.setExtras(extras);
          event.send();
        }
        // The summary says whether a restart is needed and is logged only in a debug environment.
        Object[] args = {
          paramFetcher.mContext.getPackageName(),
          needsRestart
              ? "Restart app to get new values."
              : "Values have been updated. No restart required."
        };
        if (paramFetcher.mIsDebugEnvironment) {
          Logger2.logVerboseFormatted(
              "ParamFetcher", "##Maui##: %s: Successfully fetched values. %s", args);
        }
      }

      // Reached even when no batch was built, so a full fetch over an empty params map still
      // signals completion through notifyStorageCacheWriter.
      Logger2.i(TAG, "ParamsFetcher: fetchParamsSync: fetched params");
      DeviceConfigClient.notifyStorageCacheWriter(DeviceConfigClient.this, hasPendingWrite, fetchAll);
    }
  }

  /**
   * Maps each change-notification mechanism to the internal param that holds its fetch delay.
   */
  public enum ChangeNotificationSource {
    AIDL(InternalParam.AIDL_ASYNC_FETCH_DELAY.mParamName),
    CONTENT_OBSERVER(InternalParam.ASYNC_FETCH_DELAY.mParamName);

    public String mFetchDelayParam;

    ChangeNotificationSource(String fetchDelayParam) {
      mFetchDelayParam = fetchDelayParam;
    }
  }

  /**
   * Delay before a scheduled write. Only the request that schedules a run sets its delay; later
   * requests merge into that run. Example: a GET_DEVICE_VALUE request followed a second later by a
   * FETCH request produces one write, about five seconds after the first request.
   */
  public enum StorageCacheWriteReason {
    GET_DEVICE_VALUE(5000L), // 5 seconds
    FETCH(0L);

    public long mScheduledDelayMillis;

    StorageCacheWriteReason(long scheduledDelayMillis) {
      mScheduledDelayMillis = scheduledDelayMillis;
    }
  }

  /**
   * Called after a successful write by the run that took the request which registered this
   * callback.
   */
  public interface StorageCacheWriteCallback {
    void onStorageCacheWritten();
  }

  /**
   * Background worker that merges storage writes: mHasWork marks that a run is scheduled and
   * mCallbacks collects the post-write callbacks, both changed only under mWorkLock.
   */
  public class StorageCacheWriter extends AsyncWorker {
    public final Object mWorkLock = ObjectFactory.newObject();
    @GuardedBy("mWorkLock")
    public boolean mHasWork = false;
    @GuardedBy("mWorkLock")
    public List<StorageCacheWriteCallback> mCallbacks = ObjectFactory.newArrayList();

    public StorageCacheWriter() {
      super(DeviceConfigClient.this.mAppContext);
    }

    public final void writeToStorageAsync(
        StorageCacheWriteReason reason, @Nullable StorageCacheWriteCallback postWriteCallback) {
      boolean shouldScheduleWork;
      synchronized (mWorkLock) {
        // Only the first request since the last run schedules one; the others just add their
        // callback to the pending run.
        shouldScheduleWork = mHasWork;
        mHasWork = true;
        if (postWriteCallback != null) mCallbacks.add(postWriteCallback);
      }

      if (!shouldScheduleWork) {
        DeviceConfigClient.this.mAsyncWorkManager.scheduleWork(this, reason.mScheduledDelayMillis);
        Logger2.i(TAG, "StorageCacheWriter: writeToStorageAsync: scheduled");
      }
    }

    /** Saves the memory state, then runs the callbacks of every request merged into this run. */
    @Override
    public final void doWork() {
      List<StorageCacheWriteCallback> callbacks;
      synchronized (mWorkLock) {
        // mHasWork is cleared before writing, so a request arriving during the write schedules
        // another run and its changes are saved too. On an IOException or JSONException the
        // exception is logged and this run's callbacks are dropped without being called.
        mHasWork = false;
        callbacks = mCallbacks;
        mCallbacks = ObjectFactory.newArrayList();
      }
      try {
        // Writes the V2 format with the params map's current version; initMemoryState reads this
        // format first on the next construction.
        ConfigStorageCacheV2.write(mAppContext, mMemoryState, mParamsMap.mCurrentVersion);
      } catch (IOException | JSONException e) {
        DeviceConfigTelemetryLogger.logException(mAppContext, e);
        return;
      }
      for (StorageCacheWriteCallback callback : callbacks) {
        callback.onStorageCacheWritten();
      }
    }
  }

  /**
   * Owns both workers and the executor that runs them; the workers are built as fields here and
   * read mAppContext, so the manager can only be created after that field is assigned.
   */
  public class AsyncWorkManager {
    public final ParamsFetcher mParamsFetcher = new ParamsFetcher();
    public final StorageCacheWriter mStorageCacheWriter = new StorageCacheWriter();
    public final ScheduledExecutorService mAsyncWorkExecutor =
        StaticUtilWrapper.newScheduledExecutor(new DeviceConfigClientUtil$1("AsyncWork"));

    private void onInit() {}

    /**
     * Schedules one run after delayMillis; if the executor rejects it, the error is logged and
     * that run does not happen.
     */
    public final void scheduleWork(AsyncWorker worker, long delayMillis) {
      try {
        mAsyncWorkExecutor.schedule(worker, delayMillis, TimeUnit.MILLISECONDS);
      } catch (RejectedExecutionException e) {
        Logger2.e(
            TAG, "Unable to schedule work, executor is shutting down or terminated", e);
      }
    }
  }

  public interface TriConsumer<A, B, C> {
    void accept(A paramA, B paramB, C paramC);
  }

  /**
   * Result of a process-stable read: the value and its logging id, which is null for defaults.
   * Equality and hash use both fields, so equal values with different logging ids compare unequal.
   */
  @SuppressWarnings("JdkImmutableCollections")
  public static class Value<T> {
    public final T mValue;
    public @Nullable final String mLoggingId;

    public Value(T value, @Nullable String loggingId) {
      mValue = value;
      mLoggingId = loggingId;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
      if (this == obj) {
        return true;
      }
      if (obj == null || getClass() != obj.getClass()) {
        return false;
      }
      final Value<Object> deviceConfigValue = (Value<Object>) obj;
      return mValue.equals(deviceConfigValue.mValue)
          && Objects.equals(mLoggingId, deviceConfigValue.mLoggingId);
    }

    @Override
    public final int hashCode() {
      // Hashes the same two fields that equals compares, keeping the two consistent.
      return Arrays.hashCode(new Object[] {mValue, mLoggingId});
    }

    @Override
    public final String toString() {
      return CommonUtils.builderToString(
          ObjectFactory.newStringBuilder()
              .append("Value{mValue=")
              .append(mValue)
              .append(", mLoggingId='")
              .append(mLoggingId)
              .append('\''));
    }
  }
}
