/*
 * Sets up the application process: on start it tries to find an optional coverage class by name
 * and, only if found, invokes each of its three setup methods in turn. Each call catches its own
 * failure, so one missing or failing method does not stop the others. It then hands startup to the
 * delegate and finally starts ContextHelper with the application context.
 */
package com.lorletix.userserver.app

import app.core.Checks
import app.core.CommonUtils
import core.ContextHelper
import app.core.ObjectFactory

import android.app.Application
import android.content.Context
import android.util.Log

public class UserServerApplication : Application() {
  val delegate: UserServerApplicationDelegate = UserServerApplicationDelegate(this)

  override fun onCreate() {
    super.onCreate()
    val coverageSetupClass: Class<*>? = try {
      Class.forName("com.facebook.coverage.e2e.CoverageSetup")
    } catch (e: ClassNotFoundException) {
      Log.d("CoverageInit", CommonUtils.concat("UserServer2", ": CoverageSetup not available (expected in non-coverage builds)", ObjectFactory.newStringBuilder()), e)
      null
    }
    if (coverageSetupClass != null) {
      runCoverageSetup(this, coverageSetupClass, "setupCoverage", "Java/Kotlin class coverage")
      runCoverageSetup(this, coverageSetupClass, "setupIrpgoCoverage", "IRPGO C++ function coverage")
      runCoverageSetup(this, coverageSetupClass, "setupCppLineLevelCoverage", "C++ line-level coverage")
    }
    // Runs after the coverage setup, so the delegate's initialization happens with instrumentation
    // already in place.
    this.delegate.onCreate()
    ContextHelper.start(applicationContext)
  }

  public companion object {
    private fun runCoverageSetup(context: Context, coverageSetupClass: Class<*>, methodName: String, label: String) {
      try {
        // Invoked with a null receiver, so the method must be static; it takes the context and the
        // same "UserServer2" tag used in the log messages.
        coverageSetupClass.getMethod(methodName, Context::class.java, String::class.java).invoke(null, context, "UserServer2")
      } catch (e: NoSuchMethodException) {
        Log.d("CoverageInit", CommonUtils.concat(" not found)", CommonUtils.newStringBuilderWith("UserServer2").append(": ").append(label).append(" not available (").append(methodName)), e)
      } catch (e: Exception) {
        Log.w("CoverageInit", Checks.concat("UserServer2", ": Failed to initialize ", label), e)
      }
    }
  }
}
