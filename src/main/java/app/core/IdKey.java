/*
 * Base for keys that carry a single Integer id, fixed at construction.
 */
package app.core;

import com.facebook.infer.annotation.Nullsafe;

@Nullsafe(Nullsafe.Mode.LOCAL)
public abstract class IdKey {

    public final Integer key;

    public IdKey(Integer key) {
        this.key = key;
    }
}
