// Stand-in for the maker's mobile-config library: one param row fetched from the service.
package core;

import app.core.ConfigValueResult;

public final class MobileConfigParamValue {
  public final int mType;
  public final boolean mSessionless;
  public final Object mValue;
  public final String mLoggingId;
  public final String mConfigName;
  public final ConfigValueResult mResult;

  public MobileConfigParamValue(
      int type, boolean sessionless, Object value, String loggingId, String configName, ConfigValueResult result) {
    mType = type;
    mSessionless = sessionless;
    mValue = value;
    mLoggingId = loggingId;
    mConfigName = configName;
    mResult = result;
  }
}
