package com.lorletix.userserver.managerservice

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.core.CommonUtils
import app.core.FeatureFlags
import com.lorletix.userserver.managerservice.aidl.IOculusUserManagerStable

/**
 * The manager instance is fetched at construction, before onCreate. The stub overrides nothing.
 */
class OculusUserManagerServiceStable : Service() {

  private val oculusUserManager: OculusUserManagerImpl
  private val service: IOculusUserManagerStable

  init {
    oculusUserManager = CommonUtils.getInstance(FeatureFlags.OCULUS_USER_MANAGER_IMPL)
    service = object : IOculusUserManagerStable.Stub() {}
  }

  override fun onBind(intent: Intent): IBinder {
    // Every bind gets the same stub instance.
    return service as IBinder
  }

}
