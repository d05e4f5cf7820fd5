/*
 * Stateless provider that returns a new PlaceholderRoute on each get(), so every caller gets its
 * own object.
 */
package app.navigation;

public final class PlaceholderRouteFactory implements javax.inject.Provider {
   /**
    * Holds no state, so one shared factory is enough; each get still returns a new object.
    */
   public static final PlaceholderRouteFactory INSTANCE = new PlaceholderRouteFactory();

   @Override
   public Object get() {
      return new PlaceholderRoute();
   }
}
