package unnamed;

import com.solvafen.retrofit.core.OkHttpClientCookieJar;
import com.solvafen.retrofit.core.OkHttpClientInterceptor_NoDecorate;

import java.util.concurrent.TimeUnit;

import app.auth.AuthInterceptor;

import t.p.b.p_2;
import t.p.c.s_2;

import u.a0;
import u.d0;

import w.c.b.k.b_2;

public final class HttpClientFactory extends t.p.c.k
implements p_2 {
    public static final HttpClientFactory baseHttpClientBuilder;
    public final int kind;
    public static final HttpClientFactory networkHttpClientBuilder;
    public static final HttpClientFactory fullHttpClientBuilder;

    @Override
    public final Object g(Object object, Object object2) {
        // Kinds 1 and 2 start from the client qualified as Base and keep its interceptors, cookie
        // jar and timeouts. They append after the existing interceptors and leave the Base client
        // itself unchanged. Other kinds throw.
        switch (this.kind) {
            default: {
                throw null;
            }
            case 2: {
                w.c.b.m.a scope = (w.c.b.m.a)object;
                d0 baseClient = (d0)scope.a(s_2.a(d0.class), new b_2("Base"), null);
                d0.a builder = baseClient.b();
                // Kind 2 adds the network connection interceptor ahead of the NoDecorate one, so
                // it runs first.
                builder.a((a0)scope.a(s_2.a(a0.class), new b_2("NetworkConnectionInterceptor"), null));
                builder.a(new OkHttpClientInterceptor_NoDecorate());
                return new d0(builder);
            }
            case 1: {
                w.c.b.m.a scope = (w.c.b.m.a)object;
                d0 baseClient = (d0)scope.a(s_2.a(d0.class), new b_2("Base"), null);
                d0.a builder = baseClient.b();
                builder.a(new OkHttpClientInterceptor_NoDecorate());
                return new d0(builder);
            }
            case 0: 
        }
        w.c.b.m.a scope = (w.c.b.m.a)object;
        d0.a builder = new d0.a();
        OkHttpClientCookieJar jar = new OkHttpClientCookieJar();
        // Each client built by kind 0 gets its own new cookie jar.
        builder.j_2 = jar;
        // Interceptors run in the order added. The logging interceptor therefore sees the
        // user-agent and language headers, but not anything the auth and logout interceptors
        // change on the request.
        builder.a((a0)scope.a(s_2.a(a0.class), new b_2("UserAgentInterceptor"), null));
        builder.a((a0)scope.a(s_2.a(a0.class), new b_2("DeviceLanguageInterceptor"), null));
        builder.a((a0)scope.a(s_2.a(a0.class), new b_2("LoggingInterceptor"), null));
        builder.a((a0)scope.a(s_2.a(AuthInterceptor.class), null, null));
        builder.a((a0)scope.a(s_2.a(a0.class), new b_2("LogoutInterceptor"), null));
        // All three client timeouts are set to 90 seconds.
        TimeUnit unit = TimeUnit.SECONDS;
        builder.x = u.o0.c.b("timeout", 90L, unit);
        builder.z = u.o0.c.b("timeout", 90L, unit);
        builder.y = u.o0.c.b("timeout", 90L, unit);
        return new d0(builder);
    }

    static {
        HttpClientFactory httpClientFactory;
        fullHttpClientBuilder = httpClientFactory = new HttpClientFactory(0);
        httpClientFactory = new HttpClientFactory(1);
        baseHttpClientBuilder = httpClientFactory;
        httpClientFactory = new HttpClientFactory(2);
        networkHttpClientBuilder = httpClientFactory;
    }

    public HttpClientFactory(int n) {
        super(2);
        this.kind = n;
    }
}
