// Stand-in for the maker's common library: a boolean that may be unknown.
package com.facebook.common.util;

public enum TriState {
  YES,
  NO,
  UNSET
}
