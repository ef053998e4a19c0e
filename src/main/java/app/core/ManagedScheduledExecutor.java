package app.core;

import java.util.concurrent.Executor;

/** The executor type OculusThreadExecutor runs its work on. */
public interface ManagedScheduledExecutor extends Executor {}
