/*
 * Keeps a reporter callback in a volatile static field, so a write is seen by all threads.
 */
package app.core;

import com.facebook.acra.ErrorReporter$2;
import com.facebook.infer.annotation.Nullsafe;

@Nullsafe(Nullsafe.Mode.LOCAL)
public abstract class ErrorReporterHolder {
	public static volatile ErrorReporter$2 reporterCallback;
}
