/*
 * Untyped Provider for DatePickerFragmentBuilder. Unlike most of these factories, it is bound to
 * AppComponent rather than MainActivityComponent.
 */
package app.di;

import javax.inject.Provider;

public class DatePickerFragmentBuilderFactory implements Provider {
   public final AppComponent module;

   public DatePickerFragmentBuilderFactory(AppComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner DatePickerFragmentBuilder tied to this component.
      return this.module.new DatePickerFragmentBuilder(null);
   }
}
