package app.core;

import javax.annotation.Nullable;

/** Completes its {@link #future} once, with the token or the failure the fetch reports. */
public class DsatResultHolder implements TokenCompletion {
  public final DsatFuture future = new DsatFuture();

  public static DsatResultHolder create() {
    return new DsatResultHolder();
  }

  public void setResult(@Nullable String token) {
    future.mResult = token;
    future.mDone.countDown();
  }

  @Override
  public void onToken(@Nullable String token) {
    setResult(token);
  }

  @Override
  public void onFailure(Throwable error) {
    future.mError = error;
    future.mDone.countDown();
  }
}
