package app.di;

public class MapperProvider implements s.a.a {
   public final AppComponent.MainActivityComponent module;

   public MapperProvider(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner LegalUrlProvider tied to this component.
      return this.module.new LegalUrlProvider(null);
   }
}
