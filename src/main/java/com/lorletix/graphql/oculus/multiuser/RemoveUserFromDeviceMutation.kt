/*
 * Declares the remove-user-from-device mutation, whose Builder extends an empty input-builder
 * interface.
 */
package com.lorletix.graphql.oculus.multiuser

import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
class RemoveUserFromDeviceMutation {

  companion object {}

  @GeneratedGraphQL interface Builder : BuilderForInput


  @GeneratedGraphQL interface BuilderForInput {}
}
