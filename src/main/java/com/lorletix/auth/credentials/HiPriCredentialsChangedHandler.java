package com.lorletix.auth.credentials;

/** Member of the high-priority credentials-changed multibinding. */
public interface HiPriCredentialsChangedHandler {}
