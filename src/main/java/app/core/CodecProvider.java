package app.core;

import java.util.Iterator;
import java.util.ServiceLoader;

import javax.annotation.Nullable;

/** Finds an installed {@link BlockCodec}, if the build ships one. */
public final class CodecProvider {
	private CodecProvider() {}

	public static @Nullable BlockCodec get() {
		Iterator<BlockCodec> it = ServiceLoader.load(BlockCodec.class).iterator();
		return it.hasNext() ? it.next() : null;
	}
}
