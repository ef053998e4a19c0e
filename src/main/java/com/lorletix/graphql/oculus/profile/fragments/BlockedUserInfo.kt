/*
 * Declares the memberless BlockedUserInfo interface for generated model classes to implement.
 */
package com.lorletix.graphql.oculus.profile.fragments

import com.facebook.graphql.modelutil.GeneratedGraphQL

import javax.annotation.concurrent.ThreadSafe

@GeneratedGraphQL
@ThreadSafe
interface BlockedUserInfo
