/*
 * Runtime exception with a fixed message for code paths meant never to run.
 */
package app.core;

public final class UnreachableCodeException extends RuntimeException {
	public UnreachableCodeException() {
		super("Redex: Unreachable code. This should never get triggered.");
	}

	/**
	 * Never returns normally; the return type lets a call stand where an expression is needed.
	 */
	public static UnreachableCodeException createAndThrow() {
		throw new UnreachableCodeException();
	}
}
