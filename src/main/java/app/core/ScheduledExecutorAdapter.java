/*
 * Forwards each execute call to the wrapped scheduled pool, adding no queueing or state.
 */
package app.core;

import com.facebook.infer.annotation.Nullsafe;

import java.util.concurrent.ScheduledExecutorService;

/** Runs a plain scheduled pool as a {@link ManagedScheduledExecutor}. */
@Nullsafe(Nullsafe.Mode.LOCAL)
public final class ScheduledExecutorAdapter implements ManagedScheduledExecutor {
  /**
   * Being public, it gives callers the pool's scheduling methods, which Executor lacks.
   */
  public final ScheduledExecutorService mDelegate;

  public ScheduledExecutorAdapter(ScheduledExecutorService delegate) {
    mDelegate = delegate;
  }

  @Override
  public void execute(Runnable command) {
    mDelegate.execute(command);
  }
}
