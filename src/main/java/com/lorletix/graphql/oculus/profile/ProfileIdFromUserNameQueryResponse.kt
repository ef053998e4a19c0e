package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL
import javax.annotation.concurrent.ThreadSafe

/**
 * The response returned from the ProfileIdFromUserNameQuery query.
 */

@GeneratedGraphQL @ThreadSafe public interface ProfileIdFromUserNameQueryResponse
