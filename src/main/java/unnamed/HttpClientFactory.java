/*
 * Koin definition functions that build the app's OkHttp clients from the dependency scope. Kind 0
 * builds the base client from scratch, with a cookie jar, named interceptors and timeouts. Kinds 1
 * and 2 look up the client qualified "Base" and extend a copy of it with extra interceptors. The
 * static fields hold one shared instance per kind, so kinds 1 and 2 need a "Base" client
 * registered in the scope before they run.
 */
package unnamed;

import com.solvafen.retrofit.core.OkHttpClientCookieJar;
import com.solvafen.retrofit.core.OkHttpClientInterceptor_NoDecorate;

import java.util.concurrent.TimeUnit;

import app.auth.AuthInterceptor;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;

public final class HttpClientFactory extends Lambda<OkHttpClient>
implements Function2<Scope, DefinitionParameters, OkHttpClient> {
    /**
     * Holds kind 1: the base client plus OkHttpClientInterceptor_NoDecorate.
     */
    public static final HttpClientFactory authenticatedHttpClient;
    public final int kind;
    /**
     * Holds kind 2: the base client plus NetworkConnectionInterceptor and then
     * OkHttpClientInterceptor_NoDecorate.
     */
    public static final HttpClientFactory unauthenticatedHttpClient;
    public static final HttpClientFactory baseHttpClient;

    @Override
    public final OkHttpClient invoke(Scope scope, DefinitionParameters parameters) {
        switch (this.kind) {
            default: {
                throw null;
            }
            case 2: {
                OkHttpClient baseClient = (OkHttpClient)scope.get(Reflection.getOrCreateKotlinClass(OkHttpClient.class), new StringQualifier("Base"), null);
                // newBuilder copies the base client's settings and interceptors, so the
                // interceptors added here run after the base ones and the base client itself is
                // left unchanged.
                OkHttpClient.Builder builder = baseClient.newBuilder();
                builder.addInterceptor(interceptor(scope, "NetworkConnectionInterceptor"));
                builder.addInterceptor(new OkHttpClientInterceptor_NoDecorate());
                return builder.build();
            }
            case 1: {
                OkHttpClient baseClient = (OkHttpClient)scope.get(Reflection.getOrCreateKotlinClass(OkHttpClient.class), new StringQualifier("Base"), null);
                OkHttpClient.Builder builder = baseClient.newBuilder();
                builder.addInterceptor(new OkHttpClientInterceptor_NoDecorate());
                return builder.build();
            }
            case 0: 
        }
        // OkHttp runs application interceptors in the order they were added, so each request
        // passes the user agent, language, logging, auth and logout interceptors in that sequence.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        OkHttpClientCookieJar jar = new OkHttpClientCookieJar();
        builder.cookieJar(jar);
        builder.addInterceptor(interceptor(scope, "UserAgentInterceptor"));
        builder.addInterceptor(interceptor(scope, "DeviceLanguageInterceptor"));
        builder.addInterceptor(interceptor(scope, "LoggingInterceptor"));
        builder.addInterceptor((Interceptor)scope.get(Reflection.getOrCreateKotlinClass(AuthInterceptor.class), null, null));
        builder.addInterceptor(interceptor(scope, "LogoutInterceptor"));
        // All three client timeouts are set to 90 seconds.
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(90L, unit);
        builder.writeTimeout(90L, unit);
        builder.readTimeout(90L, unit);
        return builder.build();
    }

    /**
     * Resolves an Interceptor registered under the given string qualifier; a name that is not
     * registered in the scope makes the lookup fail.
     */
    private static Interceptor interceptor(Scope scope, String name) {
        return (Interceptor)scope.get(Reflection.getOrCreateKotlinClass(Interceptor.class), new StringQualifier(name), null);
    }

    static {
        HttpClientFactory httpClientFactory;
        baseHttpClient = httpClientFactory = new HttpClientFactory(0);
        httpClientFactory = new HttpClientFactory(1);
        authenticatedHttpClient = httpClientFactory;
        httpClientFactory = new HttpClientFactory(2);
        unauthenticatedHttpClient = httpClientFactory;
    }

    public HttpClientFactory(int n) {
        super(2);
        this.kind = n;
    }
}
