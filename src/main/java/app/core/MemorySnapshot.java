package app.core;

/** Heap figures in bytes, as collected by a {@link MemorySource}. */
public final class MemorySnapshot {
	public long totalMemory;
	public long freeMemory;
	public long maxMemory;
}
