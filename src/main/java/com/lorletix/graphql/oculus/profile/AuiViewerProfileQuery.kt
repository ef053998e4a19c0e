/*
 * Declares the full viewer profile query, giving each of its five arguments its own empty builder
 * interface.
 */
package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
public class AuiViewerProfileQuery {
  @GeneratedGraphQL
  public interface BuilderForUseOldAvatarQuery

  @GeneratedGraphQL
  public interface BuilderForNuxEnabled

  @GeneratedGraphQL
  public interface BuilderForShouldDisableExposureLogging

  @GeneratedGraphQL
  public interface BuilderForFetchEmotesAndGenAiBackground

  @GeneratedGraphQL
  public interface BuilderForFetchWorldsData

  /**
   * Builder lists all five per-argument interfaces in an order that differs from their declaration
   * order. None of them adds members, so the order has no effect.
   */
  @GeneratedGraphQL
  public interface Builder : BuilderForFetchEmotesAndGenAiBackground, BuilderForFetchWorldsData,
      BuilderForNuxEnabled, BuilderForShouldDisableExposureLogging, BuilderForUseOldAvatarQuery

  public companion object
}
