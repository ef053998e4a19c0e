/*
 * Reconciles the local user store with the device users reported by the backend. syncUsers is
 * synchronized, so overlapping calls run one at a time, and it turns any failure into logs and
 * telemetry instead of throwing. Each pass first prunes users whose OS user is gone, then fetches
 * backend accounts with retry and backoff. Next it diffs account IDs against the store and applies
 * updates, removals and additions through UsersManager in that order. When the fetch yields null,
 * only the pruning takes effect.
 */
package com.lorletix.userserver.managerservice.user.usersync

import app.core.AppContext
import app.core.Logger2 as AppLog
import app.core.FeatureFlags as BindingIds
import app.core.ProviderImpl

import android.app.Application

import com.facebook.kinject.Ultralight
import com.facebook.ultralight.Inject
import com.google.common.collect.ImmutableMap
import com.lorletix.userserver.managerservice.backend.OculusUserBackend
import com.lorletix.userserver.managerservice.telemetry.MultiUserLogger
import com.lorletix.userserver.managerservice.telemetry.OumsTelemetry
import com.lorletix.userserver.managerservice.user.OSUsersManager
import com.lorletix.userserver.managerservice.user.UsersManager
import com.lorletix.userserver.managerservice.user.store.OculusBackendUser
import com.lorletix.userserver.managerservice.user.store.OculusUserStore

class UserSyncManager @Inject constructor() {
    private val context: Application = AppContext.get()
    private val osUsersManager by Ultralight.lazy<OSUsersManager>(BindingIds.OS_USERS_MANAGER)
    private val usersManager by Ultralight.lazy<UsersManager>(BindingIds.USERS_MANAGER)
    private val store: OculusUserStore by ProviderImpl.create()
    private val backend by Ultralight.lazy<OculusUserBackend>(BindingIds.OCULUS_USER_BACKEND)
    private val logger by Ultralight.lazy<MultiUserLogger>(BindingIds.MULTI_USER_LOGGER)

    /**
     * Fetch the latest users from the backend and update the user store to reflect those changes.
     */
    @Synchronized
    fun syncUsers() {
        AppLog.d(TAG, "syncUsers")
        try {
            syncUsersInternal()
            // A null error argument marks a successful run; the catch below logs the same event
            // name with the exception text.
            OumsTelemetry.logEvent(context, null, "syncUsers", null)
        } catch (e: Exception) {
            AppLog.errorf(TAG, e, "Error syncing users")
            OumsTelemetry.logEvent(context, e.toString(), "syncUsers", null)
            logger.logViewerEvent("error", "user_server", null, "sync_users_error",
                "Error syncing users. %s".format(e.message))
        }
    }

    @Throws(Exception::class)
    private fun syncUsersInternal() {
        AppLog.d(TAG, "syncUsersInternal")

        // Runs before the fetch, so zombies are pruned even when the backend cannot be reached.
        removeZombieUsers()
        fetchBackendAccounts()?.let { backendUsers ->
            val usersToUpdate = ArrayList<OculusBackendUser?>()
            val usersToAdd = ArrayList<OculusBackendUser?>()
            val accountIdsToRemove = ArrayList<String>()

            // Device-owner accounts are left out. They are never added or updated, and a stored
            // account with such an ID falls into the removal set.
            val backendAccountIds = backendUsers.values.filter { !it.deviceOwner }.map { it.id }.toHashSet()

            val internalAccountIds = HashSet<String>()
            // Stored users with a null account ID are skipped, so they appear in none of the three
            // sets.
            for (internal in store.getUsers())
                internal.mAccountId?.let { internalAccountIds.add(it) }

            // Example: backend {a, b} and store {b, c} give added {a}, removed {c} and common {b}.
            val addedUsers = difference(backendAccountIds, internalAccountIds)
            val removedUsers = difference(internalAccountIds, backendAccountIds)

            val commonUsers = backendAccountIds.intersect(internalAccountIds)

            for (userId in commonUsers)
                // A lookup that misses the map adds null, which the nullable list type allows.
                usersToUpdate.add(backendUsers[userId])
            for (userId in addedUsers)
                usersToAdd.add(backendUsers[userId])

            removedUsers.toCollection(accountIdsToRemove)

            // Runs updates first, then removals, then additions.
            usersManager.updateUsers(usersToUpdate)
            usersManager.removeUsers(accountIdsToRemove)
            usersManager.addUsers(false, usersToAdd)
        }
    }

    /**
     * Removes Oculus users whose Android user no longer exists on the device.
     */
    private fun removeZombieUsers() {
        AppLog.d(TAG, "removeZombieUsers")
        osUsersManager.removeZombieOsUsers()
        usersManager.removeZombieUsers()
    }

    /**
     * Call our backend for users on the device, retrying failed attempts with exponential backoff.
     * @return A map of user account IDs to their OculusBackendUser binding, or null on failure.
     */
    @Throws(Exception::class)
    private fun fetchBackendAccounts(): ImmutableMap<String, OculusBackendUser>? {
        // Five attempts with waits of 1000, 2000, 4000 and 8000 ms between them, up to 15 s in
        // all. There is no wait after the last attempt.
        val maxAttempts = 5
        val baseDelayMs = 1000L
        var lastException: Exception? = null

        try {
            for (attempt in 0 until maxAttempts) {
                try {
                    // Blocks this thread on the token future. A null or empty token fails the
                    // attempt without an exception, so lastException can remain null.
                    val deviceAccessToken = backend.deviceAuthTokenStore.fetchToken(null).get()

                    if (!deviceAccessToken.isNullOrEmpty()) {
                        // Exceptions from this fetch are caught below and retried like token
                        // failures.
                        return backend.fetchDeviceUsersAsync(deviceAccessToken)
                    }
                } catch (e: Exception) {
                    lastException = e
                    AppLog.w(OculusUserBackend.TAG, "Attempt ${attempt + 1}/$maxAttempts to fetch device access token failed: ${e.message}")
                }

                if (attempt < maxAttempts - 1) {
                    val waitTimeMs = baseDelayMs * (1L shl attempt)
                    try {
                        AppLog.d(OculusUserBackend.TAG, "Waiting ${waitTimeMs}ms before retry...")
                        Thread.sleep(waitTimeMs)
                    } catch (e: InterruptedException) {
                        // Restores the interrupt flag. The exception thrown next is caught by the
                        // outer catch, so interruption returns null.
                        Thread.currentThread().interrupt()
                        throw IllegalStateException("Interrupted while waiting to retry device access token fetch")
                    }
                }
            }

            throw IllegalStateException(
                "Error fetching device access token after $maxAttempts attempts",
                lastException
            )
        } catch (e: IllegalStateException) {
            AppLog.e(TAG, "Error fetching backend users", e)
            OumsTelemetry.logEvent(context, e.toString(), "fetchBackendAccounts", null)
            return null
        }
    }


    companion object {
        const val TAG = "UserSyncManager"
        /**
         * Returns a new set with the elements of set1 that are absent from set2.
         */
        private fun <T> difference(set1: Set<T>, set2: Iterable<T>): Set<T> = set1 - set2
    }
}
