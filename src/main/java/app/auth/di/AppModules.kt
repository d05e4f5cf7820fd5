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
import unnamed.HttpClientFactory
import unnamed.NetworkServiceFactory
import unnamed.RetrofitFactory
import unnamed.UserApiProvider

/**
 * Koin modules for the auth flow. Load all four together, because definitions here resolve types
 * bound in the other modules.
 */
object AppModules {

    val serviceModule = module {
        // factory: every lookup builds a new AuthComponent, and nothing is cached between lookups.
        factory<AuthComponent>(definition = AuthModuleFactory)

        // single: one instance is shared for the lifetime of the Koin container, so its state is
        // seen by every consumer.
        single<LandingNavigator>(definition = AuthStateDefinition)
        single<EncryptedPreferences>(definition = NetworkServiceDefinition)
        single<LoginStatusDelegate>(definition = AuthGatewayDefinition)
        factory<ProfileProvider>(definition = AuthStoreDefinition)
        factory<SchedulersProvider>(definition = SystemClockDefinition)
        factory<UsersRepository>(definition = UsersRepositoryDefinition)
        factory<FragmentProvider>(definition = AuthFragmentFactoryDefinition)
        factory<SignInFragmentProvider>(definition = AuthFragmentFactoryAccessor)
        factory<TermsLinkSpanner>(definition = SessionStoreDefinition)
        factory<CustomTabsConnection>(definition = TokenStoreDefinition)
        factory<PasswordComplexityProvider>(definition = UserSessionDefinition)
        factory<OnboardingDialogProvider>(definition = ConfigAccessor)
        factory<ResolutionProvider>(definition = ServerSettingsAccessor)
    }

    val interceptorModule = module {
        single<AuthInterceptor>(definition = AuthViewModelDefinition)

        // Only the Base client is a single. The Authenticated and Unauthenticated clients are
        // rebuilt on each lookup.
        single<OkHttpClient>(named("Base"), definition = HttpClientFactory.fullHttpClientBuilder)
        factory<OkHttpClient>(named("Authenticated"), definition = HttpClientFactory.baseHttpClientBuilder)
        factory<OkHttpClient>(named("Unauthenticated"), definition = HttpClientFactory.networkHttpClientBuilder)
        // Interceptors are bound only by name, so a lookup must pass a qualifier string that
        // matches exactly.
        factory<Interceptor>(named("NetworkConnectionInterceptor"), definition = NetworkServiceFactory.networkInterceptorProvider)
        factory<Interceptor>(named("LoggingInterceptor"), definition = NetworkServiceFactory.loggingInterceptorProvider)
        factory<Interceptor>(named("UserAgentInterceptor"), definition = NetworkServiceFactory.userAgentInterceptorProvider)
        factory<Interceptor>(named("DeviceLanguageInterceptor"), definition = NetworkServiceFactory.languageInterceptorProvider)
        factory<Interceptor>(named("LogoutInterceptor"), definition = NetworkServiceFactory.unauthorizedInterceptorProvider)
    }

    val authModule = module {
        // Retrofit and UserAPI exist only under qualifiers, so each injection site must name the
        // variant it needs.
        factory<Retrofit>(named("Base"), definition = RetrofitFactory.defaultRetrofit)
        factory<Retrofit>(named("Unauthenticated"), definition = RetrofitFactory.unauthenticatedRetrofit)
        factory<Retrofit>(named("Authenticated"), definition = RetrofitFactory.authenticatedRetrofit)

        factory<UserAPI>(named("Authenticated"), definition = UserApiProvider.authenticatedUserApi)
        factory<UserAPI>(named("Unauthenticated"), definition = UserApiProvider.unauthenticatedUserApi)
    }

    val dataModule = module {
        // viewModel definitions are held per ViewModelStore owner, unlike the factories above.
        factory<ViewModelFactory>(definition = FragmentViewModelFactoryDefinition)
        // Each definition object is paired with the type it returns, whatever its own name
        // suggests.
        viewModel<LandingPresenter>(definition = ChatSessionFactory)
        viewModel<SignInViewModel>(definition = ScreenFactory)
        viewModel<ForgotPasswordFeature>(definition = AuthFactory)
        viewModel<CreateAccountPresenter>(definition = ProfileFactory)
        viewModel<TimeoutViewModel>(definition = LimitFactory)
    }
}
