/*
 * Subscribes this client to the config service through the MobileConfig client, retries failed
 * subscribes with growing delays, and on success registers per-param change observers and starts
 * config fetches. A SubscribeRunnable first schedules a SubscribeVerifierRunnable 30 seconds ahead
 * and then calls subscribe. The service answers through SubscribeCallback, which records success
 * in mSubscribeState, completes the futures and posts to the caller's callback on the main looper.
 * When the verifier finds no success, it counts a failure and schedules another SubscribeRunnable,
 * up to SUBSCRIBE_MAX_FAILURES. mSubscribeState is read and written under its own monitor, and
 * setting mSubscribeExecutor to null stops further scheduling.
 */
package com.lorletix.deviceconfigclient

import android.content.ContentProviderClient
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.RemoteException
import android.os.Trace
import androidx.annotation.Nullable
import androidx.annotation.VisibleForTesting
import app.core.ChangeObserver
import app.core.Checks
import app.core.CommonUtils
import app.core.Logger2
import app.core.MobileConfigBaseClient
import app.core.MobileConfigCallback
import app.core.MobileConfigDebugLog
import app.core.MobileConfigUris
import app.core.ObjectFactory
import app.core.ThrowableUtils
import com.facebook.infer.annotation.Nullsafe
import com.lorletix.deviceconfigclient.ota.IDeviceConfigOtaHelper
import com.lorletix.deviceconfigclient.shared.logging.DeviceConfigClientEvent
import com.lorletix.deviceconfigclient.shared.logging.DeviceConfigClientSubEvent
import com.lorletix.deviceconfigclient.shared.logging.DeviceConfigTelemetryLogger
import java.io.Closeable
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.function.Consumer
import org.json.JSONException
import org.json.JSONObject

// SubscribeHandler contains the implementation for subscribing to DeviceConfig.
// This class is also responsible for setting up change listeners, and if there is a subscribe
// failure, will retry the subscribe.
// The main API for SubscribeHandler are `isSubscribeSucceeded()` and `mSubscribeCounter`.
@Nullsafe(Nullsafe.Mode.LOCAL)
class SubscribeHandler(
    @JvmField val mContext: Context,
    @JvmField val mMobileConfigClient: MobileConfigBaseClient,
    @JvmField val mAPIPicker: APIPicker,
    @JvmField val mAsyncWorkManager: DeviceConfigClient.AsyncWorkManager,
    var mParamsMap: ParamsMap,
    val mOtaHelper: IDeviceConfigOtaHelper,
    val mSessionInfo: Map<String, String>,
    val mSubscribeSuccessFuture: CompletableFuture<Void>,
    @JvmField val mServiceConnectedFuture: CompletableFuture<Void>,
    val mUseOta: Boolean,
    var mAIDLConfigChangeEnabled: Boolean,
    var mInlineConfigRegistrationEnabled: Boolean,
) {
    companion object {
        const val TAG = "SubscribeHandler"

        @JvmField
        val RESUBSCRIBE_INITIAL_DELAY_IN_MS: Long = TimeUnit.SECONDS.toMillis(5)
        @JvmField
        val SUBSCRIBE_CHECK_DELAY_IN_MS: Long = TimeUnit.SECONDS.toMillis(30)
        /**
         * Base of the retry backoff: it is doubled for each counted failure and capped at
         * SUBSCRIBE_MAX_RETRY_DELAY_IN_MS.
         */
        @JvmField
        val SUBSCRIBE_INITIAL_RETRY_DELAY_IN_MS: Long = TimeUnit.SECONDS.toMillis(30)
        /**
         * Upper bound of the random jitter added to each retry delay, so the added value ranges
         * from 0 to 9999 ms.
         */
        @JvmField
        val SUBSCRIBE_MAX_RETRY_JITTER_IN_MS: Long = TimeUnit.SECONDS.toMillis(10)
        @JvmField
        val SUBSCRIBE_MAX_RETRY_DELAY_IN_MS: Long = TimeUnit.SECONDS.toMillis(900)
        /**
         * When the verifier's failure count reaches this value, it logs "Max retries reached" and
         * clears the executor instead of scheduling another attempt.
         */
        const val SUBSCRIBE_MAX_FAILURES = 10

        @JvmStatic
        fun subscribe(callback: MobileConfigCallback, subscribeHandler: SubscribeHandler) {
            var subscribeWithStringMapNeeded = true
            val paramsMap: ParamsMap = subscribeHandler.mParamsMap
            if ("##UNKNOWN_VERSION##" != paramsMap.mCurrentVersion) {
                subscribeWithStringMapNeeded = false
            }
            // With mUseOta false, a known version still falls through to the base-only call below,
            // so the added map is never sent.
            if (!subscribeWithStringMapNeeded && paramsMap.mAddedParamsMapIsEmptyOrValid) {
                // Known version and valid added paramsmap: call subscribe that uses the parsed paramsmaps
                if (subscribeHandler.mUseOta) {
                    Logger2.d(
                        TAG,
                        "calling subscribe with addedparamsmap: %b",
                        CommonUtils.isNotNull(paramsMap.mAddedParamsMapV2),
                    )
                    MobileConfigBaseClient.subscribeWithParams(
                        subscribeHandler.mMobileConfigClient,
                        callback,
                        subscribeHandler.mParamsMap.mBaseParamsMapV2,
                        null,
                        null,
                        subscribeHandler.mParamsMap.mAddedParamsMapV2,
                        subscribeHandler.mSessionInfo,
                    )
                    // Returning here keeps the base-only call below from issuing a second
                    // subscribe.
                    return
                }
            }

            // Otherwise subscribe with the base paramsmap only; when the version is unknown,
            // the client's params_map.txt is read as a string instead.
            val mobileConfigClient = subscribeHandler.mMobileConfigClient
            val sessionInfo = subscribeHandler.mSessionInfo
            var byteArray: ByteArray? = null
            if (!subscribeWithStringMapNeeded) {
                byteArray = paramsMap.mBaseParamsMapV2
            } else {
                val readParamsMap = subscribeHandler.mMobileConfigClient.readParamsMap("", false)
                if (readParamsMap == null) {
                    callback.onSubscribeError("Can't fetch client params_map.txt")
                    return
                } else {
                    // Kotlin's String.toByteArray encodes as UTF-8.
                    byteArray = readParamsMap.toByteArray()
                }
            }
            MobileConfigBaseClient.subscribeWithParams(
                mobileConfigClient,
                callback,
                byteArray,
                null,
                null,
                null,
                sessionInfo,
            )
        }
    }

    @Nullable
    @JvmField var mSubscribeExecutor: ScheduledExecutorService? = null
    /**
     * When false, a successful subscribe neither registers change listeners nor fetches configs.
     */
    var mAutoFetchEnabled = true
    /**
     * Acts as the lock for its status and counters, which callback threads and executor threads
     * both touch.
     */
    @JvmField val mSubscribeState = SubscribeState()
    val mChangeListener = ChangeListener()
    /**
     * Controls whether a successful subscribe (with auto fetch on) fetches every config name in
     * the params map at once.
     */
    var mShouldAsyncFetch = true
    /**
     * Set at the end of addChangeListeners, so later successful subscribes skip the registration
     * pass.
     */
    var mChangeListenersAdded = false
    /**
     * In this class it is only read, as a value reported with telemetry events.
     */
    @JvmField val mSubscribeCounter = AtomicInteger(0)

    val isSubscribeSucceeded: Boolean
        get() = synchronized(mSubscribeState) { mSubscribeState.mSubscribeStatus == SubscribeStatus.SUCCEEDED }

    // Listener registered with the MobileConfig client for every param name; a change fetches the
    // param's config.
    @VisibleForTesting
    inner class ChangeListener : Consumer<String> {
        override fun accept(paramName: String) {
            // Names without a params-map entry are ignored. A known name triggers a fetch of only
            // the config its entry belongs to.
            val entry = mParamsMap.mParamsMapEntries[paramName] ?: return
            mAsyncWorkManager.mParamsFetcher.fetchConfigAsync(
                DeviceConfigClient.ChangeNotificationSource.CONTENT_OBSERVER, mutableSetOf(entry.mConfigName))
        }
    }

    /**
     * mSubscribeStart is a nanosecond reading from CommonUtils.elapsedTime. Both connect and
     * success durations are measured from it.
     */
    inner class SubscribeCallback(
        val mCallback: DeviceConfigCallback,
        val mSubscribeStart: Long
    ) : MobileConfigCallback {
        // The handler this callback reports to, for the Java binder stub.
        @JvmField val mSubscribeHandler = this@SubscribeHandler

        override fun onServiceConnected() {
            // Once the connected future is done, later calls return early. This includes the call
            // made by onSubscribeSuccess, so the connection event is not logged again.
            if (mServiceConnectedFuture.isDone) {
                return
            }
            val elapsed = CommonUtils.elapsedTime(TimeUnit.NANOSECONDS) - mSubscribeStart
            val event = DeviceConfigClientEvent(
                mContext,
                DeviceConfigClientSubEvent.SERVICE_CONNECTED,
                DeviceConfigTelemetryLogger.sLoggingRateSuccess,
            )
            Logger2.d(DeviceConfigTelemetryLogger.TAG, "onServiceConnected()")
            event.mShouldLogCalled = true
            if (event.mShouldLog) {
                event.setDuration(elapsed)
                CommonUtils.logEvent(event)
            }
            mServiceConnectedFuture.complete(null)
        }

        override fun onSubscribeError(message: String?) {
            // A null message is replaced so that telemetry and the caller always receive text.
            var message = message

            if (message == null) {
                message = "Unknown Subscribe Error"
            }
            DeviceConfigTelemetryLogger.logSubscribeStatus(
                mContext,
                message,
                mSubscribeState.mSubscribeFailedCount,
                mSubscribeState.mSubscribeSucceededCount,
                mSubscribeCounter.get(),
            )

            // The failure is counted by the next scheduled SubscribeVerifierRunnable.
            val errorMessage = message
            // The status is left unchanged here, so the verifier already scheduled for this
            // attempt sees no success and counts the failure. The caller's callback runs on the
            // main thread.
            Handler(mContext.mainLooper)
                .post(Runnable { mCallback.onSubscribeError(errorMessage) })
        }

        override fun onSubscribeSuccess() {
            // A success that arrives without a prior connect notification still completes
            // mServiceConnectedFuture and logs the connect event.
            onServiceConnected()
            synchronized(mSubscribeState) {
                mSubscribeState.mSubscribeStatus = SubscribeStatus.SUCCEEDED
                mSubscribeState.mSubscribeSucceededCount++
            }

            // These are snapshots taken for telemetry only. Later callbacks may change the
            // counters after this point.
            val subscribeFailedCount = mSubscribeState.mSubscribeFailedCount
            val subscribeSucceededCount = mSubscribeState.mSubscribeSucceededCount
            val elapsed = CommonUtils.elapsedTime(TimeUnit.NANOSECONDS) - mSubscribeStart
            val subscribeCounter = mSubscribeCounter.get()
            val event = DeviceConfigClientEvent(
                mContext,
                DeviceConfigClientSubEvent.SUBSCRIBE_SUCCESS,
                DeviceConfigTelemetryLogger.sLoggingRateSuccess,
            )
            event.mShouldLogCalled = true
            if (event.mShouldLog) {
                // If building the extras fails, the error is only logged, and the event is still
                // sent with whatever extras were put.
                val extras: JSONObject = ObjectFactory.newJsonObject()
                try {
                    extras.put("subscribeSuccessCount", subscribeSucceededCount)
                    extras.put("subscribe_counter", subscribeCounter)
                } catch (e: JSONException) {
                    Logger2.errorf(
                        DeviceConfigTelemetryLogger.TAG,
                        e,
                        "logSubscribeSuccess: Exception while constructing json.",
                    )
                }
                event.setFailureCount(subscribeFailedCount)
                event.setDuration(elapsed)
                event.setOtaVersion(DeviceConfigTelemetryLogger.sOtaVersion)
                event.setExtras(extras)
                event.log()
            }

            // Inline config registration replaces the observer pass, but the bulk fetch below
            // still runs when mShouldAsyncFetch is set.
            if (mAutoFetchEnabled) {
                if (!mInlineConfigRegistrationEnabled) {
                    // Parse the paramsmap and add changelisteners.
                    addChangeListeners()
                }

                if (mShouldAsyncFetch) {
                    mAsyncWorkManager.mParamsFetcher.fetchConfigAsync(
                        DeviceConfigClient.ChangeNotificationSource.CONTENT_OBSERVER, mParamsMap.getAllConfigNames())
                }
            }

            // Release the paramsmap bytes once subscribed.
            mParamsMap.mBaseParamsMapV2 = null
            mParamsMap.mAddedParamsMapV2 = null

            // The future is completed on this thread before the main-thread callback is posted, so
            // code waiting on the future can run before mCallback.onSubscribeSuccess.
            mSubscribeSuccessFuture.complete(null)
            Handler(mContext.mainLooper)
                .post(Runnable { mCallback.onSubscribeSuccess() })
        }
    }

    /**
     * One subscribe attempt. It also arms the check that decides whether another attempt follows.
     */
    inner class SubscribeRunnable(
        mobileConfigCallback: MobileConfigCallback,
    ) : Runnable {
        val mMobileConfigCallback: MobileConfigCallback = mobileConfigCallback

        override fun run() {
            // When a success is already recorded, no verifier is scheduled either, so the retry
            // chain ends here.
            if (isSubscribeSucceeded) {
                Logger2.d(TAG,
                    "Previous subscribe succeeded, will not execute scheduled subscribe retry")
                return
            }

            try {
                // First schedule the check for the subsequent subscribe after a set duration.
                if (null != mSubscribeExecutor) {
                    // The verifier is scheduled before subscribe runs. If subscribe throws, the
                    // check still fires and the retry chain continues.
                    mSubscribeExecutor!!.schedule(
                        SubscribeVerifierRunnable(
                            mMobileConfigCallback,
                        ),
                        SUBSCRIBE_CHECK_DELAY_IN_MS,
                        TimeUnit.MILLISECONDS,
                    )
                } else {
                    DeviceConfigTelemetryLogger.logMessage(mContext, "Null Subscribe Executor")
                }
                // Follow up with subscribe immediately.
                subscribe(mMobileConfigCallback, this@SubscribeHandler)
            } catch (ex: Throwable) {
                // Throwables are logged and swallowed, so nothing escapes to the executor.
                DeviceConfigTelemetryLogger.logException(mContext, ex)
            }
        }
    }

    // Responsible for checking the status of mSubscribeState
    // If the subscribe succeeded after scheduling, then the state should reflect it.
    // At which point, no further action is needed
    inner class SubscribeVerifierRunnable(mobileConfigCallback: MobileConfigCallback) : Runnable {
        val mMobileConfigCallback: MobileConfigCallback = mobileConfigCallback

        override fun run() {
            try {
                Trace.beginSection("DeviceConfig.SubscribeVerifierRunnable")
                if (isSubscribeSucceeded) {
                    Logger2.d(TAG, "Detected a successful subscribe. Disable retry.")
                    mSubscribeExecutor = null
                    return
                }
                var subscribeRetryCount: Int
                synchronized(mSubscribeState) {
                    // The pre-increment under the lock makes the first failed check return 1, the
                    // second return 2, and so on.
                    subscribeRetryCount = ++mSubscribeState.mSubscribeFailedCount
                }
                // With a maximum of 10, checks 1 through 9 schedule another attempt, and the tenth
                // failed check stops the loop.
                if (subscribeRetryCount >= SUBSCRIBE_MAX_FAILURES) {
                    DeviceConfigTelemetryLogger.logSubscribeStatus(
                        mContext,
                        "Max retries reached",
                        subscribeRetryCount,
                        mSubscribeState.mSubscribeSucceededCount,
                        mSubscribeCounter.get(),
                    )
                    mSubscribeExecutor = null
                } else {
                    DeviceConfigTelemetryLogger.logSubscribeStatus(
                        mContext,
                        "Retry subscribe",
                        subscribeRetryCount,
                        mSubscribeState.mSubscribeSucceededCount,
                        mSubscribeCounter.get(),
                    )
                    if (null != mSubscribeExecutor) {
                        // Use exponential backoff to retry subscribe with a jitter
                        val subscribeDelay = Math.min(
                            SUBSCRIBE_MAX_RETRY_DELAY_IN_MS,
                            SUBSCRIBE_INITIAL_RETRY_DELAY_IN_MS *
                                Math.pow(2.0, subscribeRetryCount - 1.0).toLong(),
                        ) + (Math.random() * SUBSCRIBE_MAX_RETRY_JITTER_IN_MS).toLong()
                        Logger2.w(
                            TAG,
                            "Did not get a successful subscribe in time. Trying again in %d milliseconds.",
                            subscribeDelay)
                        // The new SubscribeRunnable schedules the next verifier, which gives the
                        // cycle: attempt, check 30 s later, backoff, attempt.
                        mSubscribeExecutor!!.schedule(
                            SubscribeRunnable(
                                mMobileConfigCallback,
                            ),
                            subscribeDelay,
                            TimeUnit.MILLISECONDS,
                        )
                    } else {
                        DeviceConfigTelemetryLogger.logMessage(mContext, "Null Subscribe Executor")
                    }
                }
            } catch (ex: Throwable) {
                DeviceConfigTelemetryLogger.logException(mContext, ex)
            } finally {
                Trace.endSection()
            }
        }
    }

    /**
     * For each param name, registers mChangeListener as a content observer on
     * CONTENT_URI/name/clientIdentifier and records it in the client's shared observer map. When
     * it is the first observer for that name, it also queries the provider so the service learns
     * about the name. Only onSubscribeSuccess calls it, and only when inline registration is off.
     */
    private fun addChangeListeners() {
        if (null == mMobileConfigClient) {
            Logger2.w(TAG, "MobileConfig client is not initialized properly - Can't add change listeners.")
            return
        }
        // Guards repeated successful subscribes from registering the same listener again.
        if (mChangeListenersAdded) {
            Logger2.i(TAG, "ChangeListeners have been already added.")
            return
        }
        Trace.beginSection("DeviceConfigClient.addChangeListeners")
        mParamsMap.getParamNames().forEach { name ->
            val mobileConfigClient = mMobileConfigClient
            val changeListener = mChangeListener
            val observers = mobileConfigClient.mMobileConfigContentObservers
            // The observer map belongs to the MobileConfig client, so every read and update of it
            // happens under the map's own monitor.
            synchronized(observers) {
                // If this listener is already registered for the name, return@forEach moves on to
                // the next name instead of leaving the method.
                if (observers.containsKey(name)) {
                    for (existingObserver in observers[name]!!) {
                        if (existingObserver.listener == changeListener) {
                            MobileConfigDebugLog.log("addChangeListener", name, "Already added", true)
                            return@forEach
                        }
                    }
                }
                val changeListenerHandler = mobileConfigClient.mChangeListenerHandler
                val observer = ChangeObserver(changeListenerHandler, changeListener, name)
                val uri: Uri = MobileConfigUris.CONTENT_URI
                // For a name "foo", the observer URI is CONTENT_URI followed by "/foo/" and this
                // client's identifier.
                val observerUri = Uri.withAppendedPath(
                    Uri.withAppendedPath(uri, name),
                    MobileConfigBaseClient.getClientIdentifier(mobileConfigClient),
                )
                try {
                    mobileConfigClient.mContext.contentResolver
                        .registerContentObserver(observerUri, false, observer)
                } catch (e: SecurityException) {
                    mobileConfigClient.reportException(e, "addChangeListener")
                    MobileConfigDebugLog.log("addChangeListener", name, "Service not running", false)
                    Logger2.e(
                        "MobileConfigBaseClient",
                        "Could not find mobileconfigservice; is the service running?",
                        e,
                    )
                    return@forEach
                }
                // The server already knows this name if another observer was registered for it.
                val alreadyAddedInServer =
                    observers.containsKey(name) && observers[name]!!.size > 0
                if (!observers.containsKey(name)) {
                    observers.put(name, ObjectFactory.newArrayList())
                }
                val observerList = observers[name]
                Checks.checkNotNull(observerList)
                observerList!!.add(observer)
                // Only the first observer for a name goes to the provider. Later observers rely on
                // the earlier registration.
                if (alreadyAddedInServer) {
                    MobileConfigDebugLog.log("addChangeListener", name, "Already added in server", true)
                } else {
                    try {
                        val client: ContentProviderClient? = mobileConfigClient.mContext.contentResolver
                            .acquireUnstableContentProviderClient(uri)
                        if (client != null) {
                            try {
                                // In ContentProviderClient.query this passes the param name as the
                                // selection and the client identifier in the sort-order position,
                                // with an empty projection. The returned cursor is closed without
                                // being read.
                                val cursor: Closeable? = client.query(
                                    uri,
                                    arrayOf<String>(),
                                    name,
                                    arrayOf<String>(),
                                    MobileConfigBaseClient.getClientIdentifier(mobileConfigClient),
                                )
                                if (cursor != null) {
                                    try {
                                        // A failure while closing is ignored, so the name is still
                                        // logged as added.
                                        cursor.close()
                                    } catch (e: Exception) {
                                    }
                                }
                                MobileConfigDebugLog.log("addChangeListener", name, "", true)
                            } catch (e: Throwable) {
                                // When the query fails, the client is released before the error is
                                // rethrown. Any release error is attached as suppressed so it does
                                // not hide the original.
                                try {
                                    client.release()
                                } catch (releaseError: Throwable) {
                                    ThrowableUtils.addSuppressed(e, releaseError)
                                }
                                throw e
                            }
                            // On the normal path the client is released after the query.
                            client.release()
                        } else {
                            // No provider was found: the failure is reported and logged, and the
                            // loop goes on to the next name.
                            mobileConfigClient.reportError("addChangeListener: ContentProviderClient == null")
                            Logger2.w(
                                "MobileConfigBaseClient",
                                "Content provider for the mobileconfig service not found",
                            )
                            MobileConfigDebugLog.log("addChangeListener", name, "Service not found", false)
                        }
                    } catch (e: RemoteException) {
                        mobileConfigClient.reportException(e, "addChangeListener")
                        MobileConfigDebugLog.log("addChangeListener", name, "Service not running", false)
                        Logger2.e(
                            "MobileConfigBaseClient",
                            "Could not find mobileconfigservice; is the service running?",
                            e,
                        )
                    } catch (e: SecurityException) {
                        mobileConfigClient.reportException(e, "addChangeListener")
                        MobileConfigDebugLog.log("addChangeListener", name, "Service not running", false)
                        Logger2.e(
                            "MobileConfigBaseClient",
                            "Could not find mobileconfigservice; is the service running?",
                            e,
                        )
                    } catch (e: NullPointerException) {
                        mobileConfigClient.reportException(e, "addChangeListener")
                        MobileConfigDebugLog.log("addChangeListener", name, "NullPointerException", false)
                        Logger2.e(
                            "MobileConfigBaseClient",
                            "addChangeListener: Caught NullPointerException, probably from mobileconfigservice.",
                            e,
                        )
                    }
                }
            }
        }

        // This is reached only when no throwable escaped the loop. If one did, a later call runs
        // the pass again, and the check at the top of the loop skips names that already have this
        // listener.
        mChangeListenersAdded = true
        Trace.endSection()
    }
}
