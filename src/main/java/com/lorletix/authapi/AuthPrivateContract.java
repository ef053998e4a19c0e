/*
 * Names the content-provider contract for auth control: the authority and its content URI, the
 * call method names, and the extra keys. Only constants are exposed. The constructor throws, so no
 * instance can be created.
 */
package com.lorletix.authapi;

import app.core.ObjectFactory;

import android.net.Uri;

import com.facebook.infer.annotation.Nullsafe;

@Nullsafe(Nullsafe.Mode.LOCAL)
public final class AuthPrivateContract {

    public static final String AUTHORITY_AUTH_CONTROL = "com.lorletix.auth.control";

    public static final Uri URI_AUTH_CONTROL = (new Uri.Builder()).scheme("content").authority(AUTHORITY_AUTH_CONTROL).build();

    /**
     * Add, remove and update each have a single form, a plural form and a by-type variant; all
     * values are kebab-case.
     */
    public static final String METHOD_ADD_ACCOUNT = "add-account";

    public static final String METHOD_ADD_ACCOUNTS = "add-accounts";

    public static final String METHOD_REMOVE_ACCOUNT = "remove-account";

    public static final String METHOD_REMOVE_ACCOUNTS = "remove-accounts";

    public static final String METHOD_UPDATE_ACCOUNT = "update-account";

    public static final String METHOD_UPDATE_ACCOUNTS = "update-accounts";

    public static final String METHOD_SET_DEVICE_OWNERSHIP = "set-device-ownership";

    public static final String METHOD_RESET_DEVICE_OWNERSHIP = "reset-device-ownership";

    public static final String METHOD_ADD_ACCOUNT_BY_TYPE = "add-account-by-type";

    public static final String METHOD_REMOVE_ACCOUNT_BY_TYPE = "remove-account-by-type";

    public static final String METHOD_UPDATE_ACCOUNT_BY_TYPE = "update-account-by-type";

    public static final String METHOD_GET_ALL_ACCOUNTS_INFO = "get-all-accounts-info";

    public static final String METHOD_GET_LINKED_ACCOUNTS_INFO = "get-linked-accounts-info";

    public static final String METHOD_SYNC_ACCOUNTS = "sync-accounts";

    /**
     * Extra keys are snake_case except EXTRA_KEY_LINKED_ACCOUNTS_INFO, whose value is
     * "LinkedAccountsInfo", so key text cannot be derived from constant names.
     */
    public static final String EXTRA_ROOT_USER_ID = "root_user_id";
    public static final String EXTRA_ROOT_TOKEN = "root_token";
    public static final String EXTRA_ACCOUNT_ID = "account_id";
    public static final String EXTRA_ACCOUNTS = "accounts";
    public static final String EXTRA_CLAIM_DEVICE = "claim_device";
    public static final String EXTRA_ERROR_CODE = "error_code";
    public static final String EXTRA_KEY_LINKED_ACCOUNTS_INFO = "LinkedAccountsInfo";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_NAME = "name";

    /**
     * Public, but it throws whatever ObjectFactory.newAssertionError() yields, so any attempt to
     * instantiate fails.
     */
    public AuthPrivateContract() {
        throw ObjectFactory.newAssertionError();
    }
}
