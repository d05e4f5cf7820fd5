/*
 * Stateless provider that hands out a new FragmentNavigator on each get(), so callers never share
 * one.
 */
package app.navigation;

public final class NavigatorFactory implements javax.inject.Provider {
   /**
    * Holds no state, so one shared factory is enough; each get still returns a new object.
    */
   public static final NavigatorFactory INSTANCE = new NavigatorFactory();

   @Override
   public Object get() {
      return new FragmentNavigator();
   }
}
