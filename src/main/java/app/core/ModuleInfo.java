package app.core;

/**
 * Describes an optional binding: the id of the lazy provider behind it (-1 when unbound), and
 * whether that provider is kept per context.
 */
public final class ModuleInfo {
  public final int moduleId;
  public final boolean scoped;

  public ModuleInfo() {
    this(-1, false);
  }

  public ModuleInfo(int moduleId, boolean scoped) {
    this.moduleId = moduleId;
    this.scoped = scoped;
  }
}
