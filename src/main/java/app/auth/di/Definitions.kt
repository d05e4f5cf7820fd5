package app.auth.di

import app.auth.AuthInterceptor
import app.auth.forgotpassword.FragmentProvider
import app.auth.forgotpassword.LandingNavigator
import app.auth.forgotpassword.OnboardingDialogProvider
import app.auth.forgotpassword.SignInFragmentProvider
import app.dialog.ResolutionProvider
import app.security.AuthComponent
import app.security.EncryptedPreferences
import app.security.LoginStatusDelegate
import app.security.ProfileProvider
import arch.mvi.ViewModelFactory
import auth.ui.CustomTabsConnection
import auth.ui.PasswordComplexityProvider
import auth.ui.SchedulersProvider
import auth.ui.TermsLinkSpanner
import org.koin.core.definition.Definition
import unnamed.HttpClientFactory
import unnamed.NetworkServiceFactory
import unnamed.RetrofitFactory
import unnamed.UserApiProvider

// The decompiled definitions in unnamed/ (one class per kind) under the names AppModules binds.
internal val BaseInterceptor = HttpClientFactory.fullHttpClientBuilder
internal val AuthenticatedInterceptor = HttpClientFactory.baseHttpClientBuilder
internal val UnauthenticatedInterceptor = HttpClientFactory.networkHttpClientBuilder
internal val NetworkConnectionInterceptor = NetworkServiceFactory.networkInterceptorProvider
internal val LoggingInterceptor = NetworkServiceFactory.loggingInterceptorProvider
internal val UserAgentInterceptor = NetworkServiceFactory.userAgentInterceptorProvider
internal val DeviceLanguageInterceptor = NetworkServiceFactory.languageInterceptorProvider
internal val LogoutInterceptor = NetworkServiceFactory.unauthorizedInterceptorProvider
internal val RetrofitBaseDefinition = RetrofitFactory.defaultRetrofit
internal val RetrofitUnauthDefinition = RetrofitFactory.unauthenticatedRetrofit
internal val RetrofitAuthDefinition = RetrofitFactory.authenticatedRetrofit
internal val UserApiAuthDefinition = UserApiProvider.authenticatedUserApi
internal val UserApiUnauthDefinition = UserApiProvider.unauthenticatedUserApi

// The Koin definitions of this folder, typed as AppModules binds them.
internal val AuthComponentDefinition: Definition<AuthComponent> = { AuthModuleFactory(this, it) as AuthComponent }
internal val LandingNavigatorDefinition: Definition<LandingNavigator> = { AuthStateDefinition(this, it) as LandingNavigator }
internal val EncryptedPreferencesDefinition: Definition<EncryptedPreferences> = { NetworkServiceDefinition(this, it) as EncryptedPreferences }
internal val LoginStatusDelegateDefinition: Definition<LoginStatusDelegate> = { AuthGatewayDefinition(this, it) as LoginStatusDelegate }
internal val ProfileProviderDefinition: Definition<ProfileProvider> = { AuthStoreDefinition(this, it) as ProfileProvider }
internal val SchedulersProviderDefinition: Definition<SchedulersProvider> = { SystemClockDefinition(this, it) as SchedulersProvider }
internal val FragmentProviderDefinition: Definition<FragmentProvider> = { AuthFragmentFactoryDefinition(this, it) as FragmentProvider }
internal val SignInFragmentProviderDefinition: Definition<SignInFragmentProvider> = { AuthFragmentFactoryAccessor(this, it) as SignInFragmentProvider }
internal val TermsLinkSpannerDefinition: Definition<TermsLinkSpanner> = { SessionStoreDefinition(this, it) as TermsLinkSpanner }
internal val CustomTabsConnectionDefinition: Definition<CustomTabsConnection> = { TokenStoreDefinition(this, it) as CustomTabsConnection }
internal val PasswordComplexityProviderDefinition: Definition<PasswordComplexityProvider> = { UserSessionDefinition(this, it) as PasswordComplexityProvider }
internal val OnboardingDialogProviderDefinition: Definition<OnboardingDialogProvider> = { ConfigAccessor(this, it) as OnboardingDialogProvider }
internal val ResolutionProviderDefinition: Definition<ResolutionProvider> = { ServerSettingsAccessor(this, it) as ResolutionProvider }
internal val AuthInterceptorDefinition: Definition<AuthInterceptor> = { AuthViewModelDefinition(this, it) as AuthInterceptor }
internal val ViewModelFactoryDefinition: Definition<ViewModelFactory> = { FragmentViewModelFactoryDefinition(this, it) as ViewModelFactory }
