package unnamed;

import t.p.b.p_2;
import t.p.c.s_2;

import u.a0;

import app.auth.AuthInterceptor;
import app.auth.LanguageHeaderInterceptor;
import app.auth.UnauthorizedInterceptor;
import app.auth.UserAgentInterceptor;
import app.core.AppProviders;
import app.locale.LanguageIdProvider;
import app.security.AuthConfig;

public final class NetworkServiceFactory extends t.p.c.k
implements p_2 {
    public final int kind;
    public static final NetworkServiceFactory loggingInterceptorProvider;
    public static final NetworkServiceFactory networkInterceptorProvider;
    public static final NetworkServiceFactory userAgentInterceptorProvider;
    public static final NetworkServiceFactory languageInterceptorProvider;
    public static final NetworkServiceFactory unauthorizedInterceptorProvider;

    @Override
    public final Object g(Object object, Object object2) {
        Object result;
        // Every valid kind assigns result. A kind outside 0 to 4 throws a NullPointerException.
        switch (this.kind) {
            default: {
                throw null;
            }
            case 4: {
                w.c.b.m.a scope = (w.c.b.m.a)object;
                // Kind 4 needs both AuthConfig and AuthInterceptor to be resolvable from the
                // scope.
                result = new UnauthorizedInterceptor((AuthConfig)scope.a(s_2.a(AuthConfig.class), null, null), (AuthInterceptor)scope.a(s_2.a(AuthInterceptor.class), null, null));
                break;
            }
            case 3: {
                w.c.b.m.a scope = (w.c.b.m.a)object;
                // The language provider is read once, when the interceptor is created.
                result = new LanguageHeaderInterceptor((LanguageIdProvider)((AppProviders)scope.a(s_2.a(AppProviders.class), null, null)).getSupportedLanguages().getValue());
                break;
            }
            case 2: {
                w.c.b.m.a scope = (w.c.b.m.a)object;
                result = new UserAgentInterceptor((AuthConfig)scope.a(s_2.a(AuthConfig.class), null, null));
                break;
            }
            case 1: {
                // Kind 1 uses nothing from the scope. At BODY level the logger records headers and
                // bodies of every request and response that passes through it.
                u.p0.a loggingInterceptor = new u.p0.a(null, 1);
                loggingInterceptor.b_4 = u.p0.a.a_2.BODY;
                result = loggingInterceptor;
                break;
            }
            case 0: {
                w.c.b.m.a scope = (w.c.b.m.a)object;
                // Kind 0 returns the network interceptor held by AppProviders rather than creating
                // a new one.
                result = (a0)((AppProviders)scope.a(s_2.a(AppProviders.class), null, null)).getNetworkInterceptor().getValue();
            }
        }
        return result;
    }

    static {
        NetworkServiceFactory networkServiceFactory;
        networkInterceptorProvider = networkServiceFactory = new NetworkServiceFactory(0);
        networkServiceFactory = new NetworkServiceFactory(1);
        loggingInterceptorProvider = networkServiceFactory;
        networkServiceFactory = new NetworkServiceFactory(2);
        userAgentInterceptorProvider = networkServiceFactory;
        networkServiceFactory = new NetworkServiceFactory(3);
        languageInterceptorProvider = networkServiceFactory;
        networkServiceFactory = new NetworkServiceFactory(4);
        unauthorizedInterceptorProvider = networkServiceFactory;
    }

    public NetworkServiceFactory(int n) {
        super(2);
        this.kind = n;
    }
}
