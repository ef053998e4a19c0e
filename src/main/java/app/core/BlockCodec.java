/*
 * Declares a codec that either decodes a binary block of records or parses one text record,
 * writing results into arrays the caller supplies, some of which may be null.
 */
package app.core;

import javax.annotation.Nullable;
import javax.annotation.concurrent.ThreadSafe;

@ThreadSafe
public interface BlockCodec {

	/**
	 * Returns a boolean outcome; only the first contentLen bytes of content are meant as input.
	 */
	boolean decodeBlock(
			byte[] content,
			int contentLen,
			int recordCount,
			int[] outGroupInfo,
			@Nullable String[] outNames,
			@Nullable long[] outNumericValues,
			@Nullable float[] outFloatValues);

	int parseRecord(
			String input,
			int[] outMetadata,
			@Nullable String[] outTextValues,
			@Nullable long[] outLongValues,
			@Nullable float[] outDoubleValues);
}
