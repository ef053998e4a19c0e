/*
 * Builds a ContextInjector for a context, backed by a new ApplicationInjector over the application
 * held in AppContext.
 */
package app.core;

import android.app.Application;
import android.content.Context;

public final class InjectorFactory implements Factory {
  @Override
  public final Object create(Object object) {
    Context context = (Context) object;
    Application application = AppContext.application;
    // Injection cannot start until AppContext holds an application. Without one, this throws
    // instead of building an injector.
    if (application == null) {
      throw ObjectFactory.newIllegalState("An application must be set ```AppContext.set(app)``` before you can start performing injections");
    }
    ApplicationInjector applicationInjector = new ApplicationInjector(application);
    return new ContextInjector(context, applicationInjector);
  }
}
