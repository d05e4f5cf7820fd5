// Stand-in for the auth SDK's interceptor that asks the server for undecorated answers.
package com.solvafen.retrofit.core;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class OkHttpClientInterceptor_NoDecorate implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().header("tp-nodecorate", "true").build());
    }
}
