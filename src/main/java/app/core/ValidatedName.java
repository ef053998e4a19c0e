/*
 * Wraps a name string that must not contain a colon and gives it value semantics: equality, hash
 * code and string form all come from the wrapped string, so two instances with the same text are
 * interchangeable as map keys.
 */
package app.core;

import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.LOCAL)
public final class ValidatedName {
	public final String value;

	public ValidatedName(final String value) {
		// "a:b" is rejected with IllegalArgumentException; a null value throws
		// NullPointerException here before any check.
		if (value.contains(":")) {
			throw ObjectFactory.newIllegalArgument("Invalid name");
		}
		this.value = value;
	}

	@Override
	public final boolean equals(@Nullable final Object other) {
		if (this == other) {
			return true;
		}
		// Since the class is final, the getClass test matches an instanceof check.
		if (other == null || getClass() != other.getClass()) {
			return false;
		}

		ValidatedName that = (ValidatedName) other;
		if (!value.equals(that.value)) {
			return false;
		}

		return true;
	}

	@Override
	public final int hashCode() {
		return value.hashCode();
	}

	@Override
	public final String toString() {
		return value;
	}

	public static final ValidatedName EMPTY = new ValidatedName("");
}
