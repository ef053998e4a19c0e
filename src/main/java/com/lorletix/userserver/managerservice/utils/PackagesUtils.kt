/*
 * Declares an injectable class that has no dependencies and no members.
 */
package com.lorletix.userserver.managerservice.utils

import com.facebook.ultralight.Inject

class PackagesUtils @Inject constructor()
