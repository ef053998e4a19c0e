/*
 * Gives each interface in ProfileMainDataQueryResponse a concrete class whose only work is to pass
 * a JSONObject to BaseGraphQlModel's constructor. The nesting of the classes matches the interface
 * tree name for name, and each class implements the interface at the same path, so code can hold
 * any part of the response by its interface type. The classes are nested rather than inner, so any
 * of them can be built from a JSONObject without an instance of its enclosing class. Nothing here
 * ties a child object to its parent's JSONObject.
 */
package com.lorletix.graphql.oculus.profile

import app.core.GraphQLModel as BaseGraphQlModel
import com.facebook.graphql.modelutil.GeneratedGraphQL
import com.facebook.proguard.annotations.DoNotStrip
import javax.annotation.concurrent.ThreadSafe
import org.json.JSONObject

@GeneratedGraphQL
@ThreadSafe
public class ProfileMainDataQueryResponseImpl @DoNotStrip public constructor(`object`: JSONObject) :
    BaseGraphQlModel(`object`), ProfileMainDataQueryResponse {
  @GeneratedGraphQL
  @ThreadSafe
  public class Node @DoNotStrip public constructor(`object`: JSONObject) : BaseGraphQlModel(`object`),
      ProfileMainDataQueryResponse.Node {
    /**
     * Every child of the user node below is built the same way. Which JSONObject each one receives
     * is up to the caller.
     */
    @GeneratedGraphQL
    @ThreadSafe
    public class InlineUser @DoNotStrip public constructor(`object`: JSONObject) :
        BaseGraphQlModel(`object`), ProfileMainDataQueryResponse.Node.InlineUser {
      @GeneratedGraphQL
      @ThreadSafe
      public class Followers @DoNotStrip public constructor(`object`: JSONObject) :
          BaseGraphQlModel(`object`), ProfileMainDataQueryResponse.Node.InlineUser.Followers
      @GeneratedGraphQL
      @ThreadSafe
      public class Follows @DoNotStrip public constructor(`object`: JSONObject) :
          BaseGraphQlModel(`object`), ProfileMainDataQueryResponse.Node.InlineUser.Follows
      @GeneratedGraphQL
      @ThreadSafe
      public class FullBodyAvatarImage @DoNotStrip public constructor(`object`: JSONObject) :
          BaseGraphQlModel(`object`), ProfileMainDataQueryResponse.Node.InlineUser.FullBodyAvatarImage
      /**
       * HomeInstance, ProfileContexts and ProfileUpsellBanners are the only children of InlineUser
       * that have children of their own. Moving one of them means moving its nested class too, or
       * the nested class's implemented interface path no longer matches.
       */
      @GeneratedGraphQL
      @ThreadSafe
      public class HomeInstance @DoNotStrip public constructor(`object`: JSONObject) :
          BaseGraphQlModel(`object`), ProfileMainDataQueryResponse.Node.InlineUser.HomeInstance {
        @GeneratedGraphQL
        @ThreadSafe
        public class SquareImageForDeeplinkTarget @DoNotStrip public constructor(`object`: JSONObject) :
            BaseGraphQlModel(`object`),
            ProfileMainDataQueryResponse.Node.InlineUser.HomeInstance.SquareImageForDeeplinkTarget
      }
      @GeneratedGraphQL
      @ThreadSafe
      public class ProfileContexts @DoNotStrip public constructor(`object`: JSONObject) :
          BaseGraphQlModel(`object`), ProfileMainDataQueryResponse.Node.InlineUser.ProfileContexts {
        @GeneratedGraphQL
        @ThreadSafe
        public class Content @DoNotStrip public constructor(`object`: JSONObject) :
            BaseGraphQlModel(`object`),
            ProfileMainDataQueryResponse.Node.InlineUser.ProfileContexts.Content
      }
      @GeneratedGraphQL
      @ThreadSafe
      public class ProfilePhoto @DoNotStrip public constructor(`object`: JSONObject) :
          BaseGraphQlModel(`object`), ProfileMainDataQueryResponse.Node.InlineUser.ProfilePhoto
      @GeneratedGraphQL
      @ThreadSafe
      public class ProfileUpsellBanners @DoNotStrip public constructor(`object`: JSONObject) :
          BaseGraphQlModel(`object`), ProfileMainDataQueryResponse.Node.InlineUser.ProfileUpsellBanners {
        /**
         * This is the deepest level of the response. Image and PrimaryCtaImage have the same shape
         * but implement unrelated interfaces, so one cannot stand in for the other where an
         * interface type is expected.
         */
        @GeneratedGraphQL
        @ThreadSafe
        public class InlineXOCOCProfileUpsellBannerMetadata @DoNotStrip public constructor(`object`: JSONObject) :
            BaseGraphQlModel(`object`),
            ProfileMainDataQueryResponse.Node.InlineUser.ProfileUpsellBanners.InlineXOCOCProfileUpsellBannerMetadata
        {
          @GeneratedGraphQL
          @ThreadSafe
          public class Image @DoNotStrip public constructor(`object`: JSONObject) :
              BaseGraphQlModel(`object`),
              ProfileMainDataQueryResponse.Node.InlineUser.ProfileUpsellBanners.InlineXOCOCProfileUpsellBannerMetadata.Image
          @GeneratedGraphQL
          @ThreadSafe
          public class PrimaryCtaImage @DoNotStrip public constructor(`object`: JSONObject) :
              BaseGraphQlModel(`object`),
              ProfileMainDataQueryResponse.Node.InlineUser.ProfileUpsellBanners.InlineXOCOCProfileUpsellBannerMetadata.PrimaryCtaImage
        }
      }
    }
  }
}
