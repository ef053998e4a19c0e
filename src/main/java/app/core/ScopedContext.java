package app.core;

/** A context that is its own injection scope, so lookups stop unwrapping at it. */
public interface ScopedContext {}
