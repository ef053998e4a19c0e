package core

import app.core.CallerIdentity

/** One app allowed by name and signing certificate (SHA-256 hex of the certificate). */
class TrustedApp(@JvmField val packageName: String, @JvmField val certHash: String) {
  fun matches(caller: CallerIdentity) =
      caller.packageName == packageName && certHash.lowercase() in caller.certHashes
}
