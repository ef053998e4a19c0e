/*
 * Holds one user's profile values as read-only properties, three image URLs being optional.
 */
package com.lorletix.userserver.managerservice.user.profile

class HorizonUserProfile constructor(
    val accountEmail: String,
    val realName: String,
    val profileName: String,
    val alias: String,
    val profilePhotoUrl: String?,
    val avatarImageUrl: String?,
    val avatarHeadshotImageUrl: String?)
