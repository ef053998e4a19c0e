/*
 * Declares member-less interfaces, with User nested inside UpdateDuplicateAliasStatus, so each
 * level of the mutation response has its own type.
 */
package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL
import javax.annotation.concurrent.ThreadSafe

/**
 * The response returned from the ProfileDuplicateAliasAckMutation query.
 */

@GeneratedGraphQL
@ThreadSafe
public interface ProfileDuplicateAliasAckMutationResponse {

  @GeneratedGraphQL
  @ThreadSafe
  public interface UpdateDuplicateAliasStatus {

    @GeneratedGraphQL @ThreadSafe public interface User
  }
}
