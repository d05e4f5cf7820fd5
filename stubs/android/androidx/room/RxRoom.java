// Stand-in for Room's RxJava 2 bridge (room-rxjava2 is not served by Maven Central): only createFlowable, which the DAO impls call.
package androidx.room;

import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.schedulers.Schedulers;

public final class RxRoom {
  private RxRoom() {}

  /**
   * Runs the query on the database's query executor now and again each time one of the tables
   * changes; a null result emits nothing.
   */
  public static <T> Flowable<T> createFlowable(final RoomDatabase database, final boolean inTransaction,
                                               final String[] tableNames, final Callable<T> callable) {
    Flowable<Object> changes = Flowable.create(emitter -> {
      final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
        @Override
        public void onInvalidated(Set<String> tables) {
          emitter.onNext(tables);
        }
      };
      database.getInvalidationTracker().addObserver(observer);
      emitter.setCancellable(() -> database.getInvalidationTracker().removeObserver(observer));
      emitter.onNext(tableNames);
    }, BackpressureStrategy.LATEST);
    final Maybe<T> query = Maybe.fromCallable(() -> {
      if (!inTransaction) return callable.call();
      // Room's RxRoom opens no transaction here; it runs inTransaction queries on the transaction
      // executor. This stub keeps the query executor and wraps the call itself.
      database.beginTransaction();
      try {
        T result = callable.call();
        database.setTransactionSuccessful();
        return result;
      } finally {
        database.endTransaction();
      }
    });
    return changes
        .subscribeOn(Schedulers.from(database.getQueryExecutor()))
        .observeOn(Schedulers.from(database.getQueryExecutor()))
        .flatMapMaybe(signal -> query);
  }
}
