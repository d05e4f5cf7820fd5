// Stand-in for the auth SDK's interceptor: adds the bearer token, refreshes it through /rest/oauth/access_token, takes it from login.
package com.solvafen.retrofit.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solvafen.core.ClientConfig;
import com.solvafen.core.Endpoints;
import com.solvafen.core.Z5AuthorizationDelegate;
import com.solvafen.core.oauth.AuthToken;
import com.solvafen.core.oauth.OAuthToken;
import com.solvafen.core.utils.ILogger;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpClientInterceptor_Authorization implements Interceptor {
    private static final String TAG = "OkHttpClientInterceptor_Authorization";
    private static final long REFRESH_MARGIN_MS = 30_000;

    private final ClientConfig config;
    private final Z5AuthorizationDelegate[] delegates;

    public OkHttpClientInterceptor_Authorization(ClientConfig config, Z5AuthorizationDelegate... delegates) {
        this.config = config;
        this.delegates = delegates;
    }

    public AuthToken getToken() {
        return config.getToken();
    }

    /** Stores the token and tells every delegate, null meaning signed out. */
    public void setToken(AuthToken token) {
        config.setToken(token);
        for (Z5AuthorizationDelegate delegate : delegates) delegate.onAuthTokenUpdated(token);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String path = request.url().encodedPath();
        AuthToken token = getToken();
        if (Endpoints.requiresAuth(path) && token != null) {
            if (expiring(token)) {
                // One refresh at a time: a request that waited here uses the token the first one got.
                synchronized (this) {
                    token = getToken();
                    if (token != null && expiring(token)) token = refresh(chain, token);
                }
            }
            if (token != null && token.getToken() != null) {
                request = request.newBuilder().header("Authorization", "Bearer " + token.getToken()).build();
            }
        }
        Response response = chain.proceed(request);
        if (!response.isSuccessful()) {
            log().httpError(TAG, path, response.code(), response.message());
        } else if (path.equals("/rest/auth/login")) {
            JsonObject body = JsonParser.parseString(response.peekBody(Long.MAX_VALUE).string()).getAsJsonObject();
            String jwt = string(body, "token");
            if (jwt != null) setToken(new OAuthToken(jwt, string(body, "refresh"), number(body, "tokenExp")));
        } else if (path.equals("/rest/auth/logout")) {
            setToken(null);
        }
        return response;
    }

    /** Trades the refresh token for a new one; on failure the old token is kept and the failure logged. */
    private AuthToken refresh(Chain chain, AuthToken token) throws IOException {
        FormBody.Builder form = new FormBody.Builder()
                .add("grant_type", "refresh_token")
                .add("refresh_token", token.getRefreshToken());
        if (config.getClientID() != null) form.add("client_id", config.getClientID());
        if (config.getClientSecret() != null) form.add("client_secret", config.getClientSecret());
        if (config.getUserName() != null) form.add("username", config.getUserName());
        Request refresh = new Request.Builder()
                .url(HttpUrl.get(config.getZone5BaseUrl()).resolve("/rest/oauth/access_token"))
                .post(form.build())
                .build();
        try (Response response = chain.proceed(refresh)) {
            String text = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                log().refreshError(TAG, "token refresh failed", response.code(), text);
                return token;
            }
            JsonObject body = JsonParser.parseString(text).getAsJsonObject();
            Long expiresIn = number(body, "expires_in");
            String refreshToken = string(body, "refresh_token");
            AuthToken granted = new OAuthToken(string(body, "access_token"),
                    refreshToken != null ? refreshToken : token.getRefreshToken(),
                    expiresIn == null ? null : System.currentTimeMillis() + expiresIn * 1000);
            setToken(granted);
            return granted;
        }
    }

    private static boolean expiring(AuthToken token) {
        Long exp = token.getTokenExp();
        return token.getRefreshToken() != null && exp != null && exp - REFRESH_MARGIN_MS < System.currentTimeMillis();
    }

    private ILogger log() {
        return config.getLogger();
    }

    private static String string(JsonObject body, String name) {
        JsonElement element = body.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static Long number(JsonObject body, String name) {
        JsonElement element = body.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsLong();
    }
}
