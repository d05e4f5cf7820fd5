/*
 * Zero-argument Kotlin function that, when invoked, resolves a Retrofit from the stored Koin scope
 * under the stored qualifier, so the lookup happens at each call rather than at construction.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

import retrofit2.Retrofit;

public final class RetrofitLookup extends Lambda<Retrofit>
implements Function0<Retrofit> {
    public final int kind;
    public final Object parameters;
    public final Object qualifier;
    public final Object scope;

    @Override
    public final Retrofit invoke() {
        // Kinds 0 and 1 do the same lookup, and any other kind throws a NullPointerException.
        if (this.kind != 0) {
            if (this.kind != 1) throw null;
        }
        Scope object = (Scope)this.scope;
        return object.get(Reflection.getOrCreateKotlinClass(Retrofit.class), (Qualifier)this.qualifier, null);
    }

    public RetrofitLookup(int n, Object object, Object object2, Object object3) {
        super(0);
        this.kind = n;
        this.scope = object;
        this.qualifier = object2;
        this.parameters = object3;
    }
}
