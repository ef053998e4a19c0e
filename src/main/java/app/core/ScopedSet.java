/*
 * Holds only member ids and builds a fresh LinkedHashSet from Ultralight lookups on every read, so
 * iterator and size each resolve all members again.
 */
package app.core;

import com.facebook.inject.Ultralight;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/** A multibinding set: the objects bound to its member ids, resolved when read. */
public final class ScopedSet extends AbstractSet<Object> {
  private final int[] memberIds;
  public SetFactory factory;
  public boolean resetPending;

  public ScopedSet(Injector injector, int[] memberIds) {
    this.memberIds = memberIds;
  }

  /**
   * Equal objects collapse into one, so size can be less than the id count; an empty id array
   * gives an empty set.
   */
  private Set<Object> members() {
    Set<Object> members = new LinkedHashSet<>();
    for (int id : memberIds) {
      members.add(Ultralight.get(id));
    }
    return members;
  }

  @Override
  public Iterator<Object> iterator() {
    return members().iterator();
  }

  @Override
  public int size() {
    return members().size();
  }
}
