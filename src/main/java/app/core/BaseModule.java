package app.core;

/** An injector module object, bound by id like any other binding. */
public class BaseModule {
  public BaseModule(int unused) {}
}
