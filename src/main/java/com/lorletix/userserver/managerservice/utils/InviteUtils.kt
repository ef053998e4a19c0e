/*
 * Declares a stateless singleton object with no members.
 */
package com.lorletix.userserver.managerservice.utils

object InviteUtils
