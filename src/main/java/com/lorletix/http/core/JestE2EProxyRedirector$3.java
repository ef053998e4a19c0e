package com.lorletix.http.core;

import app.EventListener;
import app.EventListenerFactory;

public class JestE2EProxyRedirector$3 implements EventListenerFactory {
    @Override
    public final EventListener create() {
        return new EventListener() {
        };
    }
}
