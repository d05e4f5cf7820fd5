/*
 * Koin definition functions that build Retrofit instances from the dependency scope. Kind 0
 * creates the base Retrofit with converters, an RxJava2 call adapter, the "Base" OkHttp client and
 * the base URL from AuthConfig. Kind 1 copies it with the "Unauthenticated" client and kind 2
 * copies it with the "Authenticated" client. Kinds 1 and 2 therefore need a Retrofit qualified
 * "Base" in the scope, and any kind other than 0 to 2 throws a NullPointerException.
 */
package unnamed;

import com.google.gson.Gson;

import java.util.Objects;

import app.core.AppProviders;
import app.security.AuthConfig;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import okhttp3.OkHttpClient;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class RetrofitFactory extends Lambda<Retrofit>
implements Function2<Scope, DefinitionParameters, Retrofit> {
    /**
     * Holds kind 0, the base Retrofit that kinds 1 and 2 derive from.
     */
    public static final RetrofitFactory defaultRetrofit;
    public static final RetrofitFactory unauthenticatedRetrofit;
    public final int kind;
    public static final RetrofitFactory authenticatedRetrofit;

    @Override
    public final Retrofit invoke(Scope scope, DefinitionParameters parameters) {
        if (this.kind != 0) {
            if (this.kind != 1) {
                if (this.kind != 2) throw null;
                // Derives from the base Retrofit, swapping in the authenticated client.
                Retrofit baseRetrofit = (Retrofit)scope.get(Reflection.getOrCreateKotlinClass(Retrofit.class), new StringQualifier("Base"), null);
                Retrofit.Builder builder = baseRetrofit.newBuilder();
                builder.client((OkHttpClient)scope.get(Reflection.getOrCreateKotlinClass(OkHttpClient.class), new StringQualifier("Authenticated"), null));
                return builder.build();
            }
            Retrofit baseRetrofit = (Retrofit)scope.get(Reflection.getOrCreateKotlinClass(Retrofit.class), new StringQualifier("Base"), null);
            // newBuilder keeps the base instance's converters, call adapter and base URL, so only
            // the client changes.
            Retrofit.Builder builder = baseRetrofit.newBuilder();
            builder.client((OkHttpClient)scope.get(Reflection.getOrCreateKotlinClass(OkHttpClient.class), new StringQualifier("Unauthenticated"), null));
            return builder.build();
        }
        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit tries converter factories in the order they were added, so the scalars
        // converter handles String and primitive bodies before Gson gets a chance.
        builder.addConverterFactory(ScalarsConverterFactory.create());
        Gson gson = (Gson)((AppProviders)scope.get(Reflection.getOrCreateKotlinClass(AppProviders.class), null, null)).getGson().getValue();
        // Fails at once with the message "gson == null" if AppProviders supplies a null Gson.
        Objects.requireNonNull(gson, "gson == null");
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        // createAsync makes Rx calls use OkHttp's asynchronous enqueue instead of a blocking
        // execute.
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync());
        builder.client((OkHttpClient)scope.get(Reflection.getOrCreateKotlinClass(OkHttpClient.class), new StringQualifier("Base"), null));
        builder.baseUrl(((AuthConfig)scope.get(Reflection.getOrCreateKotlinClass(AuthConfig.class), null, null)).getZone5BaseUrl());
        return builder.build();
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
