/*
 * One-argument Kotlin function that takes a list, turns it into a capture report through a
 * ScannerViewModel and hands the report to a callback function. The four kinds (0 to 3) run
 * identical code, and any other kind throws a NullPointerException. The source must be a
 * ScannerViewModel and the callback a Function1, or the casts throw ClassCastException. It returns
 * Unit whether or not the callback ran.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.scanner.ScannerViewModel;

public final class FourItemListHandler extends Lambda
implements Function1 {
    public final int kind;
    public final Object source;
    public final Object callback;

    // Only lists of exactly four values are passed on to the callback.
    @Override
    public final Object invoke(Object object) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            default: {
                throw null;
            }
            case 3: {
                List list = (List)object;
                if (list.size() == 4) {
                    ((Function1)this.callback).invoke(((ScannerViewModel)this.source).toCaptureReport(list));
                }
                return unit;
            }
            case 2: {
                List list = (List)object;
                if (list.size() == 4) {
                    ((Function1)this.callback).invoke(((ScannerViewModel)this.source).toCaptureReport(list));
                }
                return unit;
            }
            case 1: {
                List list = (List)object;
                if (list.size() == 4) {
                    ((Function1)this.callback).invoke(((ScannerViewModel)this.source).toCaptureReport(list));
                }
                return unit;
            }
            case 0: 
        }
        // For example, a list of three values returns Unit without calling toCaptureReport or the
        // callback, and a null argument throws NullPointerException at size().
        List list = (List)object;
        if (list.size() == 4) {
            ((Function1)this.callback).invoke(((ScannerViewModel)this.source).toCaptureReport(list));
        }
        return unit;
    }

    public FourItemListHandler(int n, Object object, Object object2) {
        super(1);
        this.kind = n;
        this.source = object;
        this.callback = object2;
    }
}
