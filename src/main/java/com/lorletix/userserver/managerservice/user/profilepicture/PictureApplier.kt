/*
 * Downloads the picture whose URI is stored on a user's record and sets it as that user's system
 * picture. applyPicture reads the user from the store, fetches the URI with a blocking OkHttp
 * call, decodes the body with BitmapFactory and passes the bitmap, the UserManager service and the
 * user id to FrameworkWrapper.setUserPicture. Every path that returns normally ends in one info
 * log with the outcome. Network errors surface as IOException, which PictureApplyJobService
 * catches on its executor thread.
 */
package com.lorletix.userserver.managerservice.user.profilepicture

import android.annotation.TargetApi
import android.graphics.BitmapFactory
import android.os.Build
import android.os.UserManager
import androidx.annotation.VisibleForTesting
import app.core.AppContext
import app.core.FeatureFlags
import app.core.ProviderImpl
import app.core.Logger2
import app.core.Provider
import com.facebook.kinject.Ultralight
import com.facebook.ultralight.Inject
import com.lorletix.userserver.managerservice.user.profilepicture.accessors.UserManagerAccessor
import com.lorletix.userserver.managerservice.user.store.OculusUserStore
import com.lorletix.userserver.os.FrameworkWrapper
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

@TargetApi(Build.VERSION_CODES.Q)
class PictureApplier @Inject constructor() {
  /**
   * User store, looked up through Provider.getStore on each applyPicture call.
   */
  private val store: ProviderImpl<OculusUserStore> = ProviderImpl.create()
  /**
   * Lazy handle that is resolved only inside the decoded-bitmap branch, so it is never resolved
   * when there is no picture.
   */
  private val userManagerAccessor: ProviderImpl<UserManagerAccessor> =
      Ultralight.lazy(FeatureFlags.USER_MANAGER_ACCESSOR)

  @VisibleForTesting
  @Throws(
      IOException::class,
  )
  fun applyPicture(userId: Int) {
    val internalUser = Provider.getStore(store).getUser(userId)
    // pictureUri is null when either the user or its OculusUser is missing, and the download is
    // then skipped.
    val pictureUri = internalUser?.mOculusUser?.getPictureUri()
    // The warning only logs, and execution continues. With pictureUri null, the run ends by
    // logging the null-bitmap message.
    if (internalUser?.mOculusUser == null) {
      Logger2.w(TAG, "User no longer exists: %d, bailing out...", userId)
    }
    Logger2.d(
        TAG,
        "Applying picture, user: %d, pictureUri: %s",
        userId,
        pictureUri,
    )
    // Default outcome, replaced only after the picture is set. A null or empty URI and an
    // undecodable body all log this text.
    var message = "Picture bitmap is null, not applying..."
    if (pictureUri != null && pictureUri.isNotEmpty()) {
      val client = com.facebook.inject.Ultralight.get(FeatureFlags.HTTP_CLIENT) as OkHttpClient
      val request = Request.Builder().url(pictureUri).build()
      val call = client.newCall(request)
      // execute blocks this thread until the response arrives. Connection failures throw
      // IOException out of applyPicture, which the job service turns into a reschedule.
      val response = call.execute()
      response.body.let {
        // use closes the body stream once decoding returns or throws.
        val decoded = it.source().inputStream().use { stream ->
          // The accessor is only resolved; decoding goes through BitmapFactory directly.
          com.facebook.inject.Ultralight.get<Any>(FeatureFlags.BITMAP_FACTORY)
          // decodeStream returns null for data it cannot decode, so decoded stays null and the
          // default message is kept.
          BitmapFactory.decodeStream(stream)
        }
        decoded?.let { bitmap ->
          userManagerAccessor.get()
          val um = AppContext.get().getSystemService(UserManager::class.java)!!
          FrameworkWrapper.setUserPicture(bitmap, um, userId)
          // The pixel memory is released right after the framework call returns, so this bitmap
          // must not be touched afterwards.
          bitmap.recycle()
          message = "Picture applied successfully"
        }
      }
    }
    Logger2.i(TAG, message)
  }

  companion object {
    const val TAG: String = "PictureApplier"
  }
}
