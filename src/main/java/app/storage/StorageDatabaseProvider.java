/*
 * Builds the Room StorageDatabase stored under the file name "storage-database" from the injected
 * Context. Destructive migration is enabled, so a schema version change with no migration path
 * drops and recreates the tables and loses the stored data.
 */
package app.storage;

import javax.inject.Provider;

import android.content.Context;

import com.dorsavia.lanleren.storage.StorageDatabase;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class StorageDatabaseProvider implements Provider<StorageDatabase> {
  public final StorageModule module;

  public final Provider<Context> contextFactory;

  public StorageDatabaseProvider(StorageModule module, Provider<Context> contextFactory) {
    this.module = module;
    this.contextFactory = contextFactory;
  }

  @Override
  public StorageDatabase get() {
    // Each get() call builds a new database object; any reuse has to come from whoever holds this
    // provider.
    Context context = contextFactory.get();
    RoomDatabase.Builder<StorageDatabase> databaseBuilder = Room.databaseBuilder(context, StorageDatabase.class, "storage-database");
    databaseBuilder.fallbackToDestructiveMigration();
    // Applied once more for the "store" build
    if (Intrinsics.areEqual("store", "store")) {
      databaseBuilder.fallbackToDestructiveMigration();
    }
    RoomDatabase database = databaseBuilder.build();
    // The cast throws ClassCastException if the builder yields any other subclass of RoomDatabase.
    return (StorageDatabase) database;
  }
}
