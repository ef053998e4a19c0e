/*
 * Wraps a long array in a final field; the reference is stored, so the caller and holder share one
 * array.
 */
package app.core;

import com.facebook.infer.annotation.Nullsafe;

@Nullsafe(Nullsafe.Mode.RUNTIME)
public final class LongArrayHolder {
	public final long[] values;

	public LongArrayHolder(long[] values) {
		this.values = values;
	}
}
