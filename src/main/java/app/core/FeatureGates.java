/*
 * Static getters that return the two seeds held in HashSeeds, the installed APK's version code and
 * a disabled flag. The seed getters read the fields on every call rather than copying them.
 */
package app.core;

import com.facebook.annotations.DoNotInline;
import com.facebook.annotations.DoNotOptimize;
import com.facebook.infer.annotation.Nullsafe;

@Nullsafe(Nullsafe.Mode.RUNTIME)
public abstract class FeatureGates {
	@DoNotInline
	@DoNotOptimize
	public static final int getHashSeedA() {
		return HashSeeds.HASH_SEED_A;
	}

	@DoNotInline
	@DoNotOptimize
	public static final int getHashSeedB() {
		return HashSeeds.HASH_SEED_B;
	}

	/** The version code the installed APK declares, read from its ApplicationInfo. */
	public static final int getApkVersionCode() {
		return AppContext.get().getApplicationInfo().versionCode;
	}

	@DoNotInline
	@DoNotOptimize
	public static final boolean isDisabled() {
		return false;
	}
}
