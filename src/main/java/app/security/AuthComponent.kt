/*
 * Exposes auth services: the current auth state, a stream of sign-outs, the stored profile and
 * logout, plus a lazily built fragment provider, navigator and base Retrofit.
 */
package app.security

import app.auth.forgotpassword.FragmentProvider
import app.auth.forgotpassword.LandingNavigator
import io.reactivex.Completable
import io.reactivex.Observable
import retrofit2.Retrofit
import user.profile.update.Profile

interface AuthComponent {

    fun authFragmentFactory(): Lazy<FragmentProvider>

    fun authState(): AuthState

    fun signOutEvents(): Observable<AuthState.Unauthorized>

    fun profile(): Profile

    fun landingNavigator(): Lazy<LandingNavigator>

    fun retrofitBase(): Lazy<Retrofit>

    fun logout(): Completable
}
