/*
 * Supplies the current credentials by delegating each lookup to the credentials module's static
 * provider.
 */
package com.lorletix.auth.credentials;

import app.core.NullableLazy;

import javax.annotation.Nullable;

class CredentialsLazy extends NullableLazy<Credentials> {
    CredentialsLazy() {
        super(0);
    }

    @Nullable
    @Override
    public Credentials getOrNull() {
        return CredentialsModule.provideCredentials();
    }
}
