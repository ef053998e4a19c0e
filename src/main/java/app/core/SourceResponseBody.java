package app.core;

import javax.annotation.Nullable;
import okhttp3.MediaType;
import okio.BufferedSource;

/** A body read from a source whose media type is already parsed. */
public class SourceResponseBody extends ResponseBody {
  @Nullable public final MediaType contentType;
  public final BufferedSource source;
  private final long mContentLength;

  /** A length of -1 means unknown. */
  public SourceResponseBody(@Nullable MediaType contentType, BufferedSource source, long contentLength) {
    this.contentType = contentType;
    this.source = source;
    mContentLength = contentLength;
  }

  @Override
  public long contentLength() {
    return mContentLength;
  }
}
