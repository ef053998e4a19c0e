package com.lorletix.deviceconfigclient;

import android.content.Context;

import app.core.MobileConfigBaseClient;

import com.facebook.infer.annotation.Nullsafe;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the client's params_map.txt: one param a line, "name type sessionMode [default]", where
 * name is "config:param", type 1 boolean, 2 long, 3 string or 4 double, and sessionMode 1 marks a
 * sessionless param; a missing default is the type's zero.
 */
@Nullsafe(Nullsafe.Mode.LOCAL)
public final class ParamsMapLoader {
  public static ParamsMap load(Context context, MobileConfigBaseClient client) {
    Map<String, ParamsMapEntry> entries = new HashMap<>();
    String text = client.readParamsMap("", false);
    if (text != null) {
      for (String line : text.split("\n")) {
        String[] fields = line.trim().split(" ", 4);
        if (fields.length < 3) {
          continue;
        }
        int colon = fields[0].indexOf(':');
        entries.put(
            fields[0],
            new ParamsMapEntry(
                colon > 0 ? fields[0].substring(0, colon) : fields[0],
                Integer.parseInt(fields[1]),
                Integer.parseInt(fields[2]),
                fields.length > 3 ? fields[3] : ""));
      }
    }
    return new ParamsMap(entries);
  }
}
