package app.core;

import javax.net.ssl.X509TrustManager;

/** The trust managers the app's clients are set up with. */
public abstract class BaseTrustManager implements X509TrustManager {}
