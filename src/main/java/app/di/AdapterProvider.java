package app.di;

public class AdapterProvider implements s.a.a {
   public final AppComponent.MainActivityComponent module;

   public AdapterProvider(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner SyncProvider tied to this component.
      return this.module.new SyncProvider(null);
   }
}
