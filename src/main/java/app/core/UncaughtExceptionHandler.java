/*
 * Contract for handling a throwable that escaped a thread, given optional crash info and returning
 * an int.
 */
package app.core;

import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.LOCAL)
public interface UncaughtExceptionHandler {
	int handleUncaughtException(
			Thread thread, Throwable exception, @Nullable final CrashInfo crashInfo);
}
