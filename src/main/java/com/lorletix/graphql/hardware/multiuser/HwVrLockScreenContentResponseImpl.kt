/*
 * JSON-backed models mirroring that three-level interface tree: XhwVrLockscreenContent,
 * BackgroundImage and ImageSource each only pass their JSONObject to GraphQLModel.
 */
package com.lorletix.graphql.hardware.multiuser

import app.core.GraphQLModel
import com.facebook.graphql.modelutil.GeneratedGraphQL
import com.facebook.proguard.annotations.DoNotStrip
import javax.annotation.concurrent.ThreadSafe
import org.json.JSONObject

@GeneratedGraphQL
@ThreadSafe
class HwVrLockScreenContentResponseImpl @DoNotStrip constructor(rawModel: JSONObject) : GraphQLModel(rawModel), HwVrLockScreenContentResponse {
    /**
     * No accessor links one level to the next, so each model must be built from its own sub-object
     * rather than from its parent's JSON.
     */
    @GeneratedGraphQL
    @ThreadSafe
    class XhwVrLockscreenContent @DoNotStrip constructor(rawModel: JSONObject) : GraphQLModel(rawModel), HwVrLockScreenContentResponse.XhwVrLockscreenContent {
        
        @GeneratedGraphQL
        @ThreadSafe
        class BackgroundImage @DoNotStrip constructor(rawModel: JSONObject) : GraphQLModel(rawModel), HwVrLockScreenContentResponse.XhwVrLockscreenContent.BackgroundImage {
            
            @GeneratedGraphQL
            @ThreadSafe
            class ImageSource @DoNotStrip constructor(rawModel: JSONObject) : GraphQLModel(rawModel), HwVrLockScreenContentResponse.XhwVrLockscreenContent.BackgroundImage.ImageSource {
                
            }

        }

    }

}
