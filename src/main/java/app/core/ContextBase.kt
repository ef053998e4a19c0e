package app.core

import android.app.Service

/** Root of the app's service bases: a plain Android service. */
abstract class ContextBase : Service()
