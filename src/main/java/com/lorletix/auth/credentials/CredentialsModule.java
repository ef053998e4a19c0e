/*
 * Declares injector bindings for credentials: three multibinding sets of change handlers, two
 * scoped to the application, and a nullable provider that the lazy wrapper calls. The provider
 * resolves the registered credentials manager through the service registry.
 */
package com.lorletix.auth.credentials;

import android.app.Application;

import app.core.CommonUtils;
import app.core.ObjectFactory;
import app.core.ServiceRegistry;
import app.core.UnreachableCodeException;

import com.facebook.infer.annotation.Nullsafe;
import com.facebook.inject.DeclareMultiBinding;
import com.facebook.inject.ForAppScope;
import com.facebook.inject.InjectorModule;
import com.facebook.inject.NullableProviderMethod;
import com.facebook.inject.ScopedOn;

import java.util.Set;

import javax.annotation.Nullable;

@InjectorModule
@Nullsafe(Nullsafe.Mode.LOCAL)
public abstract class CredentialsModule {

    /**
     * Any instantiation throws, so the module is used only through its annotations and static
     * method.
     */
    public CredentialsModule() {
        throw UnreachableCodeException.createAndThrow();
    }

    @ForAppScope
    @ScopedOn(Application.class)
    @DeclareMultiBinding
    public abstract Set<CredentialsChangedHandler> getCredentialsChangedHandlersForAppScope();

    @DeclareMultiBinding
    public abstract Set<CredentialsChangedHandler> getCredentialsChangedHandlers();

    @ScopedOn(Application.class)
    @DeclareMultiBinding
    public abstract Set<HiPriCredentialsChangedHandler> getHiPriCredentialsChangedHandlers();

    /** Looks up the registered CredentialsManager and returns its current credentials. */
    @Nullable
    @NullableProviderMethod
    public static Credentials provideCredentials() {
        Integer credentialsId = ServiceRegistry.find(CredentialsManager.class, null);
        // A missing registration is reported as an illegal state instead of returning null.
        if (credentialsId == null) {
            throw ObjectFactory.newIllegalState("Looks like you hit the fallback method.  Please see https://docs.example/wiki/fallback for what this means and how to fix it.");
        }
        // The registry id resolves to the manager instance, whose credentials may still be null.
        return ((CredentialsManager) CommonUtils.getValue(credentialsId)).getCredentials();
    }

}
