package app.core

/**
 * Abstraction for service lifecycle.
 */
abstract class ServiceLifecycle : ContextBase() {

    /**
     * Values equal the callback names; const copies inline into callers.
     */
    companion object {

        // region sub-endpoints
        const val SUB_ENDPOINT_ON_BIND = "onBind"
        const val SUB_ENDPOINT_ON_START_COMMAND = "onStartCommand"
        // endregion sub-endpoints
    }
}
