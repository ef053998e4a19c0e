package core

/** The lock that the response dump is written under. */
object SyncLock {
  @JvmField val lock = Any()
}
