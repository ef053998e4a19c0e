package core;

import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;

/** Reports a refusal that does not fail the call, e.g. a dropped broadcast. */
@Nullsafe(Nullsafe.Mode.LOCAL)
public interface DebugReporter {
  void report(String category, String message, @Nullable Throwable cause);
}
