package app.di;

public class FactoryProvider implements s.a.a {
   public final AppComponent module;

   public FactoryProvider(AppComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner RetrofitFactory tied to this component.
      return this.module.new RetrofitFactory(null);
   }
}
