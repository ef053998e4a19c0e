// Stand-in for the maker's mobile-config library: the source and server time of one read value.
package app.core;

import com.facebook.mobileconfig.factory.MobileConfigValueSource;

public final class ConfigValueResult {
  public MobileConfigValueSource mSource;
  public long mServerEvalTimestamp;

  public ConfigValueResult(MobileConfigValueSource source, long serverEvalTimestamp) {
    mSource = source;
    mServerEvalTimestamp = serverEvalTimestamp;
  }
}
