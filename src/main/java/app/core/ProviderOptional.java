package app.core;

import javax.annotation.Nullable;

/** An optional binding read through its provider; no provider means unbound. */
public class ProviderOptional<T> {
  @Nullable private final InstanceProvider<T> provider;

  public ProviderOptional(@Nullable InstanceProvider<T> provider) {
    this.provider = provider;
  }

  @Nullable
  public T orNull() {
    return provider == null ? null : provider.get();
  }
}
