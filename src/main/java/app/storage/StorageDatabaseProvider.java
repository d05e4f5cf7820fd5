package app.storage;

import android.content.Context;

import com.dorsavia.lanleren.storage.StorageDatabase;

import p.s.f;

import t.p.c.j;

public final class StorageDatabaseProvider implements s.a.a {
  public final StorageModule module;

  public final s.a.a<Context> contextFactory;

  public StorageDatabaseProvider(StorageModule module, s.a.a<Context> contextFactory) {
    this.module = module;
    this.contextFactory = contextFactory;
  }

  /**
   * Each call builds a fresh database object from the builder; nothing in this provider caches it.
   */
  @Override
  public Object get() {
    Context context = contextFactory.get();
    f.a databaseBuilder = p.r.a.D(context, StorageDatabase.class, "storage-database");
    databaseBuilder.c();
    // Applied once more for the "store" build
    if (j.a("store", "store")) {
      databaseBuilder.c();
    }
    f database = databaseBuilder.b();
    // The cast throws ClassCastException if the builder yields any other subclass of f.
    return (StorageDatabase) database;
  }
}
