/*
 * Implements the auth component over lazily supplied dependencies, so nothing is built until a
 * method first needs it. Auth state is read from the interceptor, while sign-out events come from
 * the login status delegate's subject. Profile reads go to the profile provider and logout goes to
 * the users repository.
 */
package app.security

import app.auth.AuthInterceptor
import app.auth.forgotpassword.FragmentProvider
import app.auth.forgotpassword.LandingNavigator
import com.dorsavia.auth.user.UsersRepository
import io.reactivex.Completable
import io.reactivex.Observable
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import user.profile.update.Profile

internal class AuthComponentImpl(
    _profileProvider: Lazy<ProfileProvider>,
    _usersRepository: Lazy<UsersRepository>,
    private val z5AuthorizationInterceptor: Lazy<AuthInterceptor>,
    private val loginStatusDelegate: Lazy<LoginStatusDelegate>,
    private val authFragmentFactory: Lazy<FragmentProvider>,
    private val okHttpClient: Lazy<OkHttpClient>,
    private val retrofitBase: Lazy<Retrofit>,
    private val retrofitAuthenticated: Lazy<Retrofit>,
    private val landingNavigator: Lazy<LandingNavigator>,
    private val networkConnectionInterceptor: Lazy<Interceptor>
) : AuthComponent {

    private val usersRepository by lazy { _usersRepository.value }

    private val profileHolder by lazy { _profileProvider.value }

    override fun authFragmentFactory(): Lazy<FragmentProvider> {
        return authFragmentFactory
    }

    override fun authState(): AuthState {
        return z5AuthorizationInterceptor.value.loginStatus
    }

    override fun signOutEvents(): Observable<AuthState.Unauthorized> {
        // The subject replays its latest value to each new subscriber, and skip(1) drops that
        // replay so only later sign-outs are emitted. If no value has been set yet, the first real
        // update is dropped instead.
        return loginStatusDelegate.value.loginStatusSubject
            .hide()
            .skip(1)
            .ofType(AuthState.Unauthorized::class.java)
    }

    override fun profile(): Profile {
        return profileHolder.loadProfile()
    }

    override fun landingNavigator(): Lazy<LandingNavigator> {
        return landingNavigator
    }

    override fun retrofitBase(): Lazy<Retrofit> {
        return retrofitBase
    }

    override fun logout(): Completable {

        // Only completion or error of the logout stream matters, so its items are discarded.
        return usersRepository.logout()
            .ignoreElements()
    }

}
