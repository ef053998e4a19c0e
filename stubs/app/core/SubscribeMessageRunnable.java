// Stand-in for the maker's mobile-config library: delivers the service's subscribe error message.
package app.core;

public final class SubscribeMessageRunnable implements Runnable {
  private final SubscribeConnection$1 mStub;
  private final String mMessage;

  public SubscribeMessageRunnable(SubscribeConnection$1 stub, String message) {
    mStub = stub;
    mMessage = message;
  }

  @Override
  public void run() {
    mStub.this$0.callback.onSubscribeError(mMessage);
  }
}
