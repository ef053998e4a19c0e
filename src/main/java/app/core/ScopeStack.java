/*
 * Holds entered injector scopes as a stack whose top is the last list element. pop removes the top
 * and throws IllegalStateException when the stack is empty.
 */
package app.core;

import com.facebook.infer.annotation.Nullsafe;

import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;

/**
 * A stack of entered scopes.
 */
@Nullsafe(Nullsafe.Mode.LOCAL)
@NotThreadSafe
public final class ScopeStack {

  public final void pop() {
    if (scopes.isEmpty()) {
      throw new IllegalStateException();
    }
    scopes.remove(scopes.size() - 1);
  }

  public final List<Injector> scopes = ObjectFactory.newArrayList();
}
