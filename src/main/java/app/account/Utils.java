/*
 * Provides static helpers for AppComponent's bindings. Each one delegates to a library call or
 * returns a fixed value.
 */
package app.account;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.Set;

import dagger.internal.DaggerCollections;
import kotlin.collections.ArraysKt;

/**
 * Helpers AppComponent calls while it builds its bindings.
 */
public final class Utils {
  private Utils() {}

  /** The distinct values, in their order. */
  public static <T> Set<T> toSet(T[] values) {
    // Duplicates collapse to their first occurrence and array order is kept. An empty array gives
    // an empty set.
    return ArraysKt.toSet(values);
  }

  /**
   * The map is sized so that expectedSize entries fit without a resize.
   */
  public static <K, V> LinkedHashMap<K, V> newLinkedHashMapWithExpectedSize(int expectedSize) {
    return DaggerCollections.newLinkedHashMapWithExpectedSize(expectedSize);
  }

  /**
   * Base URL of the bike images that are given by id rather than by URL (history, history detail,
   * ghost bike and bike results screens).
   */
  public static Uri provideImageLoaderConfig(Object addBikeModule) {
    // A null module throws NullPointerException before the URI is parsed.
    Objects.requireNonNull(addBikeModule);
    return Uri.parse("https://api.example/images");
  }
}
