/*
 * Builds the SupportedTranslations config from the BuildConfig.SUPPORTED_TRANSLATIONS array,
 * turned into a set. A new object is created on each call, and the module is only null-checked.
 */
package app.di;

import javax.inject.Provider;

import java.util.Objects;
import java.util.Set;

import app.BuildConfig;
import app.core.SupportedTranslations;

import kotlin.jvm.internal.Intrinsics;

public final class CoreConfigFactory implements Provider {
   public final CoreModule module;

   public CoreConfigFactory(CoreModule module) {
      this.module = module;
   }

   @Override
   public Object get() {
      Objects.requireNonNull(this.module);
      String[] translations = BuildConfig.SUPPORTED_TRANSLATIONS;
      Intrinsics.checkExpressionValueIsNotNull(translations, "BuildConfig.SUPPORTED_TRANSLATIONS");
      // toSet drops duplicates and keeps first-seen order; for example, {"a","b","a"} gives [a,
      // b].
      Set set = kotlin.collections.ArraysKt.toSet(translations);
      return new SupportedTranslations(set);
   }
}
