/*
 * Declares an empty class with an injectable constructor and no members.
 */
package com.lorletix.userserver.managerservice.user.profilepicture.accessors

import com.facebook.ultralight.Inject

class BitmapFactoryAccessor @Inject constructor()
