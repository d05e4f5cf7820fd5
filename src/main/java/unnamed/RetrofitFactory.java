package unnamed;

import java.util.Objects;

import app.core.AppProviders;
import app.security.AuthConfig;

import t.p.b.p_2;
import t.p.c.s_2;

import u.d0;

import w.c.b.k.b_2;

import x.a0;

public final class RetrofitFactory extends t.p.c.k
implements p_2 {
    public static final RetrofitFactory defaultRetrofit;
    public static final RetrofitFactory unauthenticatedRetrofit;
    public final int kind;
    public static final RetrofitFactory authenticatedRetrofit;

    @Override
    public final Object g(Object object, Object object2) {
        // Kinds 1 and 2 start from the Retrofit qualified as Base and replace only its HTTP
        // client. Any kind outside 0 to 2 throws.
        if (this.kind != 0) {
            if (this.kind != 1) {
                if (this.kind != 2) throw null;
                // Derives from the base Retrofit, swapping in the authenticated client.
                w.c.b.m.a scope = (w.c.b.m.a)object;
                a0 baseRetrofit = (a0)scope.a(s_2.a(a0.class), new b_2("Base"), null);
                a0.b_2 builder = new a0.b_2(baseRetrofit);
                builder.c((d0)scope.a(s_2.a(d0.class), new b_2("Authenticated"), null));
                return builder.b();
            }
            w.c.b.m.a scope = (w.c.b.m.a)object;
            a0 baseRetrofit = (a0)scope.a(s_2.a(a0.class), new b_2("Base"), null);
            a0.b_2 builder = new a0.b_2(baseRetrofit);
            builder.c((d0)scope.a(s_2.a(d0.class), new b_2("Unauthenticated"), null));
            return builder.b();
        }
        // Kind 0 builds the Base Retrofit: converters, call adapter, the Base client and the base
        // URL from AuthConfig.
        w.c.b.m.a scope = (w.c.b.m.a)object;
        a0.b_2 builder = new a0.b_2();
        // Converter factories are consulted in the order they are added, so this one takes
        // precedence over the Gson converter for the types it handles.
        builder.d.add(new x.g0.b.k());
        b.f.e.k gson = (b.f.e.k)((AppProviders)scope.a(s_2.a(AppProviders.class), null, null)).getGson().getValue();
        // Fails fast with "gson == null" instead of building a Retrofit without a working JSON
        // converter.
        Objects.requireNonNull(gson, "gson == null");
        builder.d.add(new x.g0.a.a(gson));
        builder.e.add(new x.f0.a.f(null, true));
        builder.c((d0)scope.a(s_2.a(d0.class), new b_2("Base"), null));
        builder.a(((AuthConfig)scope.a(s_2.a(AuthConfig.class), null, null)).baseUrl);
        return builder.b();
    }

    static {
        RetrofitFactory retrofitFactory;
        defaultRetrofit = retrofitFactory = new RetrofitFactory(0);
        retrofitFactory = new RetrofitFactory(1);
        unauthenticatedRetrofit = retrofitFactory;
        retrofitFactory = new RetrofitFactory(2);
        authenticatedRetrofit = retrofitFactory;
    }

    public RetrofitFactory(int n) {
        super(2);
        this.kind = n;
    }
}
