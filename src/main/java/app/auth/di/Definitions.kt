/*
 * Collects the Koin definitions that AppModules binds, as top-level vals. The first block
 * re-exports prebuilt definitions from the unnamed package under local names. The second wraps
 * each factory object of this package in a Definition lambda that passes the scope (this) and the
 * parameters (it), then casts the Any result to the bound type. That cast is the only type check,
 * so a mismatch surfaces as a ClassCastException when the binding is resolved, not at compile
 * time.
 */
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
import unnamed.InterceptorFactory
import unnamed.RetrofitFactory
import unnamed.UserApiProvider

// The definitions in unnamed/ (one class per kind) under the names AppModules binds.
internal val HttpClientBaseDefinition = HttpClientFactory.baseHttpClient
/**
 * The HTTP clients come in three variants: base, authenticated and unauthenticated.
 */
internal val HttpClientAuthDefinition = HttpClientFactory.authenticatedHttpClient
internal val HttpClientUnauthDefinition = HttpClientFactory.unauthenticatedHttpClient
/**
 * This val has the same name as the qualifier AuthComponentFactory injects for its last argument.
 */
internal val NetworkConnectionInterceptor = InterceptorFactory.networkInterceptorProvider
internal val LoggingInterceptor = InterceptorFactory.loggingInterceptorProvider
internal val UserAgentInterceptor = InterceptorFactory.userAgentInterceptorProvider
internal val DeviceLanguageInterceptor = InterceptorFactory.languageInterceptorProvider
internal val LogoutInterceptor = InterceptorFactory.unauthorizedInterceptorProvider
/**
 * The Retrofit definitions use the same default, unauthenticated and authenticated split as the
 * HTTP clients.
 */
internal val RetrofitBaseDefinition = RetrofitFactory.defaultRetrofit
internal val RetrofitUnauthDefinition = RetrofitFactory.unauthenticatedRetrofit
internal val RetrofitAuthDefinition = RetrofitFactory.authenticatedRetrofit
/**
 * The user API has only authenticated and unauthenticated forms, with no base variant.
 */
internal val UserApiAuthDefinition = UserApiProvider.authenticatedUserApi
internal val UserApiUnauthDefinition = UserApiProvider.unauthenticatedUserApi

// The Koin definitions of this folder, typed as AppModules binds them.
internal val AuthComponentDefinition: Definition<AuthComponent> = { AuthComponentFactory(this, it) as AuthComponent }
/**
 * LandingNavigatorFactory reads nothing from the scope, so this definition has no dependencies.
 */
internal val LandingNavigatorDefinition: Definition<LandingNavigator> = { LandingNavigatorFactory(this, it) as LandingNavigator }
internal val EncryptedPreferencesDefinition: Definition<EncryptedPreferences> = { EncryptedPreferencesFactory(this, it) as EncryptedPreferences }
/**
 * LoginStatusDelegate needs ProfileProvider, which in turn needs EncryptedPreferences. All three
 * are defined here, so the chain resolves within this file's bindings.
 */
internal val LoginStatusDelegateDefinition: Definition<LoginStatusDelegate> = { LoginStatusDelegateFactory(this, it) as LoginStatusDelegate }
internal val ProfileProviderDefinition: Definition<ProfileProvider> = { ProfileProviderFactory(this, it) as ProfileProvider }
internal val SchedulersProviderDefinition: Definition<SchedulersProvider> = { SchedulersProviderFactory(this, it) as SchedulersProvider }
/**
 * These two go through AuthFragmentFactoryDefinition and AuthFragmentFactoryAccessor instead of a
 * ...Factory object. The cast fixes the type each one must return.
 */
internal val FragmentProviderDefinition: Definition<FragmentProvider> = { AuthFragmentFactoryDefinition(this, it) as FragmentProvider }
internal val SignInFragmentProviderDefinition: Definition<SignInFragmentProvider> = { AuthFragmentFactoryAccessor(this, it) as SignInFragmentProvider }
internal val TermsLinkSpannerDefinition: Definition<TermsLinkSpanner> = { TermsLinkSpannerFactory(this, it) as TermsLinkSpanner }
internal val CustomTabsConnectionDefinition: Definition<CustomTabsConnection> = { CustomTabsConnectionFactory(this, it) as CustomTabsConnection }
internal val PasswordComplexityProviderDefinition: Definition<PasswordComplexityProvider> = { PasswordComplexityProviderFactory(this, it) as PasswordComplexityProvider }
internal val OnboardingDialogProviderDefinition: Definition<OnboardingDialogProvider> = { ConfigAccessor(this, it) as OnboardingDialogProvider }
/**
 * PlayServicesAccessor returns the play-services value from AppProviders, so this cast requires
 * that value to be a ResolutionProvider. CreateAccountPresenterFactory and SignInViewModelFactory
 * read the same value directly instead of through this binding.
 */
internal val ResolutionProviderDefinition: Definition<ResolutionProvider> = { PlayServicesAccessor(this, it) as ResolutionProvider }
/**
 * AuthInterceptorFactory resolves eagerly, so EncryptedPreferences, LoginStatusDelegate and an
 * AuthConfig binding must all be resolvable when this definition runs.
 */
internal val AuthInterceptorDefinition: Definition<AuthInterceptor> = { AuthInterceptorFactory(this, it) as AuthInterceptor }
internal val ViewModelFactoryDefinition: Definition<ViewModelFactory> = { FragmentViewModelFactoryDefinition(this, it) as ViewModelFactory }
