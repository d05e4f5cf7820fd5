package app.navigation;

public final class ResponseMapperFactory implements javax.inject.Provider {
   /**
    * Holds no state, so one shared factory is enough; each get still returns a new object.
    */
   public static final ResponseMapperFactory INSTANCE = new ResponseMapperFactory();

   @Override
   public Object get() {
      return new FragmentNavigator();
   }
}
