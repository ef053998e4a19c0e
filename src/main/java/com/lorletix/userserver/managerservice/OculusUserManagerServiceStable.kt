/*
 * Bound Android service that exposes a stable binder interface and forwards each of its three
 * calls unchanged to the shared manager implementation.
 */
package com.lorletix.userserver.managerservice

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.core.CommonUtils
import app.core.FeatureFlags
import com.lorletix.userserver.managerservice.aidl.DeviceOwnershipCallback
import com.lorletix.userserver.managerservice.aidl.IOculusUserManagerStable
import com.lorletix.userserver.managerservice.aidl.UserSyncListener

/**
 * The manager instance is fetched at construction, before onCreate. Each stub call goes to it.
 */
class OculusUserManagerServiceStable : Service() {

  private val oculusUserManager: OculusUserManagerImpl
  private val service: IOculusUserManagerStable

  init {
    // Obtained through CommonUtils.getValue by its FeatureFlags key instead of being constructed
    // here.
    oculusUserManager = CommonUtils.getValue(FeatureFlags.OCULUS_USER_MANAGER_IMPL)
    service =
        object : IOculusUserManagerStable.Stub() {
          override fun registerDeviceOwnershipCallback(callback: DeviceOwnershipCallback) =
              oculusUserManager.registerDeviceOwnershipCallback(callback)

          override fun registerUserSyncListener(listener: UserSyncListener) =
              oculusUserManager.registerUserSyncListener(listener)

          override fun removeUnclaimedUser() = oculusUserManager.removeUnclaimedUser()
        }
  }

  /**
   * The intent is ignored: every bind returns the same stub, built once in init.
   */
  override fun onBind(intent: Intent): IBinder {
    return service.asBinder()
  }

}
