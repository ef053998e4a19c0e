/*
 * Adds a fixed set of headers to every request passing through an OkHttp interceptor chain. The
 * constructor keeps the given map, and intercept copies the incoming request into a builder, adds
 * one header per map entry and hands the rebuilt request to the next link.
 */
package com.lorletix.http.core.interceptor;

import app.core.CommonUtils;
import app.core.ObjectFactory;

import com.facebook.infer.annotation.Nullsafe;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

@Nullsafe(Nullsafe.Mode.LOCAL)
public class RequestHeadersInterceptor implements Interceptor {
    public final Map<String, String> requestHeaders;

    public RequestHeadersInterceptor(Map<String, String> headers) {
        this.requestHeaders = headers;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = new Request.Builder(request);
        Iterator<Map.Entry<String, String>> it = CommonUtils.iteratorOf(this.requestHeaders);
        while (it.hasNext()) {
            Map.Entry<String, String> entry = CommonUtils.nextEntry(it);
            // addHeader appends rather than replaces, so a header name already on the request ends
            // up carrying both values.
            requestBuilder.addHeader(CommonUtils.getEntryKey(entry), ObjectFactory.getEntryValue(entry));
        }
        return chain.proceed(requestBuilder.build());
    }
}
