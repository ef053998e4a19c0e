package com.lorletix.http.core;

import okhttp3.Call;
import okhttp3.EventListener;

public class JestE2EProxyRedirector$3 implements EventListener.Factory {
    @Override
    public final EventListener create(Call call) {
        return new EventListener() {
        };
    }
}
