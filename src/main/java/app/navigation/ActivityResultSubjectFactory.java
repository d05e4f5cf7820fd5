/*
 * Stateless provider that returns a new ActivityResultSubject on every get(), so no two callers
 * share one.
 */
package app.navigation;

public final class ActivityResultSubjectFactory implements javax.inject.Provider {
   /**
    * Holds no state, so one shared factory is enough; each get still returns a new object.
    */
   public static final ActivityResultSubjectFactory INSTANCE = new ActivityResultSubjectFactory();

   @Override
   public Object get() {
      return new ActivityResultSubject();
   }
}
