package app.core;

/** Base of the objects that carry the injector they resolve through. */
public abstract class HasInjector {
  public Injector injector;
}
