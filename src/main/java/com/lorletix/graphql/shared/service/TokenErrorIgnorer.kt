/*
 * A singleton TokenCallback whose onError silently discards every error.
 */
package com.lorletix.graphql.shared.service

import core.TokenCallback

object TokenErrorIgnorer : TokenCallback {
    override fun onError(e: Throwable) {
    }
}
