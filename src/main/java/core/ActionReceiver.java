package core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.facebook.infer.annotation.Nullsafe;

/** The work of a secure receiver, run only for a broadcast whose sender passed its rule. */
@Nullsafe(Nullsafe.Mode.LOCAL)
public interface ActionReceiver {
  void onReceive(Context context, Intent intent, BroadcastReceiver receiver);
}
