/*
 * Keeps a shared, initially empty atomic reference to a UUID provider, and makes random UUIDs with
 * StrictMode disk reads allowed for the duration of the call.
 */
package app.core;

import android.os.StrictMode;

import com.facebook.common.identifiers.SafeUUIDGenerator;
import com.facebook.infer.annotation.Nullsafe;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

@Nullsafe(Nullsafe.Mode.RUNTIME)
public abstract class UuidGenerator {
	public static final AtomicReference<SafeUUIDGenerator.UuidProvider> uuidProviderRef =
			new AtomicReference<SafeUUIDGenerator.UuidProvider>();

	public static UUID randomUuidWithoutStrictMode() {
		StrictMode.ThreadPolicy original = StrictMode.allowThreadDiskReads();
		try {
			return UUID.randomUUID();
		} finally {
			// Restoring the saved policy in finally returns the thread to its earlier StrictMode
			// policy even when UUID generation throws.
			StrictMode.setThreadPolicy(original);
		}
	}
}
