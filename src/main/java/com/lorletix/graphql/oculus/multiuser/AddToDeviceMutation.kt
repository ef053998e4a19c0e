/*
 * Declares the AddToDeviceMutation type, whose empty Builder interface is implemented by
 * AddToDeviceMutationImpl.Builder.
 */
package com.lorletix.graphql.oculus.multiuser

import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
class AddToDeviceMutation {
  @GeneratedGraphQL
  interface Builder

  companion object
}
