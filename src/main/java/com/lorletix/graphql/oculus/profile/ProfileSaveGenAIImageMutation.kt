/*
 * Declares the builder interfaces for ProfileSaveGenAIImageMutation; Builder extends the empty
 * BuilderForInput.
 */
package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
class ProfileSaveGenAIImageMutation {
    @GeneratedGraphQL
    interface Builder : BuilderForInput

    @GeneratedGraphQL
    interface BuilderForInput

    companion object {

    }
}
