/*
 * Declares ProfileSetUserNameMutation's builder interfaces; Builder extends the empty
 * BuilderForData.
 */
package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
class ProfileSetUserNameMutation {
    @GeneratedGraphQL
    interface Builder : BuilderForData

    @GeneratedGraphQL
    interface BuilderForData

    companion object {

    }
}
