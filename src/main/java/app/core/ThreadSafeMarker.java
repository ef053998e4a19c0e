/*
 * An empty final class that carries only thread-safety and nullness annotations.
 */
package app.core;

import com.facebook.infer.annotation.Nullsafe;
import com.facebook.infer.annotation.ThreadSafe;

@ThreadSafe
@Nullsafe(Nullsafe.Mode.LOCAL)
public final class ThreadSafeMarker {
}
