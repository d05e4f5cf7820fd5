package app.navigation;

public final class ApiRequestFactory implements javax.inject.Provider {
   /**
    * Holds no state, so one shared factory is enough; each get still returns a new object.
    */
   public static final ApiRequestFactory INSTANCE = new ApiRequestFactory();

   @Override
   public Object get() {
      return new ActivityResultSubject();
   }
}
