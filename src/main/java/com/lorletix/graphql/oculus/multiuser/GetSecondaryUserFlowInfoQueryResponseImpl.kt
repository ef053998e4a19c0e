/*
 * Implements the GetSecondaryUserFlowInfoQuery response interfaces with a nesting of GraphQlModel
 * subclasses that mirrors them one to one, each wrapping the JSONObject passed to its @DoNotStrip
 * constructor. No class reads a field or builds its children, so each nested model must be
 * constructed by the caller from the matching JSON object.
 */
package com.lorletix.graphql.oculus.multiuser

import app.core.GraphQLModel as GraphQlModel
import com.facebook.graphql.modelutil.GeneratedGraphQL
import com.facebook.proguard.annotations.DoNotStrip
import javax.annotation.concurrent.ThreadSafe
import org.json.JSONObject

@GeneratedGraphQL
@ThreadSafe
class GetSecondaryUserFlowInfoQueryResponseImpl @DoNotStrip constructor(jsonObject: JSONObject) : GraphQlModel(jsonObject), GetSecondaryUserFlowInfoQueryResponse {
  @GeneratedGraphQL
  @ThreadSafe
  class Viewer @DoNotStrip constructor(jsonObject: JSONObject) : GraphQlModel(jsonObject), GetSecondaryUserFlowInfoQueryResponse.Viewer {
    /**
     * Nested inside Viewer, this class and its own nested XmfcViewerInfo are the deepest path in
     * the response; its name must match the InlineYPViewer interface it implements.
     */
    @GeneratedGraphQL
    @ThreadSafe
    class InlineYPViewer @DoNotStrip constructor(jsonObject: JSONObject) : GraphQlModel(jsonObject), GetSecondaryUserFlowInfoQueryResponse.Viewer.InlineYPViewer {
      @GeneratedGraphQL
      @ThreadSafe
      class XmfcViewerInfo @DoNotStrip constructor(jsonObject: JSONObject) : GraphQlModel(jsonObject), GetSecondaryUserFlowInfoQueryResponse.Viewer.InlineYPViewer.XmfcViewerInfo {
      }
    }

    /**
     * A sibling of InlineYPViewer under Viewer, built from a separate JSON object.
     */
    @GeneratedGraphQL
    @ThreadSafe
    class User @DoNotStrip constructor(jsonObject: JSONObject) : GraphQlModel(jsonObject), GetSecondaryUserFlowInfoQueryResponse.Viewer.User {
    }
  }
}
