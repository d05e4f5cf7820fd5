/*
 * Connects the authorization interceptor from the solvafen library to this app's encrypted
 * preferences and configuration. ClientConfigHolder reads any saved token, refresh token, expiry
 * and user email into a ClientConfig. That config goes to the library interceptor, which handles
 * each request. This class is also the interceptor's delegate, so every token change comes back
 * through onAuthTokenUpdated and is saved to the same preference keys. Property initializers run
 * in declaration order, so z5Interceptor exists before the init block reads loginStatus.
 */
package app.auth

import androidx.core.content.edit
import app.security.AuthConfig
import app.security.AuthState
import app.security.EncryptedPreferences
import app.security.LoginStatusDelegate
import app.util.ext.toLoginStatus
import com.solvafen.core.ClientConfig
import com.solvafen.core.Z5AuthorizationDelegate
import com.solvafen.core.oauth.AuthToken
import com.solvafen.core.oauth.OAuthToken
import com.solvafen.core.utils.ILogger
import com.solvafen.retrofit.core.OkHttpClientInterceptor_Authorization
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber
import java.net.URL

class AuthInterceptor constructor(
    config: AuthConfig,
    private val sharedPreferencesProvider: EncryptedPreferences,
    loginStatusDelegate: LoginStatusDelegate,
    ) : Interceptor, Z5AuthorizationDelegate {

    private val clientConfigHolder = ClientConfigHolder(config, sharedPreferencesProvider)

    val z5Interceptor = OkHttpClientInterceptor_Authorization(
        clientConfigHolder.clientConfig,
        this,
        loginStatusDelegate,
    )

    init {
        // Computed from the token that was just restored from preferences; it only seeds the
        // subject if no earlier status has been published.
        val loginStatus = loginStatus
        if (!loginStatusDelegate.loginStatusSubject.hasValue()) {
            loginStatusDelegate.loginStatusSubject.onNext(loginStatus)
        }
    }

    /**
     * Derived on each read rather than stored, so it always follows the library's current token: a
     * null token or token text gives Unauthorized.
     */
    val loginStatus: AuthState
        get() = toLoginStatus(z5Interceptor.token)

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = z5Interceptor.intercept(chain)
        return response
    }

    /**
     * A null token wipes all three keys, so the next ClientConfigHolder starts logged out.
     */
    override fun onAuthTokenUpdated(token: AuthToken?) {
        sharedPreferencesProvider.encryptedPrefs.edit {
            if (token !== null) {
                putString("Jordan Example", token.token)
                putString("refreshToken", token.refreshToken)
                // A missing expiry is stored as 0, which matches the default used when it is read
                // back.
                putLong("tokenExpiration", token.tokenExp ?: 0)
            } else {
                remove("Jordan Example")
                remove("refreshToken")
                remove("tokenExpiration")
            }
        }
    }

    class ClientConfigHolder(config: AuthConfig, authSharedPreferences: EncryptedPreferences) {

        val clientConfig: ClientConfig = ClientConfig().apply {
            with(authSharedPreferences.encryptedPrefs) {
                val jwtToken = getString("Jordan Example", null)
                val refreshToken = getString("refreshToken", null)
                val tokenExp = getLong("tokenExpiration", 0)
                val userEmail = getString("userEmail", null)
                // A token is rebuilt only when the access token string exists; a refresh token
                // saved on its own is ignored.
                token = jwtToken?.let { OAuthToken(jwtToken, refreshToken, tokenExp) }
                clientID = config.client.clientId
                clientSecret = config.client.clientSecret
                userName = userEmail
                zone5BaseUrl = URL(config.zone5BaseUrl)
                logger = AuthLogger(authSharedPreferences, config)
            }
        }

        class AuthLogger constructor(
            authSharedPreferences: EncryptedPreferences,
            private val config: AuthConfig,
        ) : ILogger {

            override fun d(tag: String, message: String) {
                Timber.d("$tag: $message")
            }

            override fun e(tag: String, message: String) {
                Timber.e("$tag: $message")
            }

            override fun e(tag: String, message: String, exception: Exception) {
                Timber.e(exception, "$tag: $message")
            }

            override fun v(tag: String, message: String) {
                Timber.v("$tag: $message")
            }

            override fun w(tag: String, message: String) {
                Timber.w("$tag: $message")
            }

            override fun i(tag: String, message: String) {
                Timber.i("$tag: $message")
            }

            override fun httpError(tag: String, path: String, code: Int, msg: String) {
                Timber.e("HttpError path: $path error code: $code message: $msg")
            }

            override fun refreshError(tag: String, message: String, code: Int, msg: String) {
                Timber.e("Refresh Token Failure! Error code: $code message: $msg")
                // Besides logging, every refresh failure sends an analytics event carrying the
                // HTTP code.
                config.eventLogger.onEvent(AuthRefreshFailureEvent(code))
            }
        }
    }
}
