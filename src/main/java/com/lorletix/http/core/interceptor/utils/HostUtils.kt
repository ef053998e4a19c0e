package com.lorletix.http.core.interceptor.utils

object HostUtils {
  @JvmStatic
  fun isInternalHost(host: String): Boolean {
    // The leading dot requires a subdomain, so a bare "lorletix.com" does not match; the comparison
    // is case-sensitive.
    return host.endsWith(".lorletix.com") ||
        host.endsWith(".meta.com") ||
        host.endsWith(".facebook.com") ||
        host.endsWith(".facebook-hardware.com") ||
        host.endsWith(".workplace.com") ||
        host.endsWith(".instagram.com")
  }
}
