package app.core;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.annotation.Nullable;

/**
 * A response body read from a buffered source.
 */
public abstract class ResponseBody implements Closeable {
    /**
     * Rejects a null source with a NullPointerException; contentLength is stored as given.
     */
    public static SourceResponseBody create(
            @Nullable MediaType contentType, long contentLength, BufferedSource source) {
        if (source == null) {
            throw ObjectFactory.newNullPointer("source == null");
        }
        return new SourceResponseBody(contentType, source, contentLength);
    }

    /**
     * Closes via AutoCloseable when possible, otherwise through a public no-arg close() found by
     * reflection. When thrown is null, a close failure propagates; otherwise it is added as
     * suppressed to thrown and thrown is rethrown.
     */
    public static void closeWithSuppressed(Object closeable, Throwable thrown) {
        try {
            try {
                if (closeable instanceof AutoCloseable) {
                    ((AutoCloseable) closeable).close();
                    return;
                }
                try {
                    Method close = closeable.getClass().getMethod("close");
                    close.invoke(closeable);
                } catch (NoSuchMethodException | SecurityException e) {
                    throw ObjectFactory.newRuntimeException(
                            CommonUtils.concat(" does not have a close() method.", ObjectFactory.newStringBuilder().append(closeable.getClass())),
                            e);
                } catch (IllegalAccessException | IllegalArgumentException | ExceptionInInitializerError e) {
                    StringBuilder builder = ObjectFactory.newStringBuilder();
                    CommonUtils.appendTo(closeable, "Fail to call close() on ", builder);
                    throw ObjectFactory.newRuntimeException(builder.toString(), e);
                } catch (InvocationTargetException e) {
                    // Unwraps so callers see the close() method's own failure, not the reflection
                    // wrapper.
                    throw e.getCause();
                }
            } catch (Throwable e) {
                if (thrown == null) {
                    throw e;
                }
                try {
                    Class[] parameterTypes = {Throwable.class};
                    // addSuppressed is looked up reflectively, and any failure to attach is
                    // ignored so thrown still propagates.
                    Method addSuppressed = Throwable.class.getDeclaredMethod("addSuppressed", parameterTypes);
                    addSuppressed.invoke(thrown, e);
                } catch (Exception e2) {
                    // No addSuppressed method? Eat it.
                }
                throw thrown;
            }
        } catch (Throwable undeclared) {
            // Rethrows checked throwables without declaring them; the return value is never
            // produced.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Charset precedence is BOM first, then the content-type charset, then UTF-8. The source is
     * closed on both success and failure.
     */
    public final String string() throws IOException {
        BufferedSource source = source();
        String result;
        try {
            MediaType contentType = contentType();
            Charset charset;
            if (contentType != null) {
                charset = StandardCharsets.UTF_8;
                try {
                    String charsetName = contentType.charset;
                    if (charsetName != null) {
                        charset = Charset.forName(charsetName);
                    }
                } catch (IllegalArgumentException e) {
                    // Unknown charset names fall back to UTF-8.
                }
            } else {
                charset = StandardCharsets.UTF_8;
            }
            // The index order of KeyBytes.UNICODE_BOMS must match these branches: 0 UTF-8, 1
            // UTF-16BE, 2 UTF-16LE, 3 UTF-32BE, 4 UTF-32LE.
            int bomIndex = source.select(KeyBytes.UNICODE_BOMS);
            if (bomIndex != -1) {
                if (bomIndex == 0) {
                    charset = StandardCharsets.UTF_8;
                } else if (bomIndex == 1) {
                    charset = StandardCharsets.UTF_16BE;
                } else if (bomIndex == 2) {
                    charset = StandardCharsets.UTF_16LE;
                } else if (bomIndex == 3) {
                    charset = KeyBytes.UTF_32BE;
                } else if (bomIndex == 4) {
                    charset = KeyBytes.UTF_32LE;
                } else {
                    throw ObjectFactory.newAssertionError();
                }
            }
            result = source.readString(charset);
        } catch (Throwable e) {
            // The read failure stays primary, so a failing close cannot replace it.
            try {
                throw e;
            } finally {
                if (source != null) {
                    closeWithSuppressed(source, e);
                }
            }
        }
        // There is no earlier error here, so a close failure propagates.
        closeWithSuppressed(source, null);
        return result;
    }

    /**
     * A StringTypeResponseBody parses its type string on each call and yields null when it is
     * absent or unparsable. Any subclass other than these two fails the cast.
     */
    @Nullable
    public final MediaType contentType() {
        if (this instanceof StringTypeResponseBody) {
            String contentTypeString = ((StringTypeResponseBody) this).contentTypeString;
            if (contentTypeString != null) {
                try {
                    return MediaType.get(contentTypeString);
                } catch (IllegalArgumentException e) {
                    return null;
                }
            }
            return null;
        }
        return ((SourceResponseBody) this).contentType;
    }

    public final BufferedSource source() {
        if (this instanceof StringTypeResponseBody) {
            return ((StringTypeResponseBody) this).source;
        }
        return ((SourceResponseBody) this).source;
    }

    @Override
    public final void close() {
        KeyBytes.closeQuietly(source());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
