// Stand-in for the maker's mobile-config library: one subscribe to the device-config service; the
// service answers through the binder callback in mStub.
package app.core;

public final class SubscribeConnection {
  public final MobileConfigCallback callback;
  public final SubscribeConnection$1 mStub = new SubscribeConnection$1(this);

  public SubscribeConnection(MobileConfigCallback callback) {
    this.callback = callback;
  }
}
