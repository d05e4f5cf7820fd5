package app.di;

public class ReceiverProvider implements s.a.a {
   public final AppComponent.MainActivityComponent module;

   public ReceiverProvider(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner ControllerProvider tied to this component.
      return this.module.new ControllerProvider(null);
   }
}
