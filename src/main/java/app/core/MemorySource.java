package app.core;

/** Fills a {@link MemorySnapshot} with the current memory figures. */
public interface MemorySource {
	void collect(MemorySnapshot snapshot);

	void reset();
}
