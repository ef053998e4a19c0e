// Stand-in for the maker's crash-report library: the reporter's callback type, held only as a type.
package com.facebook.acra;

public abstract class ErrorReporter$2 {}
