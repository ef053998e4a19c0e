// Stand-in for the link a real deployment has between the device's OS auth service and the
// backend: the backend accepts the tokens that service issued. The OVRAuth stand-in records each
// token here with the Android user it was issued on; BackendServer looks them up.
package standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.annotation.Nullable;

public final class IssuedTokens {
  private static final Map<String, Integer> USERS = new ConcurrentHashMap<>();

  /** Records token as issued on the Android user userId and returns it. */
  public static String issue(String token, int userId) {
    USERS.put(token, userId);
    return token;
  }

  /** The Android user the token was issued on, or null for a token the service never issued. */
  @Nullable
  public static Integer userOf(String token) {
    return USERS.get(token);
  }
}
