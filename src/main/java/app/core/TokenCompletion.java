package app.core;

import javax.annotation.Nullable;

/** Receives the outcome of one token fetch. */
public interface TokenCompletion {
  void onToken(@Nullable String token);

  void onFailure(Throwable error);
}
