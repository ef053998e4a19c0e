/*
 * Holds an Android Context in a public mutable field; neither constructor sets it, so it starts
 * null.
 */
package app.core;

import android.content.Context;

import com.facebook.infer.annotation.Nullsafe;

@Nullsafe(Nullsafe.Mode.LOCAL)
public final class ContextHolder {
	public Context context;

	public ContextHolder() {}

	public ContextHolder(int unused) {}
}
