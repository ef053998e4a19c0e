package app.core;

/** Marks that the build time has been read at startup (case 36). */
public final class BuildTimeLogger {}
