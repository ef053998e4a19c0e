package com.lorletix.http.core;

import app.core.FeatureFlags;
import app.core.Provider;

import com.facebook.inject.Ultralight;

public class ApiModule$4 implements Provider {
    @Override
    public final Object get() {
        // Looked up again on every get() call; nothing is cached here.
        return Ultralight.A01(FeatureFlags.PROVIDER);
    }
}
