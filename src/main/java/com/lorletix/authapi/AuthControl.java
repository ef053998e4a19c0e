/*
 * Base for account-control code. It publishes the permission names that guard account and
 * device-ownership operations, and defines the Extras and AccountData holders that describe an
 * account. It also carries a Handler and a Context for subclasses to set. The two methods here
 * hold no logic: each body only throws through UnreachableCodeException.createAndThrow().
 */
package com.lorletix.authapi;

import app.core.UnreachableCodeException;

import android.content.Context;
import android.os.Handler;

import javax.annotation.Nullable;

public abstract class AuthControl {

    /**
     * All of these permissions share the com.lorletix.horizon.fbpermission prefix. The _INTERNAL
     * constants have values ending in INTERNAL_ONLY, while their Java names drop the ONLY.
     */
    public static final String FBPERMISSION_DEVICE_OWNERSHIP_MANAGEMENT =
            "com.lorletix.horizon.fbpermission.DEVICE_OWNERSHIP_MANAGEMENT";

    public static final String FBPERMISSION_MANAGE_ACCOUNTS_META =
            "com.lorletix.horizon.fbpermission.MANAGE_ACCOUNTS_META";

    public static final String FBPERMISSION_MANAGE_ACCOUNTS_OCULUS =
            "com.lorletix.horizon.fbpermission.MANAGE_ACCOUNTS_OCULUS";

    public static final String FBPERMISSION_MANAGE_ACCOUNTS_WORK =
            "com.lorletix.horizon.fbpermission.MANAGE_ACCOUNTS_WORK";

    public static final String FBPERMISSION_MANAGE_ACCOUNTS_SSO =
            "com.lorletix.horizon.fbpermission.MANAGE_ACCOUNTS_SSO";

    public static final String FBPERMISSION_LINKED_ACCOUNTS_INFO =
            "com.lorletix.horizon.fbpermission.LINKED_ACCOUNTS_INFO";

    public static final String FBPERMISSION_SYNC_ACCOUNTS =
            "com.lorletix.horizon.fbpermission.SYNC_ACCOUNTS";

    public static final String FBPERMISSION_LINKED_ACCOUNTS_INFO_INTERNAL =
            "com.lorletix.horizon.fbpermission.LINKED_ACCOUNTS_INFO_INTERNAL_ONLY";

    public static final String FBPERMISSION_SYNC_ACCOUNTS_INTERNAL =
            "com.lorletix.horizon.fbpermission.SYNC_ACCOUNTS_INTERNAL_ONLY";

    /**
     * Resolves to "AuthControl" when the class loads, so renaming the class changes the tag.
     */
    public static final String TAG = AuthControl.class.getSimpleName();

    /**
     * Optional settings attached to an account; both id fields may stay null.
     */
    public static final class Extras {

        /** Whether the act of adding this account claims ownership of the device. */
        public boolean mClaimDevice;

        @Nullable public String mAccountId;

        @Nullable public String mRootUserId;
    }

    /**
     * Abstract with no abstract members, so only subclasses can be created; its fields start null
     * until they are assigned.
     */
    public static abstract class AccountData {

        public String mAccountType;

        public String mRootToken;

        public Extras mExtras;
    }

    public Handler mHandler;

    public Context mContext;

    private void deliverError(
            @Nullable final AuthError error,
            final AuthResultCallback<Void, AuthError> resultCallback) {
        throw UnreachableCodeException.createAndThrow();
    }

    public static final void throwAuthError() throws AuthError {
        throw UnreachableCodeException.createAndThrow();
    }
}
