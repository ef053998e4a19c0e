package app.core;

public abstract class HashSeeds {
	/**
	 * Set once during class initialization and read through FeatureGates.
	 */
	public static final int HASH_SEED_A;
	public static final int HASH_SEED_B;

	// Assigned in a static block so the values are not compile-time constants
	static {
		HASH_SEED_A = 768303907;
		HASH_SEED_B = 1009724304;
	}
}
