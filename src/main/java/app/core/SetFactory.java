package app.core;

import java.util.Set;

/** Gives the set bound to an id. */
public interface SetFactory {
  Set create(int id);
}
