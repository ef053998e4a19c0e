package core

/** Hears why a query failed. */
interface TokenCallback {
  fun onError(e: Throwable)
}
