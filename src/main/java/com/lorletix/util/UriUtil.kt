package com.lorletix.util

/**
 * Utility functions for working with Uri.
 */
object UriUtil {
}
