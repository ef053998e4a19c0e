package app.core;

import javax.annotation.Nullable;

/** An optional binding whose context-scoped lazy provider is asked when read. */
public final class ContextScopedOptional<T> extends ProviderOptional<T> {
  private final NullableLazy<T> lazy;

  public ContextScopedOptional(NullableLazy<T> lazy, ContextScopeKey key) {
    super(null);
    this.lazy = lazy;
  }

  @Override
  @Nullable
  public T orNull() {
    return lazy.getOrNull();
  }
}
