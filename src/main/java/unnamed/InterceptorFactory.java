/*
 * Supplies OkHttp interceptors to a Koin scope: one class serves five definitions, and the kind
 * fixed at construction picks which interceptor invoke builds. The static block creates five
 * shared instances, kinds 0 to 4, and stores each in the static field named for its interceptor.
 * Kinds 0 and 3 read AppProviders from the scope, kinds 2 and 4 read AuthConfig, and kind 1 needs
 * nothing. When a required type is absent from the scope, the failure comes from scope.get.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import app.auth.AuthInterceptor;
import app.auth.LanguageHeaderInterceptor;
import app.auth.UnauthorizedInterceptor;
import app.auth.UserAgentInterceptor;
import app.core.AppProviders;
import app.locale.LanguageIdProvider;
import app.security.AuthConfig;

public final class InterceptorFactory extends Lambda<Interceptor>
implements Function2<Scope, DefinitionParameters, Interceptor> {
    /**
     * This is set once in the constructor and selects the branch in invoke.
     */
    public final int kind;
    public static final InterceptorFactory loggingInterceptorProvider;
    public static final InterceptorFactory networkInterceptorProvider;
    public static final InterceptorFactory userAgentInterceptorProvider;
    public static final InterceptorFactory languageInterceptorProvider;
    public static final InterceptorFactory unauthorizedInterceptorProvider;

    @Override
    public final Interceptor invoke(Scope scope, DefinitionParameters parameters) {
        Interceptor result;
        // Every valid kind assigns result. A kind outside 0 to 4 throws a NullPointerException.
        switch (this.kind) {
            default: {
                throw null;
            }
            case 4: {
                // Kind 4 needs both AuthConfig and AuthInterceptor to be resolvable from the
                // scope.
                result = new UnauthorizedInterceptor((AuthConfig)scope.get(Reflection.getOrCreateKotlinClass(AuthConfig.class), null, null), (AuthInterceptor)scope.get(Reflection.getOrCreateKotlinClass(AuthInterceptor.class), null, null));
                break;
            }
            case 3: {
                // The language provider is read once, when the interceptor is created.
                result = new LanguageHeaderInterceptor((LanguageIdProvider)((AppProviders)scope.get(Reflection.getOrCreateKotlinClass(AppProviders.class), null, null)).getSupportedLanguages().getValue());
                break;
            }
            case 2: {
                // Kinds 2, 3 and 4 build a new interceptor on every invoke.
                result = new UserAgentInterceptor((AuthConfig)scope.get(Reflection.getOrCreateKotlinClass(AuthConfig.class), null, null));
                break;
            }
            case 1: {
                // Kind 1 uses nothing from the scope. At BODY level the logger records headers and
                // bodies of every request and response that passes through it.
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                result = loggingInterceptor;
                break;
            }
            case 0: {
                // Kind 0 returns the network interceptor held by AppProviders rather than creating
                // a new one.
                result = (Interceptor)((AppProviders)scope.get(Reflection.getOrCreateKotlinClass(AppProviders.class), null, null)).getNetworkInterceptor().getValue();
            }
        }
        // Case 0 has no break, but as the last case it simply leaves the switch.
        return result;
    }

    static {
        InterceptorFactory interceptorFactory;
        // Chained assignment: networkInterceptorProvider and the local both take the kind 0
        // instance.
        networkInterceptorProvider = interceptorFactory = new InterceptorFactory(0);
        // The local is reused for each kind; only the static fields keep the instances.
        interceptorFactory = new InterceptorFactory(1);
        loggingInterceptorProvider = interceptorFactory;
        interceptorFactory = new InterceptorFactory(2);
        userAgentInterceptorProvider = interceptorFactory;
        interceptorFactory = new InterceptorFactory(3);
        languageInterceptorProvider = interceptorFactory;
        interceptorFactory = new InterceptorFactory(4);
        unauthorizedInterceptorProvider = interceptorFactory;
    }

    public InterceptorFactory(int n) {
        // Passes arity 2 to Lambda, matching Function2's two parameters, scope and parameters.
        super(2);
        this.kind = n;
    }
}
