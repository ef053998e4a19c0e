package app.core;

/** Gives one object on demand. */
public interface InstanceProvider<T> {
  T get();
}
