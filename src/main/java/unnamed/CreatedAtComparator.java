/*
 * Orders ScannedHistorySerializedResponse items by creation date, newest first, as a Comparator.
 * All three kinds (0, 1, 2) cast and compare the same way, and any other kind throws a
 * NullPointerException.
 */
package unnamed;

import com.dorsavia.lanleren.account.history.ScannedHistorySerializedResponse;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class CreatedAtComparator<T>
implements Comparator<T> {
    public final int kind;

    // Compares the second item's creation date against the first one's: ISO date-times of one
    // format order as text, so the newest comes first.
    @Override
    public final int compare(T object, T object2) {
        ScannedHistorySerializedResponse scannedHistorySerializedResponse;
        ScannedHistorySerializedResponse scannedHistorySerializedResponse2;
        select: {
            switch (this.kind) {
                default: {
                    throw null;
                }
                case 2: {
                    scannedHistorySerializedResponse2 = (ScannedHistorySerializedResponse)object;
                    scannedHistorySerializedResponse = (ScannedHistorySerializedResponse)object2;
                    break select;
                }
                case 1: {
                    scannedHistorySerializedResponse2 = (ScannedHistorySerializedResponse)object;
                    scannedHistorySerializedResponse = (ScannedHistorySerializedResponse)object2;
                    break select;
                }
                case 0: 
            }
            scannedHistorySerializedResponse2 = (ScannedHistorySerializedResponse)object;
            scannedHistorySerializedResponse = (ScannedHistorySerializedResponse)object2;
        }
        // For example, if the first item was created before the second, compareValues returns a
        // positive number and the first item sorts after the second. Kotlin's compareValues ranks
        // null below any value, so with the swapped arguments, items without a creation date sort
        // last.
        return ComparisonsKt.compareValues(scannedHistorySerializedResponse.getCreatedAt(), scannedHistorySerializedResponse2.getCreatedAt());
    }

    public CreatedAtComparator(int n) {
        this.kind = n;
    }
}
