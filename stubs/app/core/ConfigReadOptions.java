// Stand-in for the maker's mobile-config library: options of one read, and its result as an out
// parameter. A copy shares the result object, so what a read on the copy learns reaches the caller.
package app.core;

import com.facebook.mobileconfig.factory.MobileConfigValueSource;

public final class ConfigReadOptions {
  public ConfigValueResult mResult;
  public boolean bypassCache;
  public boolean mIsDeviceRead;

  public static ConfigReadOptions init(ConfigReadOptions options) {
    options.mResult = new ConfigValueResult(MobileConfigValueSource.UNKNOWN, -1L);
    return options;
  }

  public static ConfigReadOptions copyOf(ConfigReadOptions options) {
    ConfigReadOptions copy = new ConfigReadOptions();
    copy.mResult = options.mResult;
    copy.bypassCache = options.bypassCache;
    copy.mIsDeviceRead = options.mIsDeviceRead;
    return copy;
  }

  public void setSource(MobileConfigValueSource source) {
    mResult.mSource = source;
  }
}
