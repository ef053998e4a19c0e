/*
 * Declares the set-family-device mutation, whose Builder extends an empty input-builder interface.
 */
package com.lorletix.graphql.oculus.multiuser

import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
class SetFamilyDeviceMutation {

  companion object {}

  @GeneratedGraphQL interface Builder : BuilderForInput


  @GeneratedGraphQL interface BuilderForInput {}
}
