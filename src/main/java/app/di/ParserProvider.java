package app.di;

import javax.inject.Provider;

public class ParserProvider implements Provider {
   public final AppComponent.MainActivityComponent module;

   public ParserProvider(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner ParserFactory tied to this component.
      return this.module.new ScannedHistoryFragmentBuilder(null);
   }
}
