package com.lorletix.auth.credentials;

/** Member of the credentials-changed multibinding. */
public interface CredentialsChangedHandler {}
