/*
 * Turns the callback-based credential request of OVRAuth into a suspend call that returns the
 * access token for one specific user. fetchDsatAsync builds an OVRAuthForUser whose base context
 * is created for the given UserHandle, starts requestCredentials, and suspends until the callback
 * fires. An error resumes the coroutine by throwing the AuthError; success resumes it with the
 * token string, or with null when no credentials object was delivered.
 */
package com.lorletix.userserver.managerservice.backend

import android.content.Context
import android.os.UserHandle
import app.core.AppContext
import app.core.FeatureFlags
import com.facebook.kinject.Ultralight
import com.facebook.ultralight.Inject
import com.lorletix.authapi.AuthCredentials
import com.lorletix.authapi.AuthError
import com.lorletix.authapi.AuthResultCallback
import com.lorletix.authapi.OVRAuth
import com.lorletix.authapi.inject.CallerInfoProviderImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Fetches the DSAT access token for a given user.
 */
class DsatFetcherForUser @Inject constructor() {
    private val context: Context = AppContext.get()
    private val callerInfoProvider: CallerInfoProviderImpl by
        Ultralight.lazyInstance(FeatureFlags.CALLER_INFO_PROVIDER)

    /**
     * Each call builds a fresh auth instance, so nothing is shared or cached between calls and
     * every invocation issues its own credential request.
     */
    suspend fun fetchDsatAsync(userHandle: UserHandle): String? {
        return suspendCoroutine { continuation: Continuation<String?> ->
            val ovrAuth = OVRAuthForUser(context, callerInfoProvider, userHandle)
            ovrAuth.requestCredentials(
                object : AuthResultCallback<AuthCredentials, AuthError> {
                    // suspendCoroutine throws IllegalStateException on a second resume, so the
                    // callback must report exactly one outcome.
                    override fun onError(error: AuthError) {
                        continuation.resumeWithException(error)
                    }

                    override fun onSuccess(authCredentials: AuthCredentials?) {
                        // A null credentials object yields a null token rather than an exception,
                        // so callers must handle a null result.
                        continuation.resume(authCredentials?.mAccessToken)
                    }
                })
        }
    }

    /**
     * Runs OVRAuth on a context of the target UserHandle, so the credential request is tied to that
     * user.
     */
    private class OVRAuthForUser(
        private val context: Context,
        callerInfoProvider: CallerInfoProviderImpl,
        val userHandle: UserHandle
    ) : OVRAuth(context.createContextAsUser(userHandle, 0), callerInfoProvider)
}
