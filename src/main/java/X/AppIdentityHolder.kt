package X

import android.content.ContentProvider
import android.os.Binder
import app.core.CallerIdentity
import com.google.common.cache.Cache
import com.google.common.cache.CacheBuilder
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.TimeUnit

/** The calling apps of one provider, cached by uid for a minute, for its usage log. */
class AppIdentityHolder(provider: ContentProvider) {
  @JvmField
  val identityCache: Cache<IdentityRequest, CallerIdentity> =
      CacheBuilder.newBuilder().maximumSize(64).expireAfterWrite(1, TimeUnit.MINUTES).build()

  /** Resolves the app behind the current binder call. */
  @JvmField
  val identityResolver: () -> CallerIdentity? = {
    provider.context?.let {
      CallerIdentity.create(it, IdentityConfig.instance().trustedKeys, null)
    }
  }
}

/** Cache key: the calling uid when it is built. */
data class IdentityRequest(val uid: Int = Binder.getCallingUid())

class IdentityCallback(private val resolve: () -> CallerIdentity?) : Callable<CallerIdentity> {
  override fun call(): CallerIdentity =
      resolve() ?: throw SecurityException("No package for uid ${Binder.getCallingUid()}")
}

/**
 * SHA-256 hex hashes of the signing certificates of this app's family: apps signed with one of
 * them are [app.core.CallerKind.FAMILY]. Empty until the app adds its keys.
 */
class IdentityConfig private constructor() {
  @JvmField val trustedKeys: MutableSet<String> = CopyOnWriteArraySet()

  companion object {
    private val INSTANCE = IdentityConfig()

    @JvmStatic fun instance() = INSTANCE
  }
}
