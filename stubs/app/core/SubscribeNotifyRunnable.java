// Stand-in for the maker's mobile-config library: delivers the service's subscribe success.
package app.core;

public final class SubscribeNotifyRunnable implements Runnable {
  private final SubscribeConnection$1 mStub;

  public SubscribeNotifyRunnable(SubscribeConnection$1 stub) {
    mStub = stub;
  }

  @Override
  public void run() {
    mStub.this$0.callback.onSubscribeSuccess();
  }
}
