package app.di;

public class ObserverProvider implements s.a.a {
   public final AppComponent.MainActivityComponent module;

   public ObserverProvider(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner ObserverFactory tied to this component.
      return this.module.new ObserverFactory(null);
   }
}
