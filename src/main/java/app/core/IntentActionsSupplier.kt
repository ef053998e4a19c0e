package app.core

import kotlin.jvm.internal.Lambda

/**
 * Supplies the set of broadcast actions.
 */
class IntentActionsSupplier : Lambda<Set<String>>(0), () -> Set<String> {

    /**
     * Arity 0 given to Lambda matches this no-argument invoke.
     */
    override fun invoke(): Set<String> = IntentActions.BROADCAST_ACTIONS

}
