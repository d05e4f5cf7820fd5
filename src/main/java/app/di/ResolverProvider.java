package app.di;

public class ResolverProvider implements s.a.a {
   public final AppComponent.MainActivityComponent module;

   public ResolverProvider(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner FactoryProvider tied to this component.
      return this.module.new FactoryProvider(null);
   }
}
