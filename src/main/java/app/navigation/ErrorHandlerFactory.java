package app.navigation;

public final class ErrorHandlerFactory implements javax.inject.Provider {
   /**
    * Holds no state, so one shared factory is enough; each get still returns a new object.
    */
   public static final ErrorHandlerFactory INSTANCE = new ErrorHandlerFactory();

   @Override
   public Object get() {
      return new PlaceholderRoute();
   }
}
