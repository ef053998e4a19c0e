package app.core;

/** Makes an output from an input; the caches call it on a miss. */
public interface Factory<I, O> {
  O create(I input);
}
