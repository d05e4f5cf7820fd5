/*
 * Builds the auth feature's Koin dependency graph as four modules: services, the HTTP client and
 * interceptor stack, the Retrofit and UserAPI clients, and the view models. Each entry binds a
 * type to a definition object that Koin runs when the type is requested. Koin resolves
 * dependencies only at lookup time, so one module can depend on types from another module as long
 * as both are loaded. OkHttpClient, Interceptor, Retrofit and UserAPI are registered more than
 * once under different string qualifiers, so each lookup must use the same name it was registered
 * with.
 */
package app.auth.di

import app.auth.forgotpassword.LandingNavigator
import app.auth.forgotpassword.OnboardingDialogProvider
import app.auth.forgotpassword.LandingPresenter
import app.auth.forgotpassword.SignInViewModel
import app.auth.forgotpassword.ForgotPasswordFeature
import app.auth.forgotpassword.CreateAccountPresenter
import app.auth.forgotpassword.FragmentProvider
import app.auth.forgotpassword.SignInFragmentProvider
import app.auth.AuthInterceptor
import app.dialog.ResolutionProvider
import app.security.AuthComponent
import app.security.EncryptedPreferences
import app.security.LoginStatusDelegate
import app.security.ProfileProvider
import auth.ui.CustomTabsConnection
import auth.ui.PasswordComplexityProvider
import auth.ui.SchedulersProvider
import auth.ui.TermsLinkSpanner
import arch.mvi.ViewModelFactory
import arch.mvi.dialog.TimeoutViewModel
import com.dorsavia.auth.user.UsersRepository
import com.solvafen.retrofit.core.apis.UserAPI
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

object AppModules {

    val serviceModule = module {
        // A factory binding, so every injection of AuthComponent gets a fresh instance rather than
        // a shared one.
        factory<AuthComponent>(definition = AuthComponentDefinition)

        // These three are singles: one instance per Koin application, so any state they hold is
        // shared by every consumer.
        single<LandingNavigator>(definition = LandingNavigatorDefinition)
        single<EncryptedPreferences>(definition = EncryptedPreferencesDefinition)
        single<LoginStatusDelegate>(definition = LoginStatusDelegateDefinition)
        factory<ProfileProvider>(definition = ProfileProviderDefinition)
        factory<SchedulersProvider>(definition = SchedulersProviderDefinition)
        factory<UsersRepository>(definition = UsersRepositoryDefinition)
        factory<FragmentProvider>(definition = FragmentProviderDefinition)
        factory<SignInFragmentProvider>(definition = SignInFragmentProviderDefinition)
        factory<TermsLinkSpanner>(definition = TermsLinkSpannerDefinition)
        factory<CustomTabsConnection>(definition = CustomTabsConnectionDefinition)
        factory<PasswordComplexityProvider>(definition = PasswordComplexityProviderDefinition)
        factory<OnboardingDialogProvider>(definition = OnboardingDialogProviderDefinition)
        factory<ResolutionProvider>(definition = ResolutionProviderDefinition)
    }

    val interceptorModule = module {
        single<AuthInterceptor>(definition = AuthInterceptorDefinition)

        // The "Base" client is a single and is built once, while the named clients below are
        // factories and are rebuilt on every lookup.
        single<OkHttpClient>(named("Base"), definition = HttpClientBaseDefinition)
        factory<OkHttpClient>(named("Authenticated"), definition = HttpClientAuthDefinition)
        factory<OkHttpClient>(named("Unauthenticated"), definition = HttpClientUnauthDefinition)
        // All interceptors share the Interceptor type, so they can only be told apart by their
        // qualifier. An unqualified Interceptor lookup matches none of them.
        factory<Interceptor>(named("NetworkConnectionInterceptor"), definition = NetworkConnectionInterceptor)
        factory<Interceptor>(named("LoggingInterceptor"), definition = LoggingInterceptor)
        factory<Interceptor>(named("UserAgentInterceptor"), definition = UserAgentInterceptor)
        factory<Interceptor>(named("DeviceLanguageInterceptor"), definition = DeviceLanguageInterceptor)
        factory<Interceptor>(named("LogoutInterceptor"), definition = LogoutInterceptor)
    }

    /**
     * Each Retrofit variant is a factory, so a new Retrofit instance is created every time one is
     * resolved.
     */
    val authModule = module {
        factory<Retrofit>(named("Base"), definition = RetrofitBaseDefinition)
        factory<Retrofit>(named("Unauthenticated"), definition = RetrofitUnauthDefinition)
        factory<Retrofit>(named("Authenticated"), definition = RetrofitAuthDefinition)

        // Because UserAPI has two qualified bindings and no unqualified one, callers must name
        // "Authenticated" or "Unauthenticated".
        factory<UserAPI>(named("Authenticated"), definition = UserApiAuthDefinition)
        factory<UserAPI>(named("Unauthenticated"), definition = UserApiUnauthDefinition)
    }

    val dataModule = module {
        factory<ViewModelFactory>(definition = ViewModelFactoryDefinition)
        // These viewModel bindings tie each instance to the Android ViewModel lifecycle, so it
        // survives configuration changes of its owner.
        viewModel<LandingPresenter>(definition = LandingPresenterFactory)
        viewModel<SignInViewModel>(definition = SignInViewModelFactory)
        viewModel<ForgotPasswordFeature>(definition = ForgotPasswordFeatureFactory)
        viewModel<CreateAccountPresenter>(definition = CreateAccountPresenterFactory)
        viewModel<TimeoutViewModel>(definition = AuthTimeoutViewModelFactory)
    }
}
