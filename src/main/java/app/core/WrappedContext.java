package app.core;

import android.content.Context;
import android.content.ContextWrapper;

/** A context wrapper that shares the cache of the context it wraps. */
public abstract class WrappedContext extends ContextWrapper {
  public final Context wrapped;

  public WrappedContext(Context wrapped) {
    super(wrapped);
    this.wrapped = wrapped;
  }
}
