/*
 * Collects remote-notification parameters from the public fields and, when
 * Notification.Builder.extend calls extend, packs the ones that are set into a fresh Bundle. That
 * bundle goes into the builder's extras under EXTRA_VR_BUNDLE_EXTENSION. The base class extends
 * the builder first. Then each field is checked and written under its own key: strings and a long
 * as they are, JSON and enum values as strings. Fields are read only at that moment, so they must
 * be assigned before the extender is passed to the builder.
 */
package com.lorletix.vrnotifications.extenderinternal;

import app.core.Logger2;
import app.core.ObjectFactory;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.facebook.infer.annotation.Nullsafe;
import com.lorletix.vrnotifications.actions.NotificationActionConstants;
import com.lorletix.vrnotifications.extender.VRNotificationExtender;
import com.lorletix.vrnotifications.util.NotificationsDisplayDuration;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class can be used with a Builder object to add remote notification parameters to a
 * {@link Notification}. The values are stored as a bundle in the notification extras under
 * {@link #EXTRA_VR_BUNDLE_EXTENSION}.
 *
 * <p>This extension object can be passed to the {@link Notification.Builder}'s
 * {@link Notification.Builder#extend} method, as in the following example:
 * <pre>
 * OculusRemoteNotificationExtender extender = new OculusRemoteNotificationExtender();
 * Notification notif = new Notification.Builder(mContext).extend(extender).build();
 * </pre>
 */
@SuppressLint("BadMethodUse-android.net.Uri.parse")
@Nullsafe(Nullsafe.Mode.LOCAL)
public class OculusRemoteNotificationExtender extends VRNotificationExtender {

    public static final String TAG = OculusRemoteNotificationExtender.class.getSimpleName();
    /**
     * Outer key in the notification extras; every other key below is written inside the nested
     * bundle, not into the extras directly.
     */
    public static final String EXTRA_VR_BUNDLE_EXTENSION =
            "vr_notifications.network_extensions";
    /**
     * Field names of the JSON object written under REMOTE_REQUEST_ON_BEHALF, holding the
     * requesting app's package (Pair.first) and its numeric id (Pair.second).
     */
    public static final String APP_ID_SUB_KEY = "appid";
    public static final String PACKAGE_SUB_KEY = "package";

    // constants for notification
    public static final String EXTRA_NOTIFICATION_TYPE_KEY = "remote_notification_type";
    public static final String EXTRA_NOTIFICATION_CATEGORY_KEY =
            "remote_notification_category";
    public static final String EXTRA_NOTIFICATION_FBID_KEY = "remote_notification_fbid";
    public static final String EXTRA_NOTIFICATION_NDID_KEY = "remote_notification_ndid";
    public static final String EXTRA_NOTIFICATION_EXTRA_DATA_KEY = "remote_extra_data";
    public static final String EXTRA_OCULUS_BUTTON_OVERRIDE =
            "remote_oculus_button_override_uri";
    public static final String REMOTE_REQUEST_ON_BEHALF = "remote_request_on_behalf";
    /**
     * Same string value as KEY_AUI_NOTIF_DURATION in NotifAttributeChecker.
     */
    public static final String EXTRA_DISPLAY_DURATION_KEY = "aui_notif_duration";

    public String mNotificationType;
    public @Nullable String mNotifCategory;
    /**
     * Zero means unset: extend omits the key when mFbid is 0, so an id of 0 cannot be carried.
     */
    public long mFbid;
    public @Nullable String mNdid;
    public @Nullable JSONObject mExtraData;
    public @Nullable Pair<String, Long> mRequestingApp;
    public @Nullable Uri mOculusButtonOverride;
    public @Nullable String mActionDisplayType;
    public @Nullable NotificationsDisplayDuration mDisplayDuration;

    public OculusRemoteNotificationExtender() {}

    public OculusRemoteNotificationExtender(int i) {}

    /**
     * Writes the set parameters into the builder's extras via
     * {@link Notification.Builder#extend}.
     */
    @Override
    public final Notification.Builder extend(Notification.Builder builder) {
        super.extend(builder);

        Bundle extensions = new Bundle();
        // TextUtils.isEmpty is true for both null and "", so either one leaves the key absent
        // rather than writing an empty value.
        if (!TextUtils.isEmpty(mNotificationType)) {
            extensions.putString(EXTRA_NOTIFICATION_TYPE_KEY, mNotificationType);
        }

        if (!TextUtils.isEmpty(mNotifCategory)) {
            extensions.putString(EXTRA_NOTIFICATION_CATEGORY_KEY, mNotifCategory);
        }

        if (mFbid != 0L) {
            extensions.putLong(EXTRA_NOTIFICATION_FBID_KEY, mFbid);
        }

        if (!TextUtils.isEmpty(mNdid)) {
            extensions.putString(EXTRA_NOTIFICATION_NDID_KEY, mNdid);
        }

        if (mExtraData != null) {
            // Stored as JSON text, not as nested bundle entries, so a reader must parse it back;
            // changes to mExtraData after this call do not reach the bundle.
            extensions.putString(EXTRA_NOTIFICATION_EXTRA_DATA_KEY, mExtraData.toString());
        }

        if (mOculusButtonOverride != null) {
            extensions.putString(
                    EXTRA_OCULUS_BUTTON_OVERRIDE,
                    mOculusButtonOverride.toString());
        }

        // Only null is skipped here, so an empty string is still written, unlike the string fields
        // above.
        if (mActionDisplayType != null) {
            extensions.putString(
                    NotificationActionConstants.NOTIFICATION_ACTION_DISPLAY_TYPE_KEY,
                    mActionDisplayType);
        }

        if (mRequestingApp != null) {
            // For mRequestingApp = Pair("pkg.name", 42L) this builds
            // {"package":"pkg.name","appid":42}, which is then stored as a string.
            JSONObject requestingAppJson = ObjectFactory.newJsonObject();

            try {
                requestingAppJson.put(PACKAGE_SUB_KEY, mRequestingApp.first);
                requestingAppJson.put(APP_ID_SUB_KEY, mRequestingApp.second);
            } catch (JSONException e) {
                // A failed put is only logged: the string is still written below and holds
                // whatever keys were added before the failure.
                Logger2.e(TAG,
                        "Unable to place requesting package data into json bundle", e);
            }

            extensions.putString(REMOTE_REQUEST_ON_BEHALF, requestingAppJson.toString());
        }

        if (mDisplayDuration != null) {
            // Stored as the enum constant's name, so a reader must resolve it with valueOf, and
            // renaming a constant changes the stored value.
            extensions.putString(EXTRA_DISPLAY_DURATION_KEY, mDisplayDuration.name());
        }

        // Each call builds a new bundle, and putBundle replaces any earlier one under this key, so
        // extending twice keeps only the field values from the latest call.
        builder.getExtras().putBundle(EXTRA_VR_BUNDLE_EXTENSION, extensions);

        return builder;
    }
}
