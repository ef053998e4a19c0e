/*
 * Sends a lockscreen invitation to an email address or phone number and records it locally.
 * createInvite treats the input as an email when it matches Patterns.EMAIL_ADDRESS. Otherwise it
 * must normalize to a phone number that isPossibleNumber accepts. Input that is null, or fits
 * neither, is logged and rejected with IllegalStateException. Only after
 * backend.sendLockscreenInvitation returns does it log the viewer event, store the invited user,
 * notify listeners and send the sync intent, so a failed send leaves local state untouched. Both
 * try blocks log and wrap IllegalStateException and InterruptedException and let other throwables
 * propagate.
 */
package com.lorletix.userserver.managerservice.user.lockscreen

import android.util.Patterns
import com.facebook.kinject.Ultralight
import com.facebook.ultralight.Inject
import com.lorletix.userserver.managerservice.backend.OculusUserBackend
import com.lorletix.userserver.managerservice.notifier.Broadcaster
import com.lorletix.userserver.managerservice.notifier.UserUpdateNotifier
import com.lorletix.userserver.managerservice.telemetry.MultiUserLogger
import com.lorletix.userserver.managerservice.user.store.OculusUserStore
import com.lorletix.userserver.managerservice.utils.PhoneNumberValidator
import app.core.CommonUtils
import app.core.FeatureFlags
import app.core.Logger2
import app.core.ProviderImpl

class LockscreenApiManager @Inject constructor() {

  private val backend: OculusUserBackend by Ultralight.A00(FeatureFlags.OCULUS_USER_BACKEND)
  private val logger: MultiUserLogger by Ultralight.A00(FeatureFlags.MULTI_USER_LOGGER)
  private val broadcaster: Broadcaster by Ultralight.A00(FeatureFlags.BROADCASTER)
  private val userUpdateNotifier: UserUpdateNotifier by
      Ultralight.A00(FeatureFlags.USER_UPDATE_NOTIFIER)

  private val store: OculusUserStore by ProviderImpl.create()
  private val phoneNumberValidator: PhoneNumberValidator by
      Ultralight.A00(FeatureFlags.PHONE_NUMBER_VALIDATOR)

  fun createInvite(emailOrPhone: String?) {
    Logger2.d(TAG, "createInvite()")
    // Check if no valid medium possible, we abort creating this invitation
    if (emailOrPhone == null) {
      logger.logError("Error creating and sending invite: No valid medium possible", "wbsu")
      Logger2.logErrorFormat(TAG, "Error creating and sending invite: No valid medium possible")
      throw IllegalStateException(
          "An error occurred while creating and sending invite: No valid medium possible")
    }
    // At this point there should be a valid medium, check which value to set
    run {
      val phoneNumber: String?
      val email: String?

      // The username being email or phone number is used to distinguish between the different
      // types. This works due to these types not overlapping.
      if (!emailOrPhone.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(emailOrPhone).matches()) {
        email = emailOrPhone
        phoneNumber = null
      } else {
        // The normalized number is kept only if isPossibleNumber accepts it; otherwise phoneNumber
        // is null and the invite is refused below. From here on, exactly one of email and
        // phoneNumber is non-null.
        phoneNumber = PhoneNumberValidator.normalizePhoneNumber(emailOrPhone, null)
            .takeIf { phoneNumberValidator.phoneNumberUtil.isPossibleNumber(it, null) }
        email = null
        if (phoneNumber == null) {
          logger.logError("Error creating and sending invite: No valid medium possible", "wbsu")
          Logger2.logErrorFormat(TAG, "Error creating and sending invite: No valid medium possible")
          throw IllegalStateException(
              "An error occurred while creating and sending invite: No valid medium possible")
        }
      }

      try {
        backend.sendLockscreenInvitation(
            logger.userServerFlowId, email, phoneNumber)
      } catch (t: Throwable) {
        when (t) {
          is IllegalStateException,
          is InterruptedException -> {
            logger.logError("Error creating and sending invite: ${t.message}", "lockscreen")
            throw CommonUtils.logAndWrapException(
                TAG,
                "Error creating and sending invite",
                "An error occurred while creating and sending invite",
                t)
          }
          else -> throw t
        }
      }
      // The medium follows from which branch ran: a null email means the phone branch set the
      // number, giving "sms", and an email match gives "email".
      val medium = if (email.isNullOrEmpty()) "sms" else "email"
      try {
        logger.logNewUserViewerEvent(
            "create", "invite", medium, "create_invite", null)
        val sessionId: Int = logger.userServerFlowId
        // Stores the raw input rather than the normalized phone number, together with the flow id
        // read again here.
        store.setInvitedUser(emailOrPhone, sessionId)
        // The notification and the sync intent run only after setInvitedUser returns; if it
        // throws, neither is sent.
        userUpdateNotifier.notifyUserUpdate()
        broadcaster.sendSyncUsersIntent()
      } catch (t: Throwable) {
        when (t) {
          is IllegalStateException,
          is InterruptedException -> {
            logger.logError("Error creating and sending invite: ${t.message}", "lockscreen")
            throw CommonUtils.logAndWrapException(
                TAG,
                "Error creating and sending invite",
                "An error occurred while creating and sending invite",
                t)
          }
          else -> throw t
        }
      }
    }
  }
  companion object {
    const val TAG = "LockscreenApiManager"
  }
}
