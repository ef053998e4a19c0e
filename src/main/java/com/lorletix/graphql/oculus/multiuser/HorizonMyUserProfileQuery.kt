/*
 * Declares the profile query's type and an empty Builder contract.
 */
package com.lorletix.graphql.oculus.multiuser

import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
class HorizonMyUserProfileQuery {

  companion object {}

  @GeneratedGraphQL interface Builder
}
