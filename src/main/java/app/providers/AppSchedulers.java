/*
 * Supplies SchedulerProvider through the raw javax.inject.Provider interface, so get is typed
 * Object and callers cast.
 */
package app.providers;

import app.providers.base.*;

public final class AppSchedulers implements javax.inject.Provider {
   /**
    * Holds no state, so one shared factory is enough; each get still returns a new object.
    */
   public static final AppSchedulers INSTANCE = new AppSchedulers();

   @Override
   public Object get() {
      return new SchedulerProvider();
   }
}
