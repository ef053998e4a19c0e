// Stand-in for the maker's mobile-config library: the binder callback of a SubscribeConnection.
package app.core;

import com.facebook.mobileconfigservice.service.IMobileConfigSubscribeCallback;

public final class SubscribeConnection$1 extends IMobileConfigSubscribeCallback.Stub {
  public final SubscribeConnection this$0;

  public SubscribeConnection$1(SubscribeConnection connection) {
    this$0 = connection;
  }
}
