package app.core;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import javax.annotation.Nullable;

/** The outcome of one DSAT fetch, awaited with a time limit. */
public class DsatFuture {
  final CountDownLatch mDone = new CountDownLatch(1);
  @Nullable volatile Object mResult;
  @Nullable volatile Throwable mError;

  /** False when the time ran out first. */
  public boolean await(long timeout, TimeUnit unit) throws InterruptedException {
    return mDone.await(timeout, unit);
  }

  public boolean isFailed() {
    return mError != null;
  }

  @Nullable
  public Throwable getError() {
    return mError;
  }

  @Nullable
  public Object getResult() {
    return mResult;
  }
}
