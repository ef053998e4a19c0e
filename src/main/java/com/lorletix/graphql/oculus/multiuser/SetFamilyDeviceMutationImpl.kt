/*
 * Provides the concrete Builder for the set-family-device mutation, along with the name that
 * identifies the operation.
 */
package com.lorletix.graphql.oculus.multiuser

import app.core.GraphQlCallWrapper
import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
class SetFamilyDeviceMutationImpl {

  @GeneratedGraphQL
  class Builder : SetFamilyDeviceMutation.Builder {

    /**
     * Each Builder creates its own parameter container when it is constructed, so Builders never
     * share parameters.
     */
    @JvmField val params: GraphQlCallWrapper = GraphQlCallWrapper.create()

  }

  companion object {

    const val QUERY_NAME: String = "SetFamilyDeviceMutation"
  }
}
