/*
 * Declares an empty injectable class, which PictureApplier resolves lazily through Ultralight.
 */
package com.lorletix.userserver.managerservice.user.profilepicture.accessors

import com.facebook.ultralight.Inject

class UserManagerAccessor @Inject constructor()
