package com.lorletix.userserver.managerservice.user.store

/** An account as the backend lists it for this device. */
class OculusBackendUser(
    val id: String,
    val deviceOwner: Boolean,
    val name: String?,
    val pictureUri: String?,
)
