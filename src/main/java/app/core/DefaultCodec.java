package app.core;

import javax.annotation.Nullable;

/** The codec used when none is installed: it has no format to read, so it refuses every call. */
public final class DefaultCodec implements BlockCodec {
	public static BlockCodec create() {
		return new DefaultCodec();
	}

	@Override
	public boolean decodeBlock(byte[] content, int contentLen, int recordCount, int[] outGroupInfo,
			@Nullable String[] outNames, @Nullable long[] outNumericValues,
			@Nullable float[] outFloatValues) {
		throw new UnsupportedOperationException("No block codec installed");
	}

	@Override
	public int parseRecord(String input, int[] outMetadata, @Nullable String[] outTextValues,
			@Nullable long[] outLongValues, @Nullable float[] outDoubleValues) {
		throw new UnsupportedOperationException("No block codec installed");
	}
}
