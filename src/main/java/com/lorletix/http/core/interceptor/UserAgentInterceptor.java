/*
 * Adds a User-Agent header to each request, using a string fetched once at construction from
 * Ultralight.A01 with the FeatureFlags.USER_AGENT key.
 */
package com.lorletix.http.core.interceptor;

import app.core.FeatureFlags;

import com.facebook.infer.annotation.Nullsafe;
import com.facebook.inject.Ultralight;
import com.facebook.ultralight.Inject;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

@Nullsafe(Nullsafe.Mode.LOCAL)
public class UserAgentInterceptor implements Interceptor {
    public final String mUserAgentString = Ultralight.A01(FeatureFlags.USER_AGENT);

    @Inject
    public UserAgentInterceptor() {
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = new Request.Builder(request);
        // addHeader appends rather than replaces, so a request that already has a User-Agent
        // leaves with two.
        requestBuilder.addHeader("User-Agent", this.mUserAgentString);
        return chain.proceed(requestBuilder.build());
    }
}
