package app.core;

/** Extra facts about a crash, handed to an UncaughtExceptionHandler. */
public final class CrashInfo {}
