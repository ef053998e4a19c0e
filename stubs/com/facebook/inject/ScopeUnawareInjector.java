// Stand-in for the maker's DI library: an injector that keeps no scope of its own.
package com.facebook.inject;

public interface ScopeUnawareInjector {}
