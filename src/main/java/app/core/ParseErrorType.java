/*
 * Lists the kinds of failure that can occur when parsing a phone number string.
 */
package app.core;

public enum ParseErrorType {
    INVALID_COUNTRY_CODE,
    NOT_A_NUMBER,
    TOO_SHORT_AFTER_IDD,
    TOO_SHORT_NSN,
    TOO_LONG;
}
