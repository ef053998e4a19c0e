/*
 * Declares the GetSecondaryUserFlowInfoQuery response shape as member-less nested interfaces: the
 * root holds Viewer, and Viewer holds both InlineYPViewer, which in turn holds XmfcViewerInfo, and
 * User.
 */
package com.lorletix.graphql.oculus.multiuser

import com.facebook.graphql.modelutil.GeneratedGraphQL
import javax.annotation.concurrent.ThreadSafe

@GeneratedGraphQL
@ThreadSafe
interface GetSecondaryUserFlowInfoQueryResponse {
  @GeneratedGraphQL
  @ThreadSafe
  interface Viewer {
    @GeneratedGraphQL
    @ThreadSafe
    interface InlineYPViewer {
      @GeneratedGraphQL
      @ThreadSafe
      interface XmfcViewerInfo {
      }
    }

    @GeneratedGraphQL
    @ThreadSafe
    interface User {
    }
  }
}
