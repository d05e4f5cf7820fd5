package app.providers.base;

public final class RequestInterceptorFactory implements javax.inject.Provider {
   /**
    * Holds no state, so one shared factory is enough; each get still returns a new object.
    */
   public static final RequestInterceptorFactory INSTANCE = new RequestInterceptorFactory();

   @Override
   public Object get() {
      return new SchedulerProvider();
   }
}
