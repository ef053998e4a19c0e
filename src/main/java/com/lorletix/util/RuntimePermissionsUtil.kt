package com.lorletix.util

/**
 * Utils for request runtime permissions.
 */
object RuntimePermissionsUtil {
}
