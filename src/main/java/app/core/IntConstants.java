/*
 * Boxed Integer constants for zero through eleven, so callers can share one instance per value.
 */
package app.core;

/**
 * The class is abstract and has only static fields, so it is used through its name and is not
 * instantiated directly.
 */
public abstract class IntConstants {
    public static final Integer VALUE_0 = 0;
    public static final Integer VALUE_1 = 1;
    public static final Integer VALUE_10 = 10;
    public static final Integer VALUE_11 = 11;
    public static final Integer VALUE_2 = 2;
    public static final Integer VALUE_3 = 3;
    public static final Integer VALUE_4 = 4;
    public static final Integer VALUE_5 = 5;
    public static final Integer VALUE_6 = 6;
    public static final Integer VALUE_7 = 7;
    public static final Integer VALUE_8 = 8;
    public static final Integer VALUE_9 = 9;
}
