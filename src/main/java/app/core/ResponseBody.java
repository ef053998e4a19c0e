/*
 * Base class for response bodies with two concrete shapes. StringTypeResponseBody keeps its
 * content type as a string, and SourceResponseBody keeps a parsed MediaType. contentType and
 * source choose by runtime type and cast, so any other subclass fails there with a
 * ClassCastException. closeWithSuppressed closes an arbitrary object during error handling and
 * rethrows failures without checked-exception declarations.
 */
package app.core;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.annotation.Nullable;

import okhttp3.MediaType;
import okio.BufferedSource;

/**
 * A response body read from a buffered source. It is an okhttp3 body, so string(), bytes() and
 * close() are okhttp3's: string() picks the charset from a BOM, then the content type, then UTF-8.
 */
public abstract class ResponseBody extends okhttp3.ResponseBody implements Closeable {
    /**
     * Closes closeable through AutoCloseable or, failing that, through a public no-arg close()
     * found by reflection. If closing succeeds the method returns normally, even when thrown is
     * non-null. If closing fails and thrown is null, that failure propagates. Otherwise the
     * failure is attached to thrown as suppressed, and thrown is rethrown instead.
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
                    // Unwraps the reflective wrapper so callers see the exception that close()
                    // itself threw.
                    throw e.getCause();
                }
            } catch (Throwable e) {
                if (thrown == null) {
                    throw e;
                }
                try {
                    Class[] parameterTypes = {Throwable.class};
                    // addSuppressed is found by reflection at runtime. If the lookup or call
                    // fails, thrown is still rethrown, just without the suppressed failure.
                    Method addSuppressed = Throwable.class.getDeclaredMethod("addSuppressed", parameterTypes);
                    addSuppressed.invoke(thrown, e);
                } catch (Exception ignored) {
                    // No addSuppressed method? Eat it.
                }
                throw thrown;
            }
        } catch (Throwable undeclared) {
            // Every throwable, checked or not, leaves through sneakyThrow, so the method needs no
            // throws clause.
            throw sneakyThrow(undeclared);
        }
    }

    @Nullable
    public final MediaType contentType() {
        if (this instanceof StringTypeResponseBody) {
            String contentTypeString = ((StringTypeResponseBody) this).contentTypeString;
            if (contentTypeString != null) {
                try {
                    // A content type string that cannot be parsed yields null rather than an
                    // exception.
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

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is rethrown unchanged. The declared
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
