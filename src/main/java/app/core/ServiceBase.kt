package app.core

/**
 * Base class for all services.
 */
abstract class ServiceBase : ServiceLifecycle()
