package com.lorletix.userserver.managerservice.user.store

import android.content.Context
import app.core.AppContext
import com.facebook.ultralight.Inject
import com.lorletix.userserver.api.user.OculusUser
import org.json.JSONArray
import org.json.JSONObject

/**
 * The device's users and the pending invite, kept as JSON in device-protected preferences so that
 * they outlive the process and can be read before the first unlock.
 */
class OculusUserStore @Inject constructor() {
  private val prefs =
      AppContext.get()
          .createDeviceProtectedStorageContext()
          .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

  /** The pending invite: who was invited and when (ms since the epoch). */
  class InvitedUser(@JvmField val mAccountEmail: String, @JvmField val mInviteCreateTime: Long)

  fun getUsers(): List<OculusUserInternal> =
      synchronized(LOCK) {
        val users = JSONArray(prefs.getString(KEY_USERS, "[]"))
        (0 until users.length()).map { fromJson(users.getJSONObject(it)) }
      }

  /** The user whose Android user id is [userId], or null. */
  fun getUser(userId: Int?): OculusUserInternal? =
      getUsers().firstOrNull { it.mOculusUser?.mUserId == userId }

  /** Adds the user, or replaces the stored one with the same Android user id. */
  fun putUser(user: OculusUserInternal) =
      synchronized(LOCK) {
        write(getUsers().filter { it.mOculusUser?.mUserId != user.mOculusUser?.mUserId } + user)
      }

  fun removeUser(userId: Int) =
      synchronized(LOCK) { write(getUsers().filter { it.mOculusUser?.mUserId != userId }) }

  /** Records an invite sent now to [email], replacing any earlier one; [flowId] is not kept. */
  @Suppress("UNUSED_PARAMETER")
  fun setInvitedUser(email: String, flowId: Int) {
    prefs
        .edit()
        .putString(KEY_INVITE_EMAIL, email)
        .putLong(KEY_INVITE_TIME, System.currentTimeMillis())
        .apply()
  }

  fun hasValidInvite(): Boolean = !prefs.getString(KEY_INVITE_EMAIL, null).isNullOrEmpty()

  fun getInvitedUser(): InvitedUser? =
      prefs.getString(KEY_INVITE_EMAIL, null)?.let {
        InvitedUser(it, prefs.getLong(KEY_INVITE_TIME, 0))
      }

  private fun write(users: List<OculusUserInternal>) {
    val array = JSONArray()
    for (user in users) array.put(toJson(user))
    prefs.edit().putString(KEY_USERS, array.toString()).apply()
  }

  private fun toJson(user: OculusUserInternal): JSONObject {
    val u = user.mOculusUser ?: OculusUser()
    return JSONObject()
        .put("accountId", user.mAccountId)
        .put("userId", u.mUserId)
        .put("name", u.mUserName)
        .put("pictureUri", u.mPictureUri)
        .put("creationTime", u.mCreationTime)
        .put("guest", u.mIsGuestUser)
        .put("deviceOwner", u.mIsDeviceOwnerUser)
  }

  private fun fromJson(json: JSONObject): OculusUserInternal {
    val u = OculusUser()
    u.mUserId = json.getInt("userId")
    u.mUserName = json.optString("name", null)
    u.mPictureUri = json.optString("pictureUri", null)
    u.mCreationTime = json.optLong("creationTime")
    u.mIsGuestUser = json.optBoolean("guest")
    u.mIsDeviceOwnerUser = json.optBoolean("deviceOwner")
    return OculusUserInternal(u, json.optString("accountId", null))
  }

  companion object {
    private const val PREFS_NAME = "oculus_user_store"
    private const val KEY_USERS = "users"
    private const val KEY_INVITE_EMAIL = "invite_email"
    private const val KEY_INVITE_TIME = "invite_time"
    private val LOCK = Any()
  }
}
