/*
 * Marker types for the AcceptLoginNonce mutation; Builder extends BuilderForInput, and
 * AcceptLoginNonceMutationImpl.Builder implements it.
 */
package com.lorletix.graphql.hardware.multiuser

import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
class AcceptLoginNonceMutation {
    @GeneratedGraphQL
    interface BuilderForInput

    @GeneratedGraphQL
    interface Builder : BuilderForInput {
        
    }

    companion object
}
