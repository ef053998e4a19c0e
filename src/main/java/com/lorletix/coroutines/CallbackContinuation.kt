/*
 * Declares no members of its own and only extends Continuation<T>.
 */
package com.lorletix.coroutines

import kotlin.coroutines.Continuation

interface CallbackContinuation<T> : Continuation<T>
