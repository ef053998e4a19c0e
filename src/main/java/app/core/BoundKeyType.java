package app.core;

/** Kind of key a statically bound set is keyed by. */
public enum BoundKeyType {
	NONE
}
