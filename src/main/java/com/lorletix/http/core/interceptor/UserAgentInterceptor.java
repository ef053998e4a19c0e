package com.lorletix.http.core.interceptor;

import X.FeatureFlags;
import X.HeaderUtils;
import X.Chain;
import X.Interceptor;
import X.Request;
import X.RequestBuilder;
import X.Response;

import com.facebook.infer.annotation.Nullsafe;
import com.facebook.inject.Ultralight;
import com.facebook.ultralight.Inject;

import java.io.IOException;

@Nullsafe(Nullsafe.Mode.LOCAL)
public class UserAgentInterceptor implements Interceptor {
    /**
     * Read once when the interceptor is built, so a later change to the flag is not seen by an
     * existing instance.
     */
    public final String mUserAgentString = ((String) Ultralight.A01(FeatureFlags.USER_AGENT));

    @Inject
    public UserAgentInterceptor() {
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request;
        RequestBuilder requestBuilder = new RequestBuilder(request);
        // Every request proceeds with this User-Agent value.
        HeaderUtils.addHeader("User-Agent", this.mUserAgentString, requestBuilder);
        return chain.proceed(requestBuilder.build());
    }
}
