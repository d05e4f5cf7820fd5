package app.di;

import java.util.Objects;
import java.util.Set;

import app.BuildConfig;
import app.core.SupportedTranslations;
import app.util.Utils;

import t.p.c.j;

public final class CoreConfigFactory implements s.a.a {
   public final CoreModule module;

   public CoreConfigFactory(CoreModule module) {
      this.module = module;
   }

   @Override
   public Object get() {
      Objects.requireNonNull(this.module);
      String[] translations = BuildConfig.SUPPORTED_TRANSLATIONS;
      j.b(translations, "BuildConfig.SUPPORTED_TRANSLATIONS");
      // Converted to a Set, so duplicate translation entries collapse to one; a new
      // SupportedTranslations is built each call.
      Set set = Utils.toSet(translations);
      return new SupportedTranslations(set);
   }
}
