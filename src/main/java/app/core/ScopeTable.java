package app.core;

/**
 * Member ids of the multibinding sets of cases 26 to 29 and 48. No binding contributes to them
 * in this app, so they are empty.
 */
public final class ScopeTable {
  public static final int[] scopeIdsOne = {};
  public static final int[] scopeIdsTwo = {};
  public static final int[] scopeIdsThree = {};
  public static final int[] scopeIdsFour = {};
  public static final int[] scopeIdsFive = {};
}
