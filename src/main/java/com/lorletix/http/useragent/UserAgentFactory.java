/*
 * Holds the inputs for building a user agent. The app name, package info and context are fetched
 * once when the object is constructed, while the locale is kept as a provider instead of a value.
 */
package com.lorletix.http.useragent;

import android.content.Context;
import android.content.pm.PackageInfo;
import app.core.AppContext;
import app.core.FeatureFlags;
import app.core.Provider;
import app.core.ProviderImpl;
import com.facebook.inject.Ultralight;
import java.util.Locale;

/** What the user agent binding is built from. */
public class UserAgentFactory {
  public final String mAppNameInUserAgent = Ultralight.get(FeatureFlags.APP_NAME);
  public final PackageInfo mPackageInfo = Ultralight.get(FeatureFlags.PACKAGE_INFO);
  public final Provider<Locale> mLocaleProvider = new ProviderImpl<>(FeatureFlags.LOCALE);
  public final Context mContext = AppContext.get();
}
