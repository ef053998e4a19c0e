/*
 * Fills a MemorySnapshot with the Java runtime's total, free and max heap figures. reset does
 * nothing, so the collector keeps no state between calls.
 */
package app.core;

import com.facebook.infer.annotation.Nullsafe;

@Nullsafe(Nullsafe.Mode.RUNTIME)
public final class MemoryStatsCollector implements MemorySource {
	public MemoryStatsCollector() {}

	@Override
	public final void collect(MemorySnapshot snapshot) {
		// Each figure is a separate Runtime call, so they can come from slightly different
		// moments.
		snapshot.totalMemory = Runtime.getRuntime().totalMemory();
		snapshot.freeMemory = Runtime.getRuntime().freeMemory();
		snapshot.maxMemory = Runtime.getRuntime().maxMemory();
	}

	@Override
	public final void reset() {}

	public MemoryStatsCollector(int unused) {}
}
