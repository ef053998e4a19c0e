package com.lorletix.userserver.managerservice.user.store

import com.lorletix.userserver.api.user.OculusUser

/** A stored user: the account shown to clients and the backend account id it belongs to. */
class OculusUserInternal(@JvmField var mOculusUser: OculusUser?, @JvmField var mAccountId: String?)
