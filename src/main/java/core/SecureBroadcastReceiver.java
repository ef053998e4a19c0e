package core;

import app.core.Logger2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.facebook.infer.annotation.Nullsafe;

/**
 * Receiver that hands a broadcast on only when its sender passes {@link #getPermissionPolicy()}.
 * The sender is the uid the system reports for the broadcast ({@link #getSentFromUid()}, known
 * when the sender shares its identity); an unknown sender passes only a rule that admits any app.
 */
@Nullsafe(Nullsafe.Mode.LOCAL)
public abstract class SecureBroadcastReceiver extends BroadcastReceiver {

  public abstract PermissionPolicy getPermissionPolicy();

  /** Runs for a sender the policy admits. */
  public abstract void onSecureReceive(Context context, Intent intent);

  @Override
  public final void onReceive(Context context, Intent intent) {
    int senderUid = getSentFromUid();
    if (getPermissionPolicy().allows(context, senderUid)) {
      onSecureReceive(context, intent);
    } else {
      Logger2.w(getClass().getSimpleName(), "Dropped %s from uid %d", intent.getAction(), senderUid);
    }
  }
}
