/*
 * Provides the concrete Builder for the remove-from-device mutation, along with the name that
 * identifies the operation.
 */
package com.lorletix.graphql.oculus.multiuser

import app.core.GraphQlCallWrapper
import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
class RemoveFromDeviceMutationImpl {

  @GeneratedGraphQL
  class Builder : RemoveFromDeviceMutation.Builder {

    /**
     * Each Builder creates its own parameter container when it is constructed, so Builders never
     * share parameters.
     */
    @JvmField val params: GraphQlCallWrapper = GraphQlCallWrapper.create()

  }

  companion object {

    const val QUERY_NAME: String = "RemoveFromDeviceMutation"
  }
}
