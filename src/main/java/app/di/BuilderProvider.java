package app.di;

public class BuilderProvider implements s.a.a {
   public final AppComponent.MainActivityComponent module;

   public BuilderProvider(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner MapperProvider tied to this component.
      return this.module.new MapperProvider(null);
   }
}
