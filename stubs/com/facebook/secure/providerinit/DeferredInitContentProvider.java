// Stand-in for the maker's secure-provider library: a provider whose work is handed to delegates.
package com.facebook.secure.providerinit;

import android.content.ContentProvider;

public abstract class DeferredInitContentProvider extends ContentProvider {}
