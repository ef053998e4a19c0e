package app.core

/**
 * Supplies the set of broadcast actions.
 */
class IntentActionsSupplier : () -> Set<String> {

    override fun invoke(): Set<String> = IntentActions.BROADCAST_ACTIONS

}
