/*
 * Carries VR-specific notification options in public fields and packs them into a nested Bundle.
 * That bundle is stored in the Notification.Builder's extras under EXTRA_VR_BUNDLE_EXTENSION.
 * Callers set the fields first and then pass the extender to the builder. Fields reassigned after
 * extend() runs do not reach that builder. The three boolean flags are always written; every other
 * field is written only when it differs from its unset value.
 */
package com.lorletix.vrnotifications.extender;

import android.app.Notification;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.facebook.infer.annotation.Nullsafe;
import com.lorletix.vrnotifications.util.NotificationsSoundLoop;

/**
 * Contains extra extensions for VR specific notifications.
 */
@Nullsafe(Nullsafe.Mode.LOCAL)
public class VRNotificationExtender implements Notification.Extender {
    public static final String TAG = "VRNotificationExtender";

    // The key in the vr notification extras bundle that this class populates.
    public static final String EXTRA_VR_BUNDLE_EXTENSION = "vr_notifications.extensions";

    // Keys in the extender bundle.
    public static final String EXTRA_SOUND_REQUEST_KEY = "has_sound";
    public static final String EXTRA_TOAST_REQUEST_KEY = "is_toast";
    public static final String EXTRA_FEED_REQUEST_KEY = "is_feed";
    public static final String EXTRA_SOUND_RESOURCE_KEY = "sound_resource_id";
    public static final String EXTRA_REQUEST_ID_KEY = "request_id";
    public static final String EXTRA_APP_NAME_OVERRIDE = "custom_app_attribution_name";
    public static final String EXTRA_SOUND_LOOP_KEY = "sound_loop";
    public static final String EXTRA_MEDIA_ATTACHMENT_KEY = "media_attachment";
    public static final String EXTRA_MEDIA_ATTACHMENT_URI_KEY = "media_attachment_uri";
    public static final String EXTRA_APP_ICON_URI_KEY = "app_icon_uri";
    public static final String EXTRA_AVATAR_URI_KEY = "user_avatar_uri";
    public static final String EXTRA_SYSTEM_ICON_COLOR_OVERRIDE_KEY = "system_icon_color_override";

    // Default values.
    public boolean mWantsSound = false;
    public boolean mWantsToast = false;
    public boolean mWantsFeed = false;

    /**
     * Zero, the int default, means unset, and extend() omits the sound resource in that case.
     */
    public int mCustomSoundResource;

    @Nullable public String mAppIconUri;
    @Nullable public String mAvatarUri;

    /**
     * Zero means unset and extend() writes the id only when it is non-zero, so an id of 0 is never
     * sent.
     */
    public long mRequestId;
    @Nullable public String mAppNameOverride;
    @Nullable public NotificationsSoundLoop mSoundLoop;
    @Nullable public Bitmap mMediaAttachment;
    @Nullable public String mMediaAttachmentUri;
    // -1 means no override
    public int mSystemIconColorOverride = -1;

    /**
     * Mutate the existing Notification.Builder with the data from this extender
     *
     * @param builder Notification builder to add the extra Oculus data
     * @return The mutated notification builder
     */
    @Override
    public Notification.Builder extend(Notification.Builder builder) {
        final Bundle bundle = new Bundle();

        // The three flags are written unconditionally, so the nested bundle holds all three keys
        // even when they are false.
        bundle.putBoolean(EXTRA_SOUND_REQUEST_KEY, mWantsSound);
        bundle.putBoolean(EXTRA_TOAST_REQUEST_KEY, mWantsToast);
        bundle.putBoolean(EXTRA_FEED_REQUEST_KEY, mWantsFeed);

        if (mCustomSoundResource != 0) {
            bundle.putInt(EXTRA_SOUND_RESOURCE_KEY, mCustomSoundResource);
        }
        if (mRequestId != 0) {
            bundle.putLong(EXTRA_REQUEST_ID_KEY, mRequestId);
        }
        // TextUtils.isEmpty treats null and "" alike, so an empty name is skipped. The URI fields
        // below skip only null, so an empty URI string is still written.
        if (!TextUtils.isEmpty(mAppNameOverride)) {
            bundle.putString(EXTRA_APP_NAME_OVERRIDE, mAppNameOverride);
        }

        if (mSoundLoop != null) {
            // The loop is stored by its enum constant name, so renaming a constant changes the
            // string that is sent.
            bundle.putString(EXTRA_SOUND_LOOP_KEY, mSoundLoop.name());
        }
        if (mMediaAttachment != null) {
            bundle.putParcelable(EXTRA_MEDIA_ATTACHMENT_KEY, mMediaAttachment);
        }
        if (mMediaAttachmentUri != null) {
            bundle.putString(EXTRA_MEDIA_ATTACHMENT_URI_KEY, mMediaAttachmentUri);
        }
        if (mAppIconUri != null) {
            bundle.putString(EXTRA_APP_ICON_URI_KEY, mAppIconUri);
        }
        if (mAvatarUri != null) {
            bundle.putString(EXTRA_AVATAR_URI_KEY, mAvatarUri);
        }
        if (mSystemIconColorOverride != -1) {
            bundle.putInt(EXTRA_SYSTEM_ICON_COLOR_OVERRIDE_KEY, mSystemIconColorOverride);
        }

        // getExtras() returns the builder's own bundle, so this put changes the builder in place.
        // A second extend() call replaces the earlier nested bundle under the same key.
        final Bundle extras = builder.getExtras();
        extras.putBundle(VRNotificationExtender.EXTRA_VR_BUNDLE_EXTENSION, bundle);

        return builder;
    }

}
