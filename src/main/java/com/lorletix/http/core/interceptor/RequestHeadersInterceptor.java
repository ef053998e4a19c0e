package com.lorletix.http.core.interceptor;

import X.CommonUtils;
import X.Chain;
import X.HeaderUtils;
import X.Interceptor;
import X.ObjectFactory;
import X.Request;
import X.RequestBuilder;
import X.Response;

import com.facebook.infer.annotation.Nullsafe;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

@Nullsafe(Nullsafe.Mode.LOCAL)
public class RequestHeadersInterceptor implements Interceptor {
    public final Map<String, String> requestHeaders;

    public RequestHeadersInterceptor(Map<String, String> headers) {
        // The map is kept by reference, so later changes made through the caller's map apply to
        // subsequent requests.
        this.requestHeaders = headers;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request;
        RequestBuilder requestBuilder = new RequestBuilder(request);
        // An empty map forwards the request with no headers added.
        Iterator it = CommonUtils.entrySetIterator(this.requestHeaders);
        while (it.hasNext()) {
            Map.Entry entry = CommonUtils.nextEntry(it);
            HeaderUtils.addHeader(CommonUtils.getEntryKey(entry), ObjectFactory.getEntryValue(entry), requestBuilder);
        }
        return chain.proceed(requestBuilder.build());
    }
}
