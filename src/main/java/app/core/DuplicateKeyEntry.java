/*
 * Holds a key that appeared twice along with both of its values, and builds the exception that
 * reports the clash.
 */
package app.core;

public final class DuplicateKeyEntry {
    public final Object key;
    public final Object secondValue;
    public final Object value;

    /**
     * The message names the key twice; for example, key a with value 1 and secondValue 2 gives
     * "Multiple entries with same key: a=1 and a=2".
     */
    public final IllegalArgumentException duplicateKeyException() {
        StringBuilder sb = ObjectFactory.newStringBuilder().append("Multiple entries with same key: ");
        return CommonUtils.illegalArgumentOf(sb.append(key).append("=").append(value).append(" and ").append(key).append("=").append(secondValue));
    }

    public DuplicateKeyEntry(Object key, Object value, Object secondValue) {
        this.key = key;
        this.value = value;
        this.secondValue = secondValue;
    }
}
