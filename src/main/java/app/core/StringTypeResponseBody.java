package app.core;

import javax.annotation.Nullable;
import okio.BufferedSource;

/** A body whose media type is parsed from the Content-Type text only when asked for. */
public class StringTypeResponseBody extends ResponseBody {
  @Nullable public final String contentTypeString;
  public final BufferedSource source;
  private final long mContentLength;

  public StringTypeResponseBody(@Nullable String contentTypeString, long contentLength, BufferedSource source) {
    this.contentTypeString = contentTypeString;
    this.source = source;
    mContentLength = contentLength;
  }

  @Override
  public long contentLength() {
    return mContentLength;
  }
}
