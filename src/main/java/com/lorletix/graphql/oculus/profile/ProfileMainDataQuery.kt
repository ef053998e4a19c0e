/*
 * Declares empty builder interfaces for ProfileMainDataQuery; Builder only extends
 * BuilderForUserId.
 */
package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
public class ProfileMainDataQuery {
  @GeneratedGraphQL
  public interface Builder : BuilderForUserId

  @GeneratedGraphQL
  public interface BuilderForUserId

  public companion object
}
