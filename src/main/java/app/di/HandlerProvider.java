package app.di;

public class HandlerProvider implements s.a.a {
   public final AppComponent module;

   public HandlerProvider(AppComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner GsonFactory tied to this component.
      return this.module.new GsonFactory(null);
   }
}
