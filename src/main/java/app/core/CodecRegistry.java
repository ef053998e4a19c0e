package app.core;

import com.facebook.infer.annotation.Nullsafe;

@Nullsafe(Nullsafe.Mode.LOCAL)
public abstract class CodecRegistry {
	public static final int[] BUFFER_SIZES = new int[] {4096};
	public static BlockCodec codec;

	static {
		BlockCodec t = CodecProvider.get();
		// Falls back to DefaultCodec when the provider gives null, so codec is non-null after
		// initialization.
		codec = t == null ? DefaultCodec.create() : t;
	}
}
