/*
 * Shares one global byte rate among Throttler objects and passes request bodies through a
 * delegating wrapper. sBytesPerSecond and the weak list are static, so every instance and caller
 * sees the same state, and both updateThrottlers and unregisterThrottler synchronize on the list
 * before touching it. A rebalance sets each live throttler's rate under its own lock and signals
 * its condition, and unregistering an entry triggers a rebalance. intercept replaces any body with
 * an anonymous RequestBody that forwards content type, length and bytes to the original.
 */
package com.lorletix.http.core.interceptor;

import app.core.ObjectFactory;

import com.facebook.infer.annotation.Nullsafe;
import com.lorletix.http.core.util.Throttler;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

@Nullsafe(Nullsafe.Mode.LOCAL)
public class ThrottleRequestInterceptor implements Interceptor {
    /**
     * Total rate before splitting; at 0 every throttler is given 0 on the next update.
     */
    public static long sBytesPerSecond = 0;
    /**
     * Weak references leave each Throttler collectable; all reads and writes go through the list's
     * own monitor.
     */
    public static final List<WeakReference<Throttler>> sThrottlerList = ObjectFactory.newArrayList();

    private void setUp() {
    }

    // Splits the total rate evenly across all registered throttlers and wakes them up.
    public static void updateThrottlers() {
        synchronized (sThrottlerList) {
            // Collected throttlers are dropped first, so they take no share.
            sThrottlerList.removeIf(reference -> reference.get() == null);
            if (!sThrottlerList.isEmpty()) {
                // Integer division drops the remainder, for example 1000 / 3 gives 333 each.
                long bytesPerSecond = sBytesPerSecond / sThrottlerList.size();
                for (WeakReference<Throttler> weakReference : sThrottlerList) {
                    if (weakReference.get() != null) {
                        final Throttler throttler = weakReference.get();
                        // Writing the rate and signalling under the throttler's lock lets threads
                        // waiting on its condition wake and read the new value.
                        throttler.lock.lock();
                        try {
                            throttler.bytesPerSecond = bytesPerSecond;
                            throttler.condition.signalAll();
                        } finally {
                            throttler.lock.unlock();
                        }
                    }
                }
            }
        }
    }

    public static void unregisterThrottler(Throttler throttler) {
        synchronized (sThrottlerList) {
            Iterator<WeakReference<Throttler>> it = sThrottlerList.iterator();
            while (it.hasNext()) {
                // Entries are matched by identity, and only the first matching entry is removed.
                if (it.next().get() == throttler) {
                    it.remove();
                    // This runs while the list monitor is still held; Java monitors are reentrant,
                    // so the nested synchronized block in updateThrottlers does not block.
                    updateThrottlers();
                    return;
                }
            }
        }
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        final RequestBody requestBody = request.body();
        // Requests without a body, such as a typical GET, go on unchanged.
        if (requestBody != null) {
            Request.Builder requestBuilder = new Request.Builder(request);
            // The replacement body writes the original payload.
            requestBuilder.method(request.method(), new RequestBody() {
                @Override
                public MediaType contentType() {
                    return requestBody.contentType();
                }

                @Override
                public long contentLength() throws IOException {
                    return requestBody.contentLength();
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    requestBody.writeTo(sink);
                }
            });
            request = requestBuilder.build();
        }
        return chain.proceed(request);
    }
}
