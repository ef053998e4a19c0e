/*
 * Declares the nested type tree for the ProfileMainDataQuery response. Node holds InlineUser,
 * which holds types for followers, follows, avatar, home instance, profile contexts, photo and
 * upsell banners; some of these have their own image or content children. None of the interfaces
 * declares a member, so they serve only as types that the matching nested classes in
 * ProfileMainDataQueryResponseImpl implement.
 */
package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL
import javax.annotation.concurrent.ThreadSafe

@GeneratedGraphQL
@ThreadSafe
public interface ProfileMainDataQueryResponse {
  @GeneratedGraphQL
  @ThreadSafe
  public interface Node {
    @GeneratedGraphQL
    @ThreadSafe
    public interface InlineUser {
      @GeneratedGraphQL
      @ThreadSafe
      public interface Followers

      @GeneratedGraphQL
      @ThreadSafe
      public interface Follows

      @GeneratedGraphQL
      @ThreadSafe
      public interface FullBodyAvatarImage

      @GeneratedGraphQL
      @ThreadSafe
      public interface HomeInstance {
        @GeneratedGraphQL
        @ThreadSafe
        public interface SquareImageForDeeplinkTarget
      }

      @GeneratedGraphQL
      @ThreadSafe
      public interface ProfileContexts {
        @GeneratedGraphQL
        @ThreadSafe
        public interface Content
      }

      @GeneratedGraphQL
      @ThreadSafe
      public interface ProfilePhoto

      @GeneratedGraphQL
      @ThreadSafe
      public interface ProfileUpsellBanners {
        /**
         * Only this branch goes three levels below InlineUser, ending in Image and
         * PrimaryCtaImage.
         */
        @GeneratedGraphQL
        @ThreadSafe
        public interface InlineXOCOCProfileUpsellBannerMetadata {
          @GeneratedGraphQL
          @ThreadSafe
          public interface Image

          @GeneratedGraphQL
          @ThreadSafe
          public interface PrimaryCtaImage
        }
      }
    }
  }
}
