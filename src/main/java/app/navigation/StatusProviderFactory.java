package app.navigation;

public final class StatusProviderFactory implements javax.inject.Provider {
   /**
    * Holds no state, so one shared factory is enough; each get still returns a new object.
    */
   public static final StatusProviderFactory INSTANCE = new StatusProviderFactory();

   @Override
   public Object get() {
      return new FragmentNavigator();
   }
}
