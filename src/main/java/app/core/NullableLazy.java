package app.core;

import javax.annotation.Nullable;

/** A provider that looks its object up only when asked, and may find none. */
public abstract class NullableLazy<T> {
  public NullableLazy(int unused) {}

  @Nullable
  public abstract T getOrNull();
}
