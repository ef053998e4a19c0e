package X

/** Base of the content-provider delegates that a deferred-init provider hands its calls to. */
abstract class ProviderDelegateBase
