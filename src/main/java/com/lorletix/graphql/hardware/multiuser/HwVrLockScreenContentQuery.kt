/*
 * Marker types for the HwVrLockScreenContent query; Builder extends BuilderForTheme, and
 * HwVrLockScreenContentQueryImpl.Builder implements it.
 */
package com.lorletix.graphql.hardware.multiuser

import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
class HwVrLockScreenContentQuery {
    @GeneratedGraphQL
    interface BuilderForTheme

    @GeneratedGraphQL
    interface Builder : BuilderForTheme {
        
    }

    companion object
}
