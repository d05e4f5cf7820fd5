package app.di;

public class RepositoryProvider implements s.a.a {
   public final AppComponent.MainActivityComponent module;

   public RepositoryProvider(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner BuilderProvider tied to this component.
      return this.module.new BuilderProvider(null);
   }
}
