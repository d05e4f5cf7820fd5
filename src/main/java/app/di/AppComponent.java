/*
 * Builds the app's object graph: AppComponent is created once through ComponentBuilder and holds
 * the app-wide factories for JSON, auth, networking, analytics and the storage database. For each
 * MainActivity, MainActivityComponentBuilder creates a MainActivityComponent that adds
 * repositories, view model factories and one builder per fragment on top of those factories. The
 * dispatching injectors set on App route MainActivity and FirebasePushService to their builders,
 * and the dispatching injector set on MainActivity routes each fragment class to its own builder
 * and injector. Gson, Navigator, PlaceholderRoute, the storage database and the
 * ActivityResultSubject sit behind DoubleCheck, so each is created once per owning component,
 * while StorageHelper, NavFragmentFactory and the ViewModelMapFactory are built anew on every
 * call. Both constructors must run in the order written, because later factories take earlier
 * fields as constructor arguments.
 */
package app.di;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.dorsavia.lanleren.android.App;
import com.dorsavia.lanleren.android.MainActivity;
import com.dorsavia.lanleren.gear.angi.AngiResultListAdapter;
import com.dorsavia.lanleren.notifications.FirebasePushService;
import com.dorsavia.lanleren.storage.StorageDatabase;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerDialogFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

import app.DatePickerFragmentBase;
import app.BuildConfig;
import app.ui.ViewModelMapFactory;
import app.account.AccountFragment;
import app.account.AccountFragmentBase;
import app.account.AccountModule;
import app.account.AccountViewModel;
import app.account.AccountViewModelFactory;
import app.account.LegalFragmentBase;
import app.account.AccountListAdapter;
import app.account.ScannedHistoryFragmentBase;
import app.account.ScannedHistoryModule;
import app.account.Utils;
import app.scan.history.ScannedHistoryAdapter;
import app.scan.history.ScannedHistoryFragment;
import app.account.history.ScannedHistoryRepositoryFactory;
import app.scan.history.ScannedHistoryViewModel;
import app.account.history.ScannedHistoryViewModelFactory;
import app.history.detail.HistoryDetailAdapter;
import app.history.detail.HistoryDetailFragment;
import app.account.history.detail.HistoryDetailFragmentBase;
import app.account.history.detail.HistoryDetailModule;
import app.history.detail.HistoryDetailPresenter;
import app.account.history.detail.HistoryDetailPresenterFactory;
import app.legal.ui.LegalFragment;
import app.legal.ui.LegalViewModel;
import app.account.legal.LegalViewModelFactory;
import app.analytics.AnalyticsModule;
import app.analytics.CrashReporter;
import app.analytics.FirebaseAnalyticsFactory;
import app.analytics.FirebaseEventTracker;
import app.analytics.FirebaseEventTrackerFactory;
import app.api.ApiServiceModule;
import app.api.LanleRenApiFactory;
import app.api.SubscriptionApiProvider;
import app.api.SubscriptionsRetrofitFactory;
import app.api.ApiServiceFactory;
import app.dialogs.BikeMapper;
import app.dialogs.TabHighlighter;
import app.common.ActivityHelperFactory;
import app.earn.EarnFragment;
import app.earn.EarnFragmentBase;
import app.earn.EarnPresenter;
import app.earn.EarnPresenterFactory;
import app.emailinput.EmailInputFragment;
import app.emailinput.EmailInputFragmentBase;
import app.emailinput.EmailInputViewModel;
import app.emailinput.EmailInputViewModelFactory;
import app.gear.addbike.AddBikeApiFactory;
import app.addbike.AddBikeBase;
import app.addbike.AddBikeEmptyHolder;
import app.gear.addbike.AddBikeRepositoryFactory;
import app.gear.addbike.AddBikeServiceFactory;
import app.addbike.BikeImageLoader;
import app.gear.addbike.SerialNumberActionProcessorFactory;
import app.addbike.AddBikeEmptyMarker;
import app.addbike.SerialNumberValidationFragment;
import app.addbike.SerialNumberActionProcessor;
import app.gear.addbike.SerialNumberValidationViewModelFactory;
import app.gear.addbike.SerialNumberValidatorFactory;
import app.bikes.family.SearchFamilyFragmentBase;
import app.bikes.family.BikeFamilyAdapter;
import app.bikes.family.SearchFamilyFragment;
import app.gear.addbike.family.SearchFamilyModule;
import app.bikes.family.SearchFamilyPresenter;
import app.gear.addbike.family.SearchFamilyPresenterFactory;
import app.addbike.step.BikesResultsAdapter;
import app.addbike.step.BikesResultsFragment;
import app.addbike.step.BikesResultsViewModel;
import app.gear.addbike.step.BikesResultsViewModelFactory;
import app.addbike.step.StepBase;
import app.addbike.summary.SaveGhostBikeFragment;
import app.addbike.summary.SaveGhostBikeEpic;
import app.gear.addbike.summary.SaveGhostBikeViewModelFactory;
import app.addbike.summary.SummaryBase;
import app.angi.AngiCardBase;
import app.gear.angi.AngiRepositoryFactory;
import app.angi.AngiResultsFragment;
import app.angi.AngiResultTransformer;
import app.gear.angi.AngiResultsViewModelFactory;
import app.support.AppConstants;
import app.landing.LandingFragment;
import app.landing.LandingFragmentBase;
import app.location.LocationsAdapter;
import app.location.LocationsFragment;
import app.location.LocationsFragmentBase;
import app.location.LocationsModule;
import app.location.LocationsViewModel;
import app.location.LocationsViewModelFactory;
import app.lanleren.location.stores.SelectStoreAdapter;
import app.lanleren.location.stores.SelectStoreFragment;
import app.location.stores.SelectStoreFragmentBase;
import app.lanleren.location.stores.SelectStoreViewModel;
import app.location.stores.SelectStoreViewModelFactory;
import app.navigation.ActivityResultSubject;
import app.navigation.ActivityResultSubjectFactory;
import app.navigation.PlaceholderRoute;
import app.navigation.PlaceholderRouteFactory;
import app.navigation.MainActivityModule;
import app.navigation.LoginRedirect;
import app.navigation.NavFragmentFactory;
import app.navigation.NavFragmentFactoryProvider;
import app.navigation.NavMarker;
import app.navigation.ProfileRedirect;
import app.navigation.SignUpRedirect;
import app.navigation.Navigator;
import app.navigation.NavigatorFactory;
import app.news.NewsAdapter;
import app.news.NewsFragment;
import app.news.NewsFragmentBase;
import app.news.NewsImageLoader;
import app.news.NewsListViewModel;
import app.news.NewsListViewModelFactory;
import app.news.NewsRepositoryFactory;
import app.news.NewsWebViewFragmentBase;
import app.news.web.NewsWebViewFragment;
import app.news.web.NewsWebViewModel;
import app.news.web.NewsWebViewModelFactory;
import app.notifications.PushModule;
import app.notifications.NotificationChannelManager;
import app.notifications.PushRegistrationApi;
import app.notifications.PushApiProvider;
import app.notifications.PushInstanceIdFactory;
import app.notifications.PushRegistrationRepository;
import app.notifications.PushRegistrationRepositoryFactory;
import app.notifications.PushTokenSource;
import app.notifications.PushTokenSourceFactory;
import app.providers.base.SchedulerProvider;
import app.providers.AppSchedulers;
import app.redeem.RedeemAdapter;
import app.redeem.RedeemFragment;
import app.redeem.RedeemFragmentBase;
import app.redeem.RedeemModule;
import app.redeem.RedeemRepositoryFactory;
import app.redeem.RedeemViewModel;
import app.redeem.RedeemViewModelFactory;
import app.role.RoleFragment;
import app.role.RoleFragmentBase;
import app.role.RoleListAdapter;
import app.role.RoleModule;
import app.role.RoleRepositoryFactory;
import app.role.RoleViewModel;
import app.role.RoleViewModelFactory;
import app.scanner.ScannedValidationFragmentBase;
import app.scanner.ScannerFragment;
import app.scanner.ScannerFragmentBase;
import app.scanner.ScannerViewModel;
import app.scanner.ScannerViewModelFactory;
import app.bikes.scan.ScanViewModel;
import app.scanner.validation.ScanViewModelFactory;
import app.bikes.scan.ScannedValidationFragment;
import app.storage.CountryDaoProvider;
import app.storage.StorageDatabaseProvider;
import app.storage.StorageModule;
import app.storage.StoreDaoProvider;
import app.storage.bike.BikeRepositoryFactory;
import app.lanleren.store.StorageHelper;
import app.storage.bike.StorageHelperFactory;
import app.storage.product.CountryRepositoryFactory;
import app.storage.store.UserRepositoryFactory;
import app.timeout.TimeoutDialog;
import app.timeout.TimeoutDialogBase;
import app.timeout.TimeoutViewModel;
import app.timeout.TimeoutViewModelFactory;
import app.timezone.DatePickerFragment;
import app.timezone.ZoneHolder;
import app.timezone2.TimeZoneWrapper;
import app.security.AuthComponent;
import app.security.AuthState;
import app.auth.forgotpassword.LandingNavigator;
import app.auth.forgotpassword.FragmentProvider;
import app.core.SupportedTranslations;

/**
 * Keeps its app-wide factories in public fields so the inner components can read them directly.
 * The inner classes are non-static, so each builder and injector holds a reference to the
 * AppComponent that created it and reads its fields through AppComponent.this.
 */
public final class AppComponent implements AppComponentBase {
    /**
     * Registered under the MainActivity key in inject(App). Field initializers run before the
     * constructor body, so this provider exists before any module field has been copied from the
     * builder.
     */
    public Provider<MainActivityMembersInjector> mainActivityBuilderProvider = new MainActivityBuilderProvider(this);
    /**
     * Registered for FirebasePushService in inject(App). Like the field above, it is created by a
     * field initializer before the constructor body assigns the modules.
     */
    public Provider<PushServiceMembersInjector> pushServiceBuilderProvider = new PushServiceBuilderFactory(this);
    /**
     * Module fields are copied from ComponentBuilder, whose build() replaces each null module with
     * a new default. Later methods pass them to Objects.requireNonNull only as a check before
     * using the provider logic.
     */
    public AppModule appModule;
    /**
     * The App given to ComponentBuilder.application. getContext reads its base context, and the
     * constructor rejects a null value with NullPointerException.
     */
    public App application;
    public AuthModule authModule;
    public PreferencesModule preferencesModule;
    public AnalyticsModule analyticsModule;
    public PushModule firebaseModule;
    /**
     * Wraps the App instance. AppContextFactory is the only consumer of this provider in this
     * file.
     */
    public Provider<App> applicationProvider;
    public AppContextFactory appContextFactory;
    public CoreConfigFactory coreConfigFactory;
    public CoreComponentFactory coreComponentFactory;
    /**
     * Memoised Gson provider. RetrofitFactory receives the provider itself, while
     * PushServiceInjector and MainActivityComponent.inject call get() on it to build Retrofit
     * through the static provideRetrofit.
     */
    public Provider<Gson> clientProvider;
    /**
     * Shared by DatePickerFragmentInjector and MainActivityComponent.inject; both map
     * DatePickerFragment.class to this same provider.
     */
    public Provider<DatePickerFragmentBase> datePickerFragmentBuilderProvider;
    /**
     * Provides the single Navigator. MainActivity and most fragment injectors assign its result to
     * fragmentSwapper, and RedeemFragmentInjector assigns it to presenter.
     */
    public Provider<Navigator> statusProvider;
    /**
     * Provides the single PlaceholderRoute. Only MainActivityComponent.inject reads it, storing
     * the result in placeholderRoute.
     */
    public Provider<PlaceholderRoute> errorHandlerProvider;
    public LegalUrlProviderFactory legalUrlProviderFactory;
    public FirebaseAnalyticsFactory firebaseAnalyticsFactory;
    public FirebaseEventTrackerFactory eventTrackerFactory;
    public AuthConfigProvider authConfigFactory;
    public AuthFactory authFactory;
    /**
     * PushServiceInjector and MainActivityComponent.inject do not use this field. They call the
     * static RetrofitFactory.provideRetrofit directly, so the Retrofit they receive is built
     * outside this factory.
     */
    public RetrofitFactory retrofitFactory;
    public LanleRenApiFactory lanleRenApiFactory;
    public SubscriptionApiProvider subscriptionApiProvider;
    public SubscriptionsRetrofitFactory subscriptionsRetrofitFactory;
    public ApiServiceFactory apiServiceFactory;
    /**
     * Memoised provider of the storage database. Both DAO providers receive this wrapped provider,
     * so every database they obtain through it is the same object.
     */
    public Provider<StorageDatabase> storageDatabaseProvider;
    public CountryDaoProvider storageDaoProvider;
    /**
     * Combines the auth module with authFactory. NavFragmentFactoryProvider in
     * MainActivityComponent is built from it, while navFragmentFactory and inject(MainActivity)
     * call the static provideAuthFragmentProvider with a fresh getAuth() result instead.
     */
    public AuthFragmentProviderFactory authFragmentProviderFactory;
    public StoreDaoProvider storeDaoProvider;

    /**
     * Builds the graph in dependency order: context, core config, Gson, navigation singletons,
     * legal URLs and analytics, auth, Retrofit and API services, then storage. Each factory takes
     * earlier ones as arguments, so moving a line above the field it reads would pass null. The
     * accessTag parameter is not used.
     */
    public AppComponent(ComponentBuilder builder, MainActivityBuilderProvider accessTag) {
        appModule = builder.appModule;
        App app = builder.application;
        application = app;
        authModule = builder.authModule;
        preferencesModule = builder.preferencesModule;
        analyticsModule = builder.analyticsModule;
        firebaseModule = builder.firebaseModule;
        // ComponentBuilder.build fills in default modules but never checks application. A missing
        // application(...) call therefore fails here, with NullPointerException and this message.
        Objects.requireNonNull(app, "instance cannot be null");
        // InstanceFactory.create returns a Provider whose get() hands back this same App. The cast
        // keeps the concrete type for AppContextFactory.
        InstanceFactory appInstanceFactory = (InstanceFactory) (applicationProvider = InstanceFactory.create(app));
        AppModule module = builder.appModule;
        // Each of these statements sets a field and a local at the same time. The locals feed the
        // next constructors, so the fields are not re-read.
        AppContextFactory contextFactory = this.appContextFactory = new AppContextFactory(module, appInstanceFactory);
        PreferencesModule prefsModule = builder.preferencesModule;
        CoreConfigFactory configFactory = this.coreConfigFactory = new CoreConfigFactory(prefsModule);
        // Takes the preferences module plus the context and config factories, so it depends on the
        // two statements above having run.
        CoreComponentFactory componentFactory = coreComponentFactory = new CoreComponentFactory(prefsModule, contextFactory, configFactory);
        // GsonFactory takes appModule and the core component factory. Nothing is built until get()
        // is first called on the wrapper below, because DoubleCheck creates its value lazily.
        Provider clientFactory = new GsonFactory(module, componentFactory);
        // Scoped bindings are wrapped once so that they are created only a single time
        clientProvider = !(clientFactory instanceof DoubleCheck) ? DoubleCheck.provider(clientFactory) : clientFactory;
        // Receives this component. The same provider is later placed in both date picker maps, so
        // both maps resolve DatePickerFragment the same way.
        datePickerFragmentBuilderProvider = new DatePickerFragmentBuilderFactory(this);
        // NavigatorFactory.INSTANCE is a plain provider object. The instanceof check lets a
        // provider that is already a DoubleCheck pass through without a second wrapping layer.
        Provider statusFactory = NavigatorFactory.INSTANCE;
        // Navigator and PlaceholderRoute are wrapped the same way, so every statusProvider.get()
        // or errorHandlerProvider.get() in this file returns the instance shared by the whole
        // AppComponent.
        statusProvider = !(statusFactory instanceof DoubleCheck) ? DoubleCheck.provider(statusFactory) : statusFactory;
        Provider errorFactory = PlaceholderRouteFactory.INSTANCE;
        errorHandlerProvider = !(errorFactory instanceof DoubleCheck) ? DoubleCheck.provider(errorFactory) : errorFactory;
        AppContextFactory contextFactory1 = this.appContextFactory;
        // contextFactory1 is read back from the field just set, so it is the same object as
        // contextFactory. The legal URL factory takes only that context factory.
        LegalUrlProviderFactory infoFactory = legalUrlProviderFactory = new LegalUrlProviderFactory(contextFactory1);
        AnalyticsModule analytics = builder.analyticsModule;
        // Combines the analytics module and the context factory. The tracker factory on the next
        // line wraps this one, and MainActivityComponent reuses eventTrackerFactory for several
        // view model factories.
        FirebaseAnalyticsFactory analyticsFactory = firebaseAnalyticsFactory = new FirebaseAnalyticsFactory(analytics, contextFactory1);
        FirebaseEventTrackerFactory trackerFactory = eventTrackerFactory = new FirebaseEventTrackerFactory(analyticsFactory);
        AuthModule auth = builder.authModule;
        CoreConfigFactory configFactory1 = this.coreConfigFactory;
        // The auth config depends on core config, legal URLs and event tracking, so those three
        // factories must exist before this line.
        AuthConfigProvider authConfig = authConfigFactory = new AuthConfigProvider(auth, configFactory1, infoFactory, trackerFactory);
        // Factory-based route to the auth component. getAuth does not use this field and calls the
        // static AuthFactory.provideAuth with freshly built arguments instead.
        AuthFactory authFactory1 = authFactory = new AuthFactory(auth, contextFactory1, authConfig);
        AppModule module1 = builder.appModule;
        Provider<Gson> client = clientProvider;
        // The LanleRen and subscription API factories here, and the add-bike and push APIs in
        // MainActivityComponent, all build on this one RetrofitFactory.
        RetrofitFactory retrofit = new RetrofitFactory(module1, client, authFactory1);
        // Takes the Gson provider and the auth factory, which is why both are created before it.
        retrofitFactory = retrofit;
        ApiServiceModule apiModule = builder.apiModule;
        // The API service module is read from the builder and not kept as a field. The LanleRen
        // API factory and the subscriptions Retrofit factory both derive from the shared Retrofit
        // factory.
        LanleRenApiFactory lanleRenApi = lanleRenApiFactory = new LanleRenApiFactory(apiModule, retrofit);
        SubscriptionsRetrofitFactory subscriptionsRetrofit = subscriptionsRetrofitFactory = new SubscriptionsRetrofitFactory(apiModule, retrofit);
        // SubscriptionApiProvider is built on the subscriptions Retrofit factory, not on retrofit
        // directly. CountryRepositoryFactory is its only consumer in this file.
        subscriptionApiProvider = new SubscriptionApiProvider(apiModule, subscriptionsRetrofit);
        // ApiServiceFactory wraps the LanleRen API factory. It is the API input that every
        // repository factory in MainActivityComponent receives.
        apiServiceFactory = new ApiServiceFactory(apiModule, lanleRenApi);
        StorageModule storageModule = builder.storageModule;
        // Uses the same once-only wrapping as Gson, written as an if statement. The database is
        // built only on the first get(), from the captured context factory.
        Provider databaseFactory = new StorageDatabaseProvider(storageModule, contextFactory1);
        if (!(databaseFactory instanceof DoubleCheck)) {
            databaseFactory = DoubleCheck.provider(databaseFactory);
        }
        storageDatabaseProvider = databaseFactory;
        StorageModule storageModule1 = builder.storageModule;
        // A CountryDaoProvider over the shared database provider. CountryRepositoryFactory is its
        // only consumer in this file.
        storageDaoProvider = new CountryDaoProvider(storageModule1, databaseFactory);
        AuthModule auth1 = builder.authModule;
        AuthFactory authFactory2 = authFactory;
        // Reads the authFactory field set above; authFactory2 is the same object as authFactory1.
        authFragmentProviderFactory = new AuthFragmentProviderFactory(auth1, authFactory2);
        // Uses the same memoised database as the country DAO. Several repository factories in
        // MainActivityComponent take this provider.
        storeDaoProvider = new StoreDaoProvider(storageModule1, databaseFactory);
    }

    /**
     * Returns a new builder on each call. The null argument fills the access tag parameter, which
     * the builder constructor ignores.
     */
    public static ComponentBuilder builder() {
        return new ComponentBuilder(null);
    }

    /**
     * Fills App's injected fields: the activity and service injectors dispatch MainActivity and
     * FirebasePushService to their builders, and notificationChannels creates the notification channels.
     */
    @Override
    public void inject(App app) {
        // The class-keyed map holds only MainActivity and the string-keyed map is empty, so this
        // dispatcher has an injector factory for no other activity class. The raw Map cast adapts
        // the typed singleton map to the parameter type.
        app.dispatchingActivityInjector = DispatchingAndroidInjector_Factory.newInstance((Map) Collections.singletonMap(MainActivity.class, mainActivityBuilderProvider), Collections.emptyMap());
        // Only FirebasePushService is registered for services, in the same one-entry form as the
        // activity map.
        app.dispatchingServiceInjector = DispatchingAndroidInjector_Factory.newInstance((Map) Collections.singletonMap(FirebasePushService.class, pushServiceBuilderProvider), Collections.emptyMap());
        // Built anew from the base context and the system NotificationManager. PushServiceInjector
        // builds another, separate manager for the service.
        app.notificationChannels = getNotificationChannelManager();
    }

    /**
     * Reads the landing navigator (a single instance of the auth Koin application) from a freshly
     * built AuthComponent; it exists signed in or out. A null value is rejected with
     * NullPointerException instead of being passed on. The authModule check only ensures that the
     * module was supplied to ComponentBuilder.
     */
    public static LandingNavigator getLandingNavigator(AppComponent component) {
        AuthModule module = component.authModule;
        AuthComponent auth = component.getAuth();
        Objects.requireNonNull(module);
        // landingNavigator() is read through getValue and cast. This runs only after the
        // AuthComponent has been built on the line above, so any failure while building auth
        // surfaces before the null check.
        LandingNavigator value = (LandingNavigator) auth.landingNavigator().getValue();
        Objects.requireNonNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    /**
     * Builds its inputs from scratch on every call: a SupportedTranslations set from
     * BuildConfig.SUPPORTED_TRANSLATIONS, an LegalUrlProvider and a FirebaseEventTracker. Nothing here
     * caches the result. Callers that invoke it several times, such as MainActivity injection
     * (five times), pass provideAuth separate argument objects each time. Whether they get the
     * same AuthComponent back is decided by provideAuth alone.
     */
    public final AuthComponent getAuth() {
        AuthModule module = this.authModule;
        Context context = getContext();
        AuthModule module1 = this.authModule;
        // preferencesModule is only null-checked. It takes no further part in building the auth
        // component.
        Objects.requireNonNull(preferencesModule);
        String[] translations = BuildConfig.SUPPORTED_TRANSLATIONS;
        // Converts the build-time translation array to a set, so an entry repeated in BuildConfig
        // collapses to one element.
        Set set = Utils.toSet(translations);
        SupportedTranslations supportedTranslations = new SupportedTranslations(set);
        Context legalUrlContext = getContext();
        // LegalUrlProvider is built directly from the context. legalUrlProviderFactory plays no
        // part on this path.
        LegalUrlProvider appInfo = new LegalUrlProvider(legalUrlContext);
        AnalyticsModule analytics = this.analyticsModule;
        Context analyticsContext = getContext();
        Objects.requireNonNull(analytics);
        // FirebaseAnalytics.getInstance returns the process-wide analytics object, so the tracker
        // built below wraps that shared instance on every call.
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(analyticsContext);
        // module and module1 are the same authModule read twice. createAuthConfig builds the
        // config from translations, legal URLs and the tracker first, and provideAuth then
        // receives it along with the module and context.
        return AuthFactory.provideAuth(module, context,
                AuthConfigProvider.Companion.createAuthConfig(module1, supportedTranslations, appInfo, new FirebaseEventTracker(instance)));
    }

    /**
     * Returns the App's base context rather than the App itself. appModule is only null-checked,
     * and application is non-null because the constructor rejected null.
     */
    public final Context getContext() {
        AppModule module = this.appModule;
        Application application = this.application;
        Objects.requireNonNull(module);
        Context baseContext = application.getBaseContext();
        return baseContext;
    }

    /**
     * getContext is called twice, and both calls return the same base context. One is passed to
     * the manager and the other looks up the NotificationManager system service.
     */
    public final NotificationChannelManager getNotificationChannelManager() {
        Context context = getContext();
        AppModule module = this.appModule;
        Context serviceContext = getContext();
        Objects.requireNonNull(module);
        NotificationManager systemService = serviceContext.getSystemService(NotificationManager.class);
        return new NotificationChannelManager(context, systemService);
    }

    /**
     * Injects a DatePickerFragment. The builder argument is not kept; inject works only on the
     * target it is given.
     */
    public final class DatePickerFragmentInjector implements AndroidInjector {
        public DatePickerFragmentInjector(DatePickerFragmentBuilder builder) {}

        @Override
        public void inject(Object target) {
            DatePickerFragment fragment = (DatePickerFragment) target;
            // Gives the fragment a dispatching injector whose only class key is
            // DatePickerFragment, pointing back at the app-level builder provider. Its
            // string-keyed map is empty.
            Map map = Collections.singletonMap(DatePickerFragment.class, AppComponent.this.datePickerFragmentBuilderProvider);
            Map stringKeyedInjectorFactories = Collections.emptyMap();
            // injectAndroidInjector stores that dispatcher in the fragment's androidInjector
            // field, where DaggerDialogFragment reads it.
            DaggerDialogFragment_MembersInjector.injectAndroidInjector(fragment, DispatchingAndroidInjector_Factory.newInstance(map, stringKeyedInjectorFactories));
            Objects.requireNonNull(AppComponent.this);
            // currentTimeProvider gets its own ZoneHolder, separate from the one stored in
            // zoneHolder on the next line; the two fields never share an instance.
            fragment.currentTimeProvider = new TimeZoneWrapper(new ZoneHolder());
            fragment.zoneHolder = new ZoneHolder();
        }
    }

    /**
     * Shows the contract that every fragment, dialog and service builder in this file follows.
     * seedInstance rejects null with NullPointerException and stores the target, and build throws
     * IllegalStateException naming the class if nothing was seeded. A second seedInstance before
     * build replaces the stored target.
     */
    public final class DatePickerFragmentBuilder extends DatePickerFragmentBase {
        public DatePickerFragment fragment;

        /**
         * The access tag argument is ignored, as in every builder constructor here.
         */
        public DatePickerFragmentBuilder(MainActivityBuilderProvider accessTag) {}

        @Override
        public AndroidInjector build() {
            if (fragment == null) {
                throw new IllegalStateException(DatePickerFragment.class.getCanonicalName() + " must be set");
            }
            return new DatePickerFragmentInjector(this);
        }

        @Override
        public void seedInstance(DatePickerFragment target) {
            DatePickerFragment fragment = (DatePickerFragment) target;
            Objects.requireNonNull(fragment);
            this.fragment = fragment;
        }
    }

    /**
     * Builds a new push registration repository for each injected service. It combines a
     * registration API over a Retrofit instance made from the shared Gson and a freshly requested
     * auth component with a token source around the push instance id.
     */
    public final class PushServiceInjector implements AndroidInjector {
        public PushServiceInjector(PushServiceBuilder builder) {}

        @Override
        public void inject(Object target) {
            FirebasePushService service = (FirebasePushService) target;
            AppComponent component = AppComponent.this;
            // Arguments are evaluated inside out. The Gson get() (which creates Gson on its first
            // use) and getAuth run before the registration API and token source exist.
            service.pushRegistrar = new PushRegistrationRepository(
                    PushApiProvider.provideRegistrationApi(component.firebaseModule,
                            RetrofitFactory.provideRetrofit(component.appModule, component.clientProvider.get(), component.getAuth())),
                    new PushTokenSource(PushInstanceIdFactory.provideInstanceId(AppComponent.this.firebaseModule)));
            // The channel manager is rebuilt for each service injection and is separate from the
            // one App received.
            service.notificationChannelCreator = AppComponent.this.getNotificationChannelManager();
        }
    }

    /**
     * Follows the same seed-then-build contract as the date picker builder. build returns an
     * injector that ignores the builder and works on its inject target.
     */
    public final class PushServiceBuilder extends PushServiceMembersInjector {
        public FirebasePushService pushService;

        public PushServiceBuilder(MainActivityBuilderProvider accessTag) {}

        @Override
        public AndroidInjector build() {
            if (pushService == null) {
                throw new IllegalStateException(FirebasePushService.class.getCanonicalName() + " must be set");
            }
            return new PushServiceInjector(this);
        }

        @Override
        public void seedInstance(FirebasePushService target) {
            FirebasePushService service = (FirebasePushService) target;
            Objects.requireNonNull(service);
            pushService = service;
        }
    }

    /**
     * Per-activity component created by MainActivityComponentBuilder.build for one MainActivity.
     * It reads app-level factories through AppComponent.this and exposes one builder provider per
     * fragment, plus the factories that each ViewModelMapFactory draws on.
     */
    public final class MainActivityComponent implements AndroidInjector {
        public MainActivityModule intentHandlerModule;
        public Provider<LandingFragmentBase> landingFragmentBuilderProvider;
        public Provider<LocationsFragmentBase> locationsFragmentBuilderProvider;
        public Provider<SelectStoreFragmentBase> selectStoreFragmentBuilderProvider;
        public Provider<EarnFragmentBase> earnFragmentBuilderProvider;
        public Provider<EmailInputFragmentBase> emailInputFragmentBuilderProvider;
        public Provider<AddBikeBase> serialNumberValidationFragmentBuilderProvider;
        public Provider<StepBase> bikesResultsFragmentBuilderProvider;
        public Provider<SearchFamilyFragmentBase> searchFamilyFragmentBuilderProvider;
        public Provider<SummaryBase> saveGhostBikeFragmentBuilderProvider;
        public Provider<TimeoutDialogBase> timeoutDialogBuilderProvider;
        public Provider<AngiCardBase> angiResultsFragmentBuilderProvider;
        public Provider<RedeemFragmentBase> redeemFragmentBuilderProvider;
        public Provider<LegalFragmentBase> legalFragmentBuilderProvider;
        public Provider<ScannedHistoryFragmentBase> scannedHistoryFragmentBuilderProvider;
        public Provider<HistoryDetailFragmentBase> historyDetailFragmentBuilderProvider;
        public Provider<AccountFragmentBase> accountFragmentBuilderProvider;
        public Provider<RoleFragmentBase> roleFragmentBuilderProvider;
        public Provider<ScannerFragmentBase> scannerFragmentBuilderProvider;
        public Provider<ScannedValidationFragmentBase> scannedValidationFragmentBuilderProvider;
        public Provider<NewsWebViewFragmentBase> newsWebViewFragmentBuilderProvider;
        public Provider<NewsFragmentBase> newsFragmentBuilderProvider;
        /**
         * Memoised within this component, so MainActivity's activityResultReceiver is the one
         * ActivityResultSubject belonging to it.
         */
        public Provider<ActivityResultSubject> activityResultSubjectProvider;
        /**
         * Depends only on AppSchedulers, so it is created before the activity instance is checked.
         */
        public TimeoutViewModelFactory timeoutViewModelFactory;
        /**
         * InstanceFactory wrapping the seeded MainActivity. ActivityHelperFactory is its only
         * consumer.
         */
        public Provider<MainActivity> activityProvider;
        public StorageHelperFactory storageHelperFactory;
        public NavFragmentFactoryProvider navFragmentFactoryProvider;
        public ActivityHelperFactory routerFactory;
        public CountryRepositoryFactory productRepositoryFactory;
        public UserRepositoryFactory storeRepositoryFactory;
        public BikeRepositoryFactory bikeRepositoryFactory;
        public LocationsViewModelFactory locationsViewModelFactory;
        public SelectStoreViewModelFactory selectStoreViewModelFactory;
        public AddBikeApiFactory addBikeApiFactory;
        public AddBikeServiceFactory addBikeServiceFactory;
        public AddBikeRepositoryFactory addBikeRepositoryFactory;
        public RoleRepositoryFactory roleRepositoryFactory;
        public RedeemRepositoryFactory redeemRepositoryFactory;
        public EarnPresenterFactory earnPresenterFactory;
        public EmailInputViewModelFactory emailInputViewModelFactory;
        public SerialNumberValidatorFactory serialNumberValidatorFactory;
        public SerialNumberActionProcessorFactory serialNumberActionProcessorFactory;
        public SerialNumberValidationViewModelFactory serialNumberValidationViewModelFactory;
        public BikesResultsViewModelFactory bikesResultsViewModelFactory;
        public SearchFamilyPresenterFactory searchFamilyPresenterFactory;
        public SaveGhostBikeViewModelFactory saveGhostBikeViewModelFactory;
        public AngiRepositoryFactory angiRepositoryFactory;
        public AngiResultsViewModelFactory angiResultsViewModelFactory;
        public RedeemViewModelFactory redeemViewModelFactory;
        public PushApiProvider pushApiProvider;
        public PushInstanceIdFactory pushInstanceIdFactory;
        public PushTokenSourceFactory pushTokenSourceFactory;
        public PushRegistrationRepositoryFactory pushRegistrationRepositoryFactory;
        public AccountViewModelFactory accountViewModelFactory;
        public ScannedHistoryRepositoryFactory scannedHistoryRepositoryFactory;
        public ScannedHistoryViewModelFactory scannedHistoryViewModelFactory;
        public HistoryDetailPresenterFactory historyDetailPresenterFactory;
        public RoleViewModelFactory roleViewModelFactory;
        public ScannerViewModelFactory scannerViewModelFactory;
        public ScanViewModelFactory scanViewModelFactory;
        public NewsRepositoryFactory newsRepositoryFactory;
        public NewsListViewModelFactory newsListViewModelFactory;
        public LocationsModule locationsModule;
        /**
         * The seeded MainActivity. Several fragment injectors assign it to spinnerController, so
         * those fragments drive the spinner of the activity that owns this component.
         */
        public MainActivity activity;
        public AddBikeEmptyHolder addBikeModule;
        public SearchFamilyModule searchFamilyModule;
        public RedeemModule redeemModule;
        public ScannedHistoryModule scannedHistoryModule;
        public HistoryDetailModule historyDetailModule;
        public AccountModule accountModule;
        public RoleModule roleModule;

        /**
         * Sets up the fragment builder providers first, then the activity-scoped subject, then the
         * storage helper and router, then the repositories, then the view model factories that
         * take them. Each factory reads locals or fields assigned earlier, so the statement order
         * matters. The module fields are copied last.
         */
        public MainActivityComponent(MainActivityComponentBuilder builder, MainActivityBuilderProvider accessTag) {
            intentHandlerModule = builder.intentHandlerModule;
            // Each fragment builder factory is given this component. None of them is wrapped in
            // DoubleCheck, unlike the activity result subject below.
            landingFragmentBuilderProvider = new LandingFragmentBuilderFactory(this);
            locationsFragmentBuilderProvider = new LocationsFragmentBuilderFactory(this);
            selectStoreFragmentBuilderProvider = new SelectStoreFragmentBuilderFactory(this);
            earnFragmentBuilderProvider = new EarnFragmentBuilderFactory(this);
            emailInputFragmentBuilderProvider = new EmailInputFragmentBuilderFactory(this);
            serialNumberValidationFragmentBuilderProvider = new SerialNumberValidationFragmentBuilderFactory(this);
            bikesResultsFragmentBuilderProvider = new BikesResultsFragmentBuilderFactory(this);
            searchFamilyFragmentBuilderProvider = new SearchFamilyFragmentBuilderFactory(this);
            saveGhostBikeFragmentBuilderProvider = new SaveGhostBikeFragmentBuilderFactory(this);
            timeoutDialogBuilderProvider = new TimeoutDialogBuilderFactory(this);
            angiResultsFragmentBuilderProvider = new AngiResultsFragmentBuilderFactory(this);
            redeemFragmentBuilderProvider = new RedeemFragmentBuilderFactory(this);
            legalFragmentBuilderProvider = new LegalFragmentBuilderFactory(this);
            scannedHistoryFragmentBuilderProvider = new ScannedHistoryFragmentBuilderFactory(this);
            historyDetailFragmentBuilderProvider = new HistoryDetailFragmentBuilderFactory(this);
            accountFragmentBuilderProvider = new AccountFragmentBuilderFactory(this);
            roleFragmentBuilderProvider = new RoleFragmentBuilderFactory(this);
            scannerFragmentBuilderProvider = new ScannerFragmentBuilderFactory(this);
            scannedValidationFragmentBuilderProvider = new ScannedValidationFragmentBuilderFactory(this);
            newsWebViewFragmentBuilderProvider = new NewsWebViewFragmentBuilderFactory(this);
            newsFragmentBuilderProvider = new NewsFragmentBuilderFactory(this);
            Provider subjectFactory = ActivityResultSubjectFactory.INSTANCE;
            // Wrapped once like the app-level singletons, but owned by this component, so a new
            // MainActivityComponent gets a new subject.
            activityResultSubjectProvider = !(subjectFactory instanceof DoubleCheck) ? DoubleCheck.provider(subjectFactory) : subjectFactory;
            AppSchedulers schedulers = AppSchedulers.INSTANCE;
            // AppSchedulers.INSTANCE is a single shared object. The same schedulers reference goes
            // to every repository factory built here and to the email input view model factory.
            timeoutViewModelFactory = new TimeoutViewModelFactory(schedulers);
            MainActivity mainActivity = builder.activity;
            // Repeats the builder's activity check. On failure it throws NullPointerException with
            // this message.
            Objects.requireNonNull(mainActivity, "instance cannot be null");
            InstanceFactory activityInstanceFactory = (InstanceFactory) (activityProvider = InstanceFactory.create(mainActivity));
            AppContextFactory contextFactory = AppComponent.this.appContextFactory;
            // StorageHelperFactory is built on the app context factory. The fragment injectors and
            // MainActivity instead get StorageHelper objects built straight from the base context.
            StorageHelperFactory helperFactory = new StorageHelperFactory(contextFactory);
            storageHelperFactory = helperFactory;
            AuthFragmentProviderFactory sessionFactory = AppComponent.this.authFragmentProviderFactory;
            // Built from the auth fragment provider factory. ActivityHelperFactory is its consumer
            // here.
            NavFragmentFactoryProvider navFactory = navFragmentFactoryProvider = new NavFragmentFactoryProvider(sessionFactory);
            Provider status = AppComponent.this.statusProvider;
            // Combines the activity provider, the storage helper factory, the nav fragment factory
            // and the app-wide Navigator provider, so it can only be built after all four exist.
            ActivityHelperFactory router = new ActivityHelperFactory(activityInstanceFactory, helperFactory, navFactory, status);
            routerFactory = router;
            SubscriptionApiProvider subscriptionApiProvider = AppComponent.this.subscriptionApiProvider;
            ApiServiceFactory apiServiceFactory = AppComponent.this.apiServiceFactory;
            CountryDaoProvider storageDao = AppComponent.this.storageDaoProvider;
            // Repository factories combine app-level parts (API service factory, DAO
            // providers) with this component's router and the shared AppSchedulers instance.
            CountryRepositoryFactory productRepository = new CountryRepositoryFactory(subscriptionApiProvider, apiServiceFactory, storageDao, schedulers, router);
            productRepositoryFactory = productRepository;
            // The user repository takes only router, schedulers and API service, with no DAO.
            UserRepositoryFactory storeRepository = new UserRepositoryFactory(router, schedulers, apiServiceFactory);
            storeRepositoryFactory = storeRepository;
            StoreDaoProvider storeDao = AppComponent.this.storeDaoProvider;
            // The bike repository is the first here to use the store DAO. It also takes the
            // storage helper factory.
            BikeRepositoryFactory bikeRepository = new BikeRepositoryFactory(apiServiceFactory, storeDao, schedulers, helperFactory, router);
            bikeRepositoryFactory = bikeRepository;
            // Both view model factories reuse the bike, user and storage helper factories built
            // just above. The locations one also takes the country repository.
            locationsViewModelFactory = new LocationsViewModelFactory(productRepository, helperFactory, storeRepository, bikeRepository);
            selectStoreViewModelFactory = new SelectStoreViewModelFactory(bikeRepository, storeRepository, helperFactory);
            AddBikeEmptyHolder bikeModule = builder.addBikeModule;
            RetrofitFactory retrofit = AppComponent.this.retrofitFactory;
            // The add-bike API builds on the shared app Retrofit factory, and the service wraps
            // that API. Both take addBikeModule, which build() has already defaulted.
            AddBikeApiFactory addBikeApi = addBikeApiFactory = new AddBikeApiFactory(bikeModule, retrofit);
            AddBikeServiceFactory addBikeService = addBikeServiceFactory = new AddBikeServiceFactory(bikeModule, addBikeApi);
            // Takes six inputs, all built above. It then feeds eight view model or presenter
            // factories: earn, email input, serial number validation, bikes results, search
            // family, ghost bike, account and scan.
            AddBikeRepositoryFactory addBikeRepository = new AddBikeRepositoryFactory(addBikeService, apiServiceFactory, schedulers, storeDao, helperFactory, router);
            addBikeRepositoryFactory = addBikeRepository;
            RoleRepositoryFactory roleRepository = roleRepositoryFactory = new RoleRepositoryFactory(router, schedulers, apiServiceFactory);
            RedeemRepositoryFactory redeemRepository = redeemRepositoryFactory = new RedeemRepositoryFactory(apiServiceFactory, schedulers, storeDao, helperFactory, router);
            // Takes seven inputs, so the role and redeem repositories on the two lines above must
            // be built before it.
            earnPresenterFactory = new EarnPresenterFactory(addBikeRepository, productRepository, bikeRepository, helperFactory, storeRepository, roleRepository, redeemRepository);
            FirebaseEventTrackerFactory trackerFactory = AppComponent.this.eventTrackerFactory;
            // A method-reference provider that is not wrapped in DoubleCheck, so each get()
            // constructs a new BikeMapper.
            Provider<BikeMapper> errorMapper = BikeMapper::new;
            // Takes the app-level event tracker factory, the same object later given to the serial
            // number, ghost bike, account, role, scanner and scan factories.
            emailInputViewModelFactory = new EmailInputViewModelFactory(addBikeRepository, schedulers, trackerFactory, helperFactory, errorMapper);
            AddBikeEmptyMarker serialNumberModule = builder.serialNumberModule;
            AppContextFactory contextFactory1 = AppComponent.this.appContextFactory;
            // The serial number validator takes serialNumberModule and the app context factory.
            // The action processor wraps the validator, and the view model factory wraps the
            // processor.
            SerialNumberValidatorFactory validator = serialNumberValidatorFactory = new SerialNumberValidatorFactory(serialNumberModule, contextFactory1);
            SerialNumberActionProcessorFactory processor = serialNumberActionProcessorFactory = new SerialNumberActionProcessorFactory(validator);
            serialNumberValidationViewModelFactory = new SerialNumberValidationViewModelFactory(addBikeRepository, processor, trackerFactory, helperFactory);
            bikesResultsViewModelFactory = new BikesResultsViewModelFactory(addBikeRepository, helperFactory);
            searchFamilyPresenterFactory = new SearchFamilyPresenterFactory(addBikeRepository);
            // helperFactory1 and bikeRepository1 re-read fields that hold the same objects as
            // helperFactory and bikeRepository.
            StorageHelperFactory helperFactory1 = storageHelperFactory;
            BikeRepositoryFactory bikeRepository1 = bikeRepositoryFactory;
            saveGhostBikeViewModelFactory = new SaveGhostBikeViewModelFactory(addBikeRepository, helperFactory1, bikeRepository1, trackerFactory);
            ApiServiceFactory apiServiceFactory1 = AppComponent.this.apiServiceFactory;
            StoreDaoProvider storeDao1 = AppComponent.this.storeDaoProvider;
            // router1 and router2 below re-read routerFactory; every repository in this component
            // shares the one ActivityHelperFactory.
            ActivityHelperFactory router1 = routerFactory;
            // Reuses the same API, DAO, helper and router objects under new local names.
            AngiRepositoryFactory angiRepository = angiRepositoryFactory = new AngiRepositoryFactory(apiServiceFactory1, schedulers, storeDao1, helperFactory1, router1);
            angiResultsViewModelFactory = new AngiResultsViewModelFactory(angiRepository);
            RedeemRepositoryFactory redeemRepository1 = redeemRepositoryFactory;
            redeemViewModelFactory = new RedeemViewModelFactory(redeemRepository1);
            PushModule firebase = AppComponent.this.firebaseModule;
            RetrofitFactory retrofit1 = AppComponent.this.retrofitFactory;
            // Builds the push registration chain: an API over the shared Retrofit factory, an
            // instance id from the push module, a token source over that id, and a repository over
            // the API and the token source. Only AccountViewModelFactory consumes the resulting
            // repository factory.
            PushApiProvider pushApi = pushApiProvider = new PushApiProvider(firebase, retrofit1);
            PushInstanceIdFactory instanceId = pushInstanceIdFactory = new PushInstanceIdFactory(firebase);
            PushTokenSourceFactory tokenSource = pushTokenSourceFactory = new PushTokenSourceFactory(instanceId);
            PushRegistrationRepositoryFactory pushRegistration = pushRegistrationRepositoryFactory = new PushRegistrationRepositoryFactory(pushApi, tokenSource);
            CountryRepositoryFactory productRepository1 = productRepositoryFactory;
            AddBikeRepositoryFactory addBikeRepository1 = addBikeRepositoryFactory;
            AuthFactory auth = AppComponent.this.authFactory;
            // Has the widest set of inputs, including the app-level AuthFactory and the push
            // registration factory built just above.
            accountViewModelFactory = new AccountViewModelFactory(productRepository1, bikeRepository1, helperFactory1, addBikeRepository1, pushRegistration, trackerFactory, auth);
            // The scanned history repository uses no DAO: only router, schedulers and API service.
            ScannedHistoryRepositoryFactory historyRepository = scannedHistoryRepositoryFactory = new ScannedHistoryRepositoryFactory(router1, schedulers, apiServiceFactory1);
            scannedHistoryViewModelFactory = new ScannedHistoryViewModelFactory(historyRepository);
            StorageHelperFactory helperFactory2 = storageHelperFactory;
            // The history detail presenter depends only on the storage helper factory.
            historyDetailPresenterFactory = new HistoryDetailPresenterFactory(helperFactory2);
            RoleRepositoryFactory roleRepository1 = roleRepositoryFactory;
            BikeRepositoryFactory bikeRepository2 = bikeRepositoryFactory;
            UserRepositoryFactory storeRepository1 = storeRepositoryFactory;
            FirebaseEventTrackerFactory trackerFactory1 = AppComponent.this.eventTrackerFactory;
            // The role, bike and user repositories are read through fields rather than the
            // original locals; they are the same objects.
            roleViewModelFactory = new RoleViewModelFactory(helperFactory2, roleRepository1, bikeRepository2, storeRepository1, trackerFactory1);
            scannerViewModelFactory = new ScannerViewModelFactory(trackerFactory1);
            // The scanner and scan factories both take the tracker. The scan one also takes the
            // add-bike repository.
            scanViewModelFactory = new ScanViewModelFactory(addBikeRepository1, trackerFactory1);
            ApiServiceFactory apiServiceFactory2 = AppComponent.this.apiServiceFactory;
            ActivityHelperFactory router2 = routerFactory;
            // The news repository takes router, schedulers and API service. The news list factory
            // then combines it with the country, bike, user and role repositories.
            NewsRepositoryFactory newsRepository = newsRepositoryFactory = new NewsRepositoryFactory(apiServiceFactory2, schedulers, router2);
            newsListViewModelFactory = new NewsListViewModelFactory(newsRepository, productRepository1, bikeRepository2, helperFactory2, storeRepository1, roleRepository1);
            // The factory constructors above read modules from the builder, not from these fields.
            // The fields serve the fragment injectors, which null-check them or, for
            // addBikeModule, derive an image loader config from them.
            locationsModule = builder.locationsModule;
            // Until this line the activity field is null. The constructor itself uses only
            // builder.activity.
            activity = builder.activity;
            addBikeModule = builder.addBikeModule;
            searchFamilyModule = builder.searchFamilyModule;
            redeemModule = builder.redeemModule;
            scannedHistoryModule = builder.scannedHistoryModule;
            historyDetailModule = builder.historyDetailModule;
            accountModule = builder.accountModule;
            roleModule = builder.roleModule;
        }

        /**
         * Builds a new ViewModelMapFactory, keyed by view model or presenter class, on every call, so
         * each fragment injection gets its own. The size hint of 20 matches the 20 entries below.
         * Adding a type means adding an entry here and raising the hint. A repeated key would
         * silently replace the earlier entry.
         */
        public static ViewModelMapFactory viewModelFactory(MainActivityComponent component) {
            Objects.requireNonNull(component);
            // The LinkedHashMap keeps insertion order, so iteration follows the order of the puts
            // below.
            Map map = Utils.newLinkedHashMapWithExpectedSize(20);
            map.put(TimeoutViewModel.class, component.timeoutViewModelFactory);
            map.put(LocationsViewModel.class, component.locationsViewModelFactory);
            map.put(SelectStoreViewModel.class, component.selectStoreViewModelFactory);
            map.put(EarnPresenter.class, component.earnPresenterFactory);
            map.put(EmailInputViewModel.class, component.emailInputViewModelFactory);
            // The SerialNumberActionProcessor key maps to the serial number validation view model
            // factory, not to serialNumberActionProcessorFactory.
            map.put(SerialNumberActionProcessor.class, component.serialNumberValidationViewModelFactory);
            map.put(BikesResultsViewModel.class, component.bikesResultsViewModelFactory);
            map.put(SearchFamilyPresenter.class, component.searchFamilyPresenterFactory);
            map.put(SaveGhostBikeEpic.class, component.saveGhostBikeViewModelFactory);
            map.put(AngiResultTransformer.class, component.angiResultsViewModelFactory);
            map.put(RedeemViewModel.class, component.redeemViewModelFactory);
            map.put(AccountViewModel.class, component.accountViewModelFactory);
            // The legal and news web view models use INSTANCE factories instead of fields built in
            // the constructor.
            map.put(LegalViewModel.class, LegalViewModelFactory.INSTANCE);
            map.put(ScannedHistoryViewModel.class, component.scannedHistoryViewModelFactory);
            map.put(HistoryDetailPresenter.class, component.historyDetailPresenterFactory);
            map.put(RoleViewModel.class, component.roleViewModelFactory);
            map.put(ScannerViewModel.class, component.scannerViewModelFactory);
            map.put(ScanViewModel.class, component.scanViewModelFactory);
            map.put(NewsListViewModel.class, component.newsListViewModelFactory);
            map.put(NewsWebViewModel.class, NewsWebViewModelFactory.INSTANCE);
            // With twenty entries the size is never zero, so the unmodifiable wrapper is always
            // chosen and callers cannot add entries.
            Map viewModelFactories = map.size() != 0 ? Collections.unmodifiableMap(map) : Collections.emptyMap();
            return new ViewModelMapFactory(viewModelFactories);
        }

        /**
         * Builds a new factory on each call, from a fresh getAuth() result and the static auth
         * fragment provider, instead of going through navFragmentFactoryProvider.
         */
        public static NavFragmentFactory navFragmentFactory(MainActivityComponent component) {
            AppComponent appComponent = component.appComponent();
            return new NavFragmentFactory(AuthFragmentProviderFactory.provideAuthFragmentProvider(appComponent.authModule, appComponent.getAuth()));
        }

        /**
         * Each call returns a new StorageHelper over the app's base context. Only the injectors
         * that assign the result keep it.
         */
        public static StorageHelper storageHelper(MainActivityComponent component) {
            return new StorageHelper(component.appComponent().getContext());
        }

        @Override
        public void inject(Object target) {
            MainActivity mainActivity = (MainActivity) target;
            AppComponent appComponent = AppComponent.this;
            // The nav fragment factory is built inline here, the same way navFragmentFactory
            // builds it for fragments.
            FragmentProvider userSession = AuthFragmentProviderFactory.provideAuthFragmentProvider(appComponent.authModule, appComponent.getAuth());
            mainActivity.fragmentFactory = new NavFragmentFactory(userSession);
            // Auth is requested again for this field, separately from the call just above.
            mainActivity.auth = AppComponent.this.getAuth();
            AppComponent appComponent1 = AppComponent.this;
            // Retrofit is built through the static provideRetrofit, with the memoised Gson and yet
            // another getAuth() result.
            PushRegistrationApi pushApi = PushApiProvider.provideRegistrationApi(appComponent1.firebaseModule,
                    RetrofitFactory.provideRetrofit(appComponent1.appModule, appComponent1.clientProvider.get(), appComponent1.getAuth()));
            FirebaseInstanceId instanceId = PushInstanceIdFactory.provideInstanceId(AppComponent.this.firebaseModule);
            PushTokenSource tokenSource = new PushTokenSource(instanceId);
            // pushRegistrar gets a PushRegistrationRepository built on its own Retrofit
            // instance and instance id, not one obtained through
            // pushRegistrationRepositoryFactory.
            mainActivity.pushRegistrar = new PushRegistrationRepository(pushApi, tokenSource);
            MainActivityModule handlerModule = this.intentHandlerModule;
            LoginRedirect detailsNotifications = new LoginRedirect();
            SignUpRedirect detailsUrlHandler = new SignUpRedirect();
            ProfileRedirect navigationHandler = new ProfileRedirect();
            Objects.requireNonNull(handlerModule);
            NavMarker[] handlers = {detailsNotifications, detailsUrlHandler, navigationHandler};
            Utils.toSet(handlers);
            // Maps 22 fragment classes to builder providers. DatePickerFragment uses the app-level
            // provider, and the other 21 come from this component.
            Map map = Utils.newLinkedHashMapWithExpectedSize(22);
            map.put(DatePickerFragment.class, AppComponent.this.datePickerFragmentBuilderProvider);
            map.put(LandingFragment.class, landingFragmentBuilderProvider);
            map.put(LocationsFragment.class, locationsFragmentBuilderProvider);
            map.put(SelectStoreFragment.class, selectStoreFragmentBuilderProvider);
            map.put(EarnFragment.class, earnFragmentBuilderProvider);
            map.put(EmailInputFragment.class, emailInputFragmentBuilderProvider);
            map.put(SerialNumberValidationFragment.class, serialNumberValidationFragmentBuilderProvider);
            map.put(BikesResultsFragment.class, bikesResultsFragmentBuilderProvider);
            map.put(SearchFamilyFragment.class, searchFamilyFragmentBuilderProvider);
            map.put(SaveGhostBikeFragment.class, saveGhostBikeFragmentBuilderProvider);
            map.put(TimeoutDialog.class, timeoutDialogBuilderProvider);
            map.put(AngiResultsFragment.class, angiResultsFragmentBuilderProvider);
            map.put(RedeemFragment.class, redeemFragmentBuilderProvider);
            map.put(LegalFragment.class, legalFragmentBuilderProvider);
            map.put(ScannedHistoryFragment.class, scannedHistoryFragmentBuilderProvider);
            map.put(HistoryDetailFragment.class, historyDetailFragmentBuilderProvider);
            map.put(AccountFragment.class, accountFragmentBuilderProvider);
            map.put(RoleFragment.class, roleFragmentBuilderProvider);
            map.put(ScannerFragment.class, scannerFragmentBuilderProvider);
            map.put(ScannedValidationFragment.class, scannedValidationFragmentBuilderProvider);
            map.put(NewsWebViewFragment.class, newsWebViewFragmentBuilderProvider);
            map.put(NewsFragment.class, newsFragmentBuilderProvider);
            // The map is never empty here, so MainActivity receives an unmodifiable view.
            Map fragmentInjectorFactories = map.size() != 0 ? Collections.unmodifiableMap(map) : Collections.emptyMap();
            Map stringKeyedInjectorFactories = Collections.emptyMap();
            // The fragment dispatcher finds each injected fragment's builder by its class in this
            // map, so a fragment class missing from it has no injector.
            mainActivity.dispatchingFragmentInjector = DispatchingAndroidInjector_Factory.newInstance(fragmentInjectorFactories, stringKeyedInjectorFactories);
            // Both values come from app-level memoised providers, so MainActivity shares its
            // Navigator and PlaceholderRoute with every fragment that received them.
            mainActivity.fragmentSwapper = AppComponent.this.statusProvider.get();
            mainActivity.placeholderRoute = AppComponent.this.errorHandlerProvider.get();
                        Objects.requireNonNull(AppComponent.this.analyticsModule);
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            // A missing Crashlytics component makes the injection fail here, with this message.
            Objects.requireNonNull(crashlytics, "FirebaseCrashlytics component is not present.");
            CrashReporter crashReporter = new CrashReporter(crashlytics);
            AuthComponent auth = AppComponent.this.getAuth();
            // The memoised subject, so repeated injections through this component hand out the
            // same receiver.
            mainActivity.activityResultReceiver = activityResultSubjectProvider.get();
            AppComponent appComponent2 = AppComponent.this;
            AuthModule authModule = appComponent2.authModule;
            AuthComponent auth1 = appComponent2.getAuth();
            Objects.requireNonNull(authModule);
            // signOutEvents is null-checked with the provider-style message before it becomes
            // logoutEmitter.
            Observable<AuthState.Unauthorized> authEvents = auth1.signOutEvents();
            Objects.requireNonNull(authEvents, "Cannot return null from a non-@Nullable @Provides method");
            mainActivity.logoutEmitter = authEvents;
            // A new SchedulerProvider is created for each injection.
            mainActivity.rxSchedulers = new SchedulerProvider();
            Context context = AppComponent.this.getContext();
            // Built directly from the base context, not through storageHelperFactory.
            mainActivity.storageHelper = new StorageHelper(context);
            // This assignment comes last, so every field above is already set if getLandingNavigator throws.
            mainActivity.landingNavigator = AppComponent.getLandingNavigator(AppComponent.this);
        }

        /**
         * Lets the static helpers reach the AppComponent that encloses a given
         * MainActivityComponent.
         */
        private AppComponent appComponent() {
            return AppComponent.this;
        }

        /**
         * Injects NewsFragment with the view model map, the Navigator, a nav fragment factory, a
         * tab highlighter, the activity as spinner controller and a news adapter. Each injection
         * creates a new adapter, image loader and mapper.
         */
        public final class AvatarInjector implements AndroidInjector {
            public AvatarInjector(NewsFragmentBuilder builder) {}

            @Override
            public void inject(Object target) {
                NewsFragment fragment = (NewsFragment) target;
                fragment.viewModelFactory = MainActivityComponent.viewModelFactory(MainActivityComponent.this);
                fragment.fragmentSwapper = AppComponent.this.statusProvider.get();
                fragment.fragmentFactory = MainActivityComponent.navFragmentFactory(MainActivityComponent.this);
                fragment.navTabHelper = new TabHighlighter();
                fragment.spinnerController = MainActivityComponent.this.activity;
                fragment.customAdapter = new NewsAdapter(new NewsImageLoader(), new BikeMapper());
            }
        }

        /**
         * Seed-then-build builder for NewsFragment; build returns AvatarInjector.
         */
        public final class NewsFragmentBuilder extends NewsFragmentBase {
            public NewsFragment fragment;

            public NewsFragmentBuilder(MainActivityBuilderProvider accessTag) {}

            @Override
            public AndroidInjector build() {
                if (fragment == null) {
                    throw new IllegalStateException(NewsFragment.class.getCanonicalName() + " must be set");
                }
                return new AvatarInjector(this);
            }

            @Override
            public void seedInstance(NewsFragment target) {
                NewsFragment fragment = (NewsFragment) target;
                Objects.requireNonNull(fragment);
                this.fragment = fragment;
            }
        }

        /**
         * NewsWebViewFragment receives only the view model map.
         */
        public final class NewsWebViewFragmentInjector implements AndroidInjector {
            public NewsWebViewFragmentInjector(NewsWebViewFragmentBuilder builder) {}

            @Override
            public void inject(Object target) {
                ((NewsWebViewFragment) target).viewModelFactory = MainActivityComponent.viewModelFactory(MainActivityComponent.this);
            }
        }

        public final class NewsWebViewFragmentBuilder extends NewsWebViewFragmentBase {
            public NewsWebViewFragment fragment;

            public NewsWebViewFragmentBuilder(MainActivityBuilderProvider accessTag) {}

            @Override
            public AndroidInjector build() {
                if (fragment == null) {
                    throw new IllegalStateException(NewsWebViewFragment.class.getCanonicalName() + " must be set");
                }
                return new NewsWebViewFragmentInjector(this);
            }

            @Override
            public void seedInstance(NewsWebViewFragment target) {
                NewsWebViewFragment fragment = (NewsWebViewFragment) target;
                Objects.requireNonNull(fragment);
                this.fragment = fragment;
            }
        }

        /**
         * Injects the view model map, the activity, the Navigator, a nav fragment factory and a
         * new StorageHelper.
         */
        public final class ScannedValidationFragmentInjector implements AndroidInjector {
            public ScannedValidationFragmentInjector(ScannedValidationFragmentBuilder builder) {}

            @Override
            public void inject(Object target) {
                ScannedValidationFragment fragment = (ScannedValidationFragment) target;
                fragment.viewModelFactory = MainActivityComponent.viewModelFactory(MainActivityComponent.this);
                MainActivityComponent component = MainActivityComponent.this;
                fragment.spinnerController = component.activity;
                fragment.fragmentSwapper = component.appComponent().statusProvider.get();
                fragment.fragmentFactory = MainActivityComponent.navFragmentFactory(MainActivityComponent.this);
                fragment.storageHelper = MainActivityComponent.storageHelper(MainActivityComponent.this);
            }
        }

        public final class ScannedValidationFragmentBuilder extends ScannedValidationFragmentBase {
            public ScannedValidationFragment fragment;

            public ScannedValidationFragmentBuilder(MainActivityBuilderProvider accessTag) {}

            @Override
            public AndroidInjector build() {
                if (fragment == null) {
                    throw new IllegalStateException(ScannedValidationFragment.class.getCanonicalName() + " must be set");
                }
                return new ScannedValidationFragmentInjector(this);
            }

            @Override
            public void seedInstance(ScannedValidationFragment target) {
                ScannedValidationFragment fragment = (ScannedValidationFragment) target;
                Objects.requireNonNull(fragment);
                this.fragment = fragment;
            }
        }

        /**
         * Injects the view model map, the Navigator, a nav fragment factory and the activity as
         * spinner controller.
         */
        public final class ScannerFragmentInjector implements AndroidInjector {
            public ScannerFragmentInjector(ScannerFragmentBuilder builder) {}

            @Override
            public void inject(Object target) {
                ScannerFragment fragment = (ScannerFragment) target;
                fragment.viewModelFactory = MainActivityComponent.viewModelFactory(MainActivityComponent.this);
                fragment.fragmentSwapper = AppComponent.this.statusProvider.get();
                fragment.fragmentFactory = MainActivityComponent.navFragmentFactory(MainActivityComponent.this);
                MainActivityComponent.storageHelper(MainActivityComponent.this);
                fragment.spinnerController = MainActivityComponent.this.activity;
            }
        }

        public final class ScannerFragmentBuilder extends ScannerFragmentBase {
            public ScannerFragment fragment;

            public ScannerFragmentBuilder(MainActivityBuilderProvider accessTag) {}

            @Override
            public AndroidInjector build() {
                if (fragment == null) {
                    throw new IllegalStateException(ScannerFragment.class.getCanonicalName() + " must be set");
                }
                return new ScannerFragmentInjector(this);
            }

            @Override
            public void seedInstance(ScannerFragment target) {
                ScannerFragment fragment = (ScannerFragment) target;
                Objects.requireNonNull(fragment);
                this.fragment = fragment;
            }
        }

        public final class RoleFragmentInjector implements AndroidInjector {
            public RoleFragmentInjector(RoleFragmentBuilder builder) {}

            @Override
            public void inject(Object target) {
                RoleFragment fragment = (RoleFragment) target;
                fragment.viewModelFactory = MainActivityComponent.viewModelFactory(MainActivityComponent.this);
                // roleModule is non-null after the builder's defaults. Once it passes the check,
                // each injection gets a new RoleListAdapter.
                Objects.requireNonNull(MainActivityComponent.this.roleModule);
                fragment.customAdapter = new RoleListAdapter();
                fragment.fragmentSwapper = AppComponent.this.statusProvider.get();
                fragment.fragmentFactory = MainActivityComponent.navFragmentFactory(MainActivityComponent.this);
            }
        }

        public final class RoleFragmentBuilder extends RoleFragmentBase {
            public RoleFragment fragment;

            public RoleFragmentBuilder(MainActivityBuilderProvider accessTag) {}

            @Override
            public AndroidInjector build() {
                if (fragment == null) {
                    throw new IllegalStateException(RoleFragment.class.getCanonicalName() + " must be set");
                }
                return new RoleFragmentInjector(this);
            }

            @Override
            public void seedInstance(RoleFragment target) {
                RoleFragment fragment = (RoleFragment) target;
                Objects.requireNonNull(fragment);
                this.fragment = fragment;
            }
        }

        public final class AccountFragmentInjector implements AndroidInjector {
            public AccountFragmentInjector(AccountFragmentBuilder builder) {}

            @Override
            public void inject(Object target) {
                AccountFragment fragment = (AccountFragment) target;
                fragment.viewModelFactory = MainActivityComponent.viewModelFactory(MainActivityComponent.this);
                // Scheduler lookup left from the inlined module provider; its result is not used
                AndroidSchedulers.mainThread();
                fragment.fragmentSwapper = AppComponent.this.statusProvider.get();
                fragment.fragmentFactory = MainActivityComponent.navFragmentFactory(MainActivityComponent.this);
                fragment.navTabHelper = new TabHighlighter();
                // The same default applies to accountModule. The adapter assigned here is a
                // AccountListAdapter instance.
                Objects.requireNonNull(MainActivityComponent.this.accountModule);
                fragment.customAdapter = new AccountListAdapter();
            }
        }

        public final class AccountFragmentBuilder extends AccountFragmentBase {
            public AccountFragment fragment;

            public AccountFragmentBuilder(MainActivityBuilderProvider accessTag) {}

            @Override
            public AndroidInjector build() {
                if (fragment == null) {
                    throw new IllegalStateException(AccountFragment.class.getCanonicalName() + " must be set");
                }
                return new AccountFragmentInjector(this);
            }

            @Override
            public void seedInstance(AccountFragment target) {
                AccountFragment fragment = (AccountFragment) target;
                Objects.requireNonNull(fragment);
                this.fragment = fragment;
            }
        }

        /**
         * Injects the history detail fragment with the usual view model map and navigation, plus
         * an adapter, a storage helper and an image loader.
         */
        public final class HistoryDetailFragmentInjector implements AndroidInjector {
            public HistoryDetailFragmentInjector(HistoryDetailFragmentBuilder builder) {}

            @Override
            public void inject(Object target) {
                HistoryDetailFragment fragment = (HistoryDetailFragment) target;
                fragment.viewModelFactory = MainActivityComponent.viewModelFactory(MainActivityComponent.this);
                fragment.fragmentSwapper = AppComponent.this.statusProvider.get();
                fragment.fragmentFactory = MainActivityComponent.navFragmentFactory(MainActivityComponent.this);
                Objects.requireNonNull(MainActivityComponent.this.historyDetailModule);
                fragment.customAdapter = new HistoryDetailAdapter();
                fragment.storageHelper = MainActivityComponent.storageHelper(MainActivityComponent.this);
                // The image loader config is derived from addBikeModule, and AppConstants.INSTANCE
                // supplies the constants. A new BikeImageLoader is created for each injection.
                fragment.bikeImageLoader = new BikeImageLoader(Utils.provideImageLoaderConfig(MainActivityComponent.this.addBikeModule), AppConstants.INSTANCE);
            }
        }

        public final class HistoryDetailFragmentBuilder extends HistoryDetailFragmentBase {
            public HistoryDetailFragment fragment;

            public HistoryDetailFragmentBuilder(MainActivityBuilderProvider accessTag) {}

            @Override
            public AndroidInjector build() {
                if (fragment == null) {
                    throw new IllegalStateException(HistoryDetailFragment.class.getCanonicalName() + " must be set");
                }
                return new HistoryDetailFragmentInjector(this);
            }

            @Override
            public void seedInstance(HistoryDetailFragment target) {
                HistoryDetailFragment fragment = (HistoryDetailFragment) target;
                Objects.requireNonNull(fragment);
                this.fragment = fragment;
            }
        }

        public final class ScannedHistoryFragmentInjector implements AndroidInjector {
            public ScannedHistoryFragmentInjector(ScannedHistoryFragmentBuilder builder) {}

            @Override
            public void inject(Object target) {
                ScannedHistoryFragment fragment = (ScannedHistoryFragment) target;
                fragment.viewModelFactory = MainActivityComponent.viewModelFactory(MainActivityComponent.this);
                fragment.fragmentSwapper = AppComponent.this.statusProvider.get();
                fragment.fragmentFactory = MainActivityComponent.navFragmentFactory(MainActivityComponent.this);
                Objects.requireNonNull(MainActivityComponent.this.scannedHistoryModule);
                fragment.customAdapter = new ScannedHistoryAdapter();
                // Uses the same image loader recipe as the history detail fragment, after the
                // scannedHistoryModule check and a new adapter.
                fragment.bikeImageLoader = new BikeImageLoader(Utils.provideImageLoaderConfig(MainActivityComponent.this.addBikeModule), AppConstants.INSTANCE);
            }
        }

        public final class ScannedHistoryFragmentBuilder extends ScannedHistoryFragmentBase {
            public ScannedHistoryFragment fragment;

            public ScannedHistoryFragmentBuilder(MainActivityBuilderProvider accessTag) {}

            @Override
            public AndroidInjector build() {
                if (fragment == null) {
                    throw new IllegalStateException(ScannedHistoryFragment.class.getCanonicalName() + " must be set");
                }
                return new ScannedHistoryFragmentInjector(this);
            }

            @Override
            public void seedInstance(ScannedHistoryFragment target) {
                ScannedHistoryFragment fragment = (ScannedHistoryFragment) target;
                Objects.requireNonNull(fragment);
                this.fragment = fragment;
            }
        }

        public final class LegalFragmentInjector implements AndroidInjector {
            public LegalFragmentInjector(LegalFragmentBuilder builder) {}

            @Override
            public void inject(Object target) {
                LegalFragment fragment = (LegalFragment) target;
                fragment.viewModelFactory = MainActivityComponent.viewModelFactory(MainActivityComponent.this);
                // The Legal fragment keeps only the view model map and the Navigator.
                fragment.fragmentSwapper = AppComponent.this.statusProvider.get();
                MainActivityComponent.navFragmentFactory(MainActivityComponent.this);
            }
        }

        public final class LegalFragmentBuilder extends LegalFragmentBase {
            public LegalFragment fragment;

            public LegalFragmentBuilder(MainActivityBuilderProvider accessTag) {}

            @Override
            public AndroidInjector build() {
                if (fragment == null) {
                    throw new IllegalStateException(LegalFragment.class.getCanonicalName() + " must be set");
                }
                return new LegalFragmentInjector(this);
            }

            @Override
            public void seedInstance(LegalFragment target) {
                LegalFragment fragment = (LegalFragment) target;
                Objects.requireNonNull(fragment);
                this.fragment = fragment;
            }
        }

        public final class RedeemFragmentInjector implements AndroidInjector {
            public RedeemFragmentInjector(RedeemFragmentBuilder builder) {}

            @Override
            public void inject(Object target) {
                RedeemFragment fragment = (RedeemFragment) target;
                fragment.viewModelFactory = MainActivityComponent.viewModelFactory(MainActivityComponent.this);
                // RedeemFragment stores the Navigator in presenter rather than in fragmentSwapper.
                fragment.presenter = AppComponent.this.statusProvider.get();
                MainActivityComponent.navFragmentFactory(MainActivityComponent.this);
                fragment.navTabHelper = new TabHighlighter();
                MainActivityComponent component = MainActivityComponent.this;
                fragment.spinnerController = component.activity;
                // The redeemModule null check comes before a new RedeemAdapter is created.
                Objects.requireNonNull(component.redeemModule);
                fragment.customAdapter = new RedeemAdapter();
            }
        }

        public final class RedeemFragmentBuilder extends RedeemFragmentBase {
            public RedeemFragment fragment;

            public RedeemFragmentBuilder(MainActivityBuilderProvider accessTag) {}

            @Override
            public AndroidInjector build() {
                if (fragment == null) {
                    throw new IllegalStateException(RedeemFragment.class.getCanonicalName() + " must be set");
                }
                return new RedeemFragmentInjector(this);
            }

            @Override
            public void seedInstance(RedeemFragment target) {
                RedeemFragment fragment = (RedeemFragment) target;
                Objects.requireNonNull(fragment);
                this.fragment = fragment;
            }
        }

        public final class AngiResultsFragmentInjector implements AndroidInjector {
            public AngiResultsFragmentInjector(AngiResultsFragmentBuilder builder) {}

            @Override
            public void inject(Object target) {
                AngiResultsFragment fragment = (AngiResultsFragment) target;
                fragment.viewModelFactory = MainActivityComponent.viewModelFactory(MainActivityComponent.this);
                fragment.fragmentSwapper = MainActivityComponent.this.appComponent().statusProvider.get();
                fragment.fragmentFactory = MainActivityComponent.navFragmentFactory(MainActivityComponent.this);
                // The angi list adapter is created without any module check.
                fragment.angiResultListAdapter = new AngiResultListAdapter();
            }
        }

        public final class AngiResultsFragmentBuilder extends AngiCardBase {
            public AngiResultsFragment fragment;

            public AngiResultsFragmentBuilder(MainActivityBuilderProvider accessTag) {}

            @Override
            public AndroidInjector build() {
                if (fragment == null) {
                    throw new IllegalStateException(AngiResultsFragment.class.getCanonicalName() + " must be set");
                }
                return new AngiResultsFragmentInjector(this);
            }

            @Override
            public void seedInstance(AngiResultsFragment target) {
                AngiResultsFragment fragment = (AngiResultsFragment) target;
                Objects.requireNonNull(fragment);
                this.fragment = fragment;
            }
        }

        public final class TimeoutDialogInjector implements AndroidInjector {
            public TimeoutDialogInjector(TimeoutDialogBuilder builder) {}

            @Override
            public void inject(Object target) {
                TimeoutDialog dialog = (TimeoutDialog) target;
            }
        }

        /**
         * Seed-then-build builder for TimeoutDialog; its null check uses the dialog field rather
         * than a fragment field.
         */
        public final class TimeoutDialogBuilder extends TimeoutDialogBase {
            public TimeoutDialog dialog;

            public TimeoutDialogBuilder(MainActivityBuilderProvider accessTag) {}

            @Override
            public AndroidInjector build() {
                if (dialog == null) {
                    throw new IllegalStateException(TimeoutDialog.class.getCanonicalName() + " must be set");
                }
                return new TimeoutDialogInjector(this);
            }

            @Override
            public void seedInstance(TimeoutDialog target) {
                TimeoutDialog dialog = (TimeoutDialog) target;
                Objects.requireNonNull(dialog);
                this.dialog = dialog;
            }
        }

        public final class SaveGhostBikeFragmentInjector implements AndroidInjector {
            public SaveGhostBikeFragmentInjector(SaveGhostBikeFragmentBuilder builder) {}

            @Override
            public void inject(Object target) {
                SaveGhostBikeFragment fragment = (SaveGhostBikeFragment) target;
                fragment.viewModelFactory = MainActivityComponent.viewModelFactory(MainActivityComponent.this);
                fragment.fragmentSwapper = AppComponent.this.statusProvider.get();
                fragment.fragmentFactory = MainActivityComponent.navFragmentFactory(MainActivityComponent.this);
                // Uses the same addBikeModule-based image loader recipe as the history screens.
                fragment.bikeImageLoader = new BikeImageLoader(Utils.provideImageLoaderConfig(MainActivityComponent.this.addBikeModule), AppConstants.INSTANCE);
                fragment.spinnerController = MainActivityComponent.this.activity;
                // Each injection gets its own BikeMapper, separate from the one the email input
                // view model factory's provider creates.
                fragment.converterHelper = new BikeMapper();
            }
        }

        public final class SaveGhostBikeFragmentBuilder extends SummaryBase {
            public SaveGhostBikeFragment fragment;

            public SaveGhostBikeFragmentBuilder(MainActivityBuilderProvider accessTag) {}

            @Override
            public AndroidInjector build() {
                if (fragment == null) {
                    throw new IllegalStateException(SaveGhostBikeFragment.class.getCanonicalName() + " must be set");
                }
                return new SaveGhostBikeFragmentInjector(this);
            }

            @Override
            public void seedInstance(SaveGhostBikeFragment target) {
                SaveGhostBikeFragment fragment = (SaveGhostBikeFragment) target;
                Objects.requireNonNull(fragment);
                this.fragment = fragment;
            }
        }

        public final class SearchFamilyFragmentInjector implements AndroidInjector {
            public SearchFamilyFragmentInjector(SearchFamilyFragmentBuilder builder) {}

            @Override
            public void inject(Object target) {
                SearchFamilyFragment fragment = (SearchFamilyFragment) target;
                fragment.viewModelFactory = MainActivityComponent.viewModelFactory(MainActivityComponent.this);
                MainActivityComponent component = MainActivityComponent.this;
                fragment.spinnerController = component.activity;
                // searchFamilyModule is checked before a new BikeFamilyAdapter is created.
                Objects.requireNonNull(component.searchFamilyModule);
                fragment.customAdapter = new BikeFamilyAdapter();
                fragment.fragmentSwapper = AppComponent.this.statusProvider.get();
                fragment.fragmentFactory = MainActivityComponent.navFragmentFactory(MainActivityComponent.this);
            }
        }

        public final class SearchFamilyFragmentBuilder extends SearchFamilyFragmentBase {
            public SearchFamilyFragment fragment;

            public SearchFamilyFragmentBuilder(MainActivityBuilderProvider accessTag) {}

            @Override
            public AndroidInjector build() {
                if (fragment == null) {
                    throw new IllegalStateException(SearchFamilyFragment.class.getCanonicalName() + " must be set");
                }
                return new SearchFamilyFragmentInjector(this);
            }

            @Override
            public void seedInstance(SearchFamilyFragment target) {
                SearchFamilyFragment fragment = (SearchFamilyFragment) target;
                Objects.requireNonNull(fragment);
                this.fragment = fragment;
            }
        }

        public final class BikesResultsFragmentInjector implements AndroidInjector {
            public BikesResultsFragmentInjector(BikesResultsFragmentBuilder builder) {}

            @Override
            public void inject(Object target) {
                BikesResultsFragment fragment = (BikesResultsFragment) target;
                fragment.viewModelFactory = MainActivityComponent.viewModelFactory(MainActivityComponent.this);
                fragment.fragmentSwapper = AppComponent.this.statusProvider.get();
                fragment.fragmentFactory = MainActivityComponent.navFragmentFactory(MainActivityComponent.this);
                MainActivityComponent component = MainActivityComponent.this;
                fragment.spinnerController = component.activity;
                // The results adapter wraps its own BikeImageLoader, built from the same
                // addBikeModule config as the other image loaders.
                fragment.customAdapter = new BikesResultsAdapter(new BikeImageLoader(Utils.provideImageLoaderConfig(component.addBikeModule), AppConstants.INSTANCE));
                fragment.converterHelper = new BikeMapper();
            }
        }

        public final class BikesResultsFragmentBuilder extends StepBase {
            public BikesResultsFragment fragment;

            public BikesResultsFragmentBuilder(MainActivityBuilderProvider accessTag) {}

            @Override
            public AndroidInjector build() {
                if (fragment == null) {
                    throw new IllegalStateException(BikesResultsFragment.class.getCanonicalName() + " must be set");
                }
                return new BikesResultsFragmentInjector(this);
            }

            @Override
            public void seedInstance(BikesResultsFragment target) {
                BikesResultsFragment fragment = (BikesResultsFragment) target;
                Objects.requireNonNull(fragment);
                this.fragment = fragment;
            }
        }

        public final class SerialNumberValidationFragmentInjector implements AndroidInjector {
            public SerialNumberValidationFragmentInjector(SerialNumberValidationFragmentBuilder builder) {}

            @Override
            public void inject(Object target) {
                // Injects the view model map, the activity, the Navigator and a nav fragment
                // factory.
                SerialNumberValidationFragment fragment = (SerialNumberValidationFragment) target;
                fragment.viewModelFactory = MainActivityComponent.viewModelFactory(MainActivityComponent.this);
                MainActivityComponent component = MainActivityComponent.this;
                fragment.spinnerController = component.activity;
                fragment.fragmentSwapper = component.appComponent().statusProvider.get();
                fragment.fragmentFactory = MainActivityComponent.navFragmentFactory(MainActivityComponent.this);
                MainActivityComponent.storageHelper(MainActivityComponent.this);
            }
        }

        public final class SerialNumberValidationFragmentBuilder extends AddBikeBase {
            public SerialNumberValidationFragment fragment;

            public SerialNumberValidationFragmentBuilder(MainActivityBuilderProvider accessTag) {}

            @Override
            public AndroidInjector build() {
                if (fragment == null) {
                    throw new IllegalStateException(SerialNumberValidationFragment.class.getCanonicalName() + " must be set");
                }
                return new SerialNumberValidationFragmentInjector(this);
            }

            @Override
            public void seedInstance(SerialNumberValidationFragment target) {
                SerialNumberValidationFragment fragment = (SerialNumberValidationFragment) target;
                Objects.requireNonNull(fragment);
                this.fragment = fragment;
            }
        }

        public final class EmailInputFragmentInjector implements AndroidInjector {
            public EmailInputFragmentInjector(EmailInputFragmentBuilder builder) {}

            @Override
            public void inject(Object target) {
                EmailInputFragment fragment = (EmailInputFragment) target;
                fragment.viewModelFactory = MainActivityComponent.viewModelFactory(MainActivityComponent.this);
                MainActivityComponent component = MainActivityComponent.this;
                fragment.spinnerController = component.activity;
                fragment.fragmentSwapper = component.appComponent().statusProvider.get();
                fragment.fragmentFactory = MainActivityComponent.navFragmentFactory(MainActivityComponent.this);
                MainActivityComponent.storageHelper(MainActivityComponent.this);
                // Each injection gets a new BikeMapper as converterHelper.
                fragment.converterHelper = new BikeMapper();
            }
        }

        public final class EmailInputFragmentBuilder extends EmailInputFragmentBase {
            public EmailInputFragment fragment;

            public EmailInputFragmentBuilder(MainActivityBuilderProvider accessTag) {}

            @Override
            public AndroidInjector build() {
                if (fragment == null) {
                    throw new IllegalStateException(EmailInputFragment.class.getCanonicalName() + " must be set");
                }
                return new EmailInputFragmentInjector(this);
            }

            @Override
            public void seedInstance(EmailInputFragment target) {
                EmailInputFragment fragment = (EmailInputFragment) target;
                Objects.requireNonNull(fragment);
                this.fragment = fragment;
            }
        }

        public final class EarnFragmentInjector implements AndroidInjector {
            public EarnFragmentInjector(EarnFragmentBuilder builder) {}

            @Override
            public void inject(Object target) {
                EarnFragment fragment = (EarnFragment) target;
                fragment.viewModelFactory = MainActivityComponent.viewModelFactory(MainActivityComponent.this);
                fragment.fragmentSwapper = AppComponent.this.statusProvider.get();
                fragment.fragmentFactory = MainActivityComponent.navFragmentFactory(MainActivityComponent.this);
                // Earn gets a new tab highlighter and a new StorageHelper on each injection.
                fragment.navTabHelper = new TabHighlighter();
                fragment.storageHelper = MainActivityComponent.storageHelper(MainActivityComponent.this);
                fragment.spinnerController = MainActivityComponent.this.activity;
            }
        }

        public final class EarnFragmentBuilder extends EarnFragmentBase {
            public EarnFragment fragment;

            public EarnFragmentBuilder(MainActivityBuilderProvider accessTag) {}

            @Override
            public AndroidInjector build() {
                if (fragment == null) {
                    throw new IllegalStateException(EarnFragment.class.getCanonicalName() + " must be set");
                }
                return new EarnFragmentInjector(this);
            }

            @Override
            public void seedInstance(EarnFragment target) {
                EarnFragment fragment = (EarnFragment) target;
                Objects.requireNonNull(fragment);
                this.fragment = fragment;
            }
        }

        public final class SelectStoreFragmentInjector implements AndroidInjector {
            public SelectStoreFragmentInjector(SelectStoreFragmentBuilder builder) {}

            @Override
            public void inject(Object target) {
                SelectStoreFragment fragment = (SelectStoreFragment) target;
                fragment.viewModelFactory = MainActivityComponent.viewModelFactory(MainActivityComponent.this);
                // Checks locationsModule, the same module the locations injector checks; this
                // component has no separate store module field.
                Objects.requireNonNull(MainActivityComponent.this.locationsModule);
                fragment.customAdapter = new SelectStoreAdapter();
                fragment.fragmentSwapper = AppComponent.this.statusProvider.get();
                fragment.fragmentFactory = MainActivityComponent.navFragmentFactory(MainActivityComponent.this);
            }
        }

        public final class SelectStoreFragmentBuilder extends SelectStoreFragmentBase {
            public SelectStoreFragment fragment;

            public SelectStoreFragmentBuilder(MainActivityBuilderProvider accessTag) {}

            @Override
            public AndroidInjector build() {
                if (fragment == null) {
                    throw new IllegalStateException(SelectStoreFragment.class.getCanonicalName() + " must be set");
                }
                return new SelectStoreFragmentInjector(this);
            }

            @Override
            public void seedInstance(SelectStoreFragment target) {
                SelectStoreFragment fragment = (SelectStoreFragment) target;
                Objects.requireNonNull(fragment);
                this.fragment = fragment;
            }
        }

        public final class LocationsFragmentInjector implements AndroidInjector {
            public LocationsFragmentInjector(LocationsFragmentBuilder builder) {}

            @Override
            public void inject(Object target) {
                LocationsFragment fragment = (LocationsFragment) target;
                fragment.viewModelFactory = MainActivityComponent.viewModelFactory(MainActivityComponent.this);
                // locationsModule is checked before a new LocationsAdapter is created, as in the
                // select-store injector.
                Objects.requireNonNull(MainActivityComponent.this.locationsModule);
                fragment.customAdapter = new LocationsAdapter();
                fragment.fragmentSwapper = AppComponent.this.statusProvider.get();
                fragment.fragmentFactory = MainActivityComponent.navFragmentFactory(MainActivityComponent.this);
                fragment.spinnerController = MainActivityComponent.this.activity;
            }
        }

        public final class LocationsFragmentBuilder extends LocationsFragmentBase {
            public LocationsFragment fragment;

            public LocationsFragmentBuilder(MainActivityBuilderProvider accessTag) {}

            @Override
            public AndroidInjector build() {
                if (fragment == null) {
                    throw new IllegalStateException(LocationsFragment.class.getCanonicalName() + " must be set");
                }
                return new LocationsFragmentInjector(this);
            }

            @Override
            public void seedInstance(LocationsFragment target) {
                LocationsFragment fragment = (LocationsFragment) target;
                Objects.requireNonNull(fragment);
                this.fragment = fragment;
            }
        }

        /**
         * Injects only the landing navigator, the same one MainActivity gets.
         */
        public final class LandingFragmentInjector implements AndroidInjector {
            public LandingFragmentInjector(LandingFragmentBuilder builder) {}

            @Override
            public void inject(Object target) {
                ((LandingFragment) target).landingNavigator = AppComponent.getLandingNavigator(AppComponent.this);
            }
        }

        /**
         * Seed-then-build builder for LandingFragment; build returns LandingFragmentInjector.
         */
        public final class LandingFragmentBuilder extends LandingFragmentBase {
            public LandingFragment fragment;

            public LandingFragmentBuilder(MainActivityBuilderProvider accessTag) {}

            @Override
            public AndroidInjector build() {
                if (fragment == null) {
                    throw new IllegalStateException(LandingFragment.class.getCanonicalName() + " must be set");
                }
                return new LandingFragmentInjector(this);
            }

            @Override
            public void seedInstance(LandingFragment target) {
                LandingFragment fragment = (LandingFragment) target;
                Objects.requireNonNull(fragment);
                this.fragment = fragment;
            }
        }
    }

    /**
     * Collects the activity and the per-activity modules. Only activity is required; build
     * replaces each module left null with a new default.
     */
    public final class MainActivityComponentBuilder extends MainActivityMembersInjector {
        public MainActivityModule intentHandlerModule;
        public AddBikeEmptyHolder addBikeModule;
        public AddBikeEmptyMarker serialNumberModule;
        public LocationsModule locationsModule;
        public SearchFamilyModule searchFamilyModule;
        public RedeemModule redeemModule;
        public ScannedHistoryModule scannedHistoryModule;
        public HistoryDetailModule historyDetailModule;
        public AccountModule accountModule;
        public RoleModule roleModule;
        public MainActivity activity;

        public MainActivityComponentBuilder(MainActivityBuilderProvider accessTag) {}

        @Override
        public AndroidInjector build() {
            // Defaults are filled in before the activity check, so when activity is missing the
            // exception is thrown with the module fields already set.
            if (intentHandlerModule == null) {
                intentHandlerModule = new MainActivityModule();
            }
            if (addBikeModule == null) {
                addBikeModule = new AddBikeEmptyHolder();
            }
            if (serialNumberModule == null) {
                serialNumberModule = new AddBikeEmptyMarker();
            }
            if (locationsModule == null) {
                locationsModule = new LocationsModule();
            }
            if (searchFamilyModule == null) {
                searchFamilyModule = new SearchFamilyModule();
            }
            if (redeemModule == null) {
                redeemModule = new RedeemModule();
            }
            if (scannedHistoryModule == null) {
                scannedHistoryModule = new ScannedHistoryModule();
            }
            if (historyDetailModule == null) {
                historyDetailModule = new HistoryDetailModule();
            }
            if (accountModule == null) {
                accountModule = new AccountModule();
            }
            if (roleModule == null) {
                roleModule = new RoleModule();
            }
            if (activity == null) {
                throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
            }
            // Passes this builder to the component, which copies its fields. The null access tag
            // is ignored.
            return new MainActivityComponent(this, null);
        }

        @Override
        public void seedInstance(MainActivity target) {
            MainActivity activity = (MainActivity) target;
            Objects.requireNonNull(activity);
            this.activity = activity;
        }
    }

    /**
     * Offers application() as its only fluent setter. The modules are public fields, so any left
     * unset receive defaults in build.
     */
    public static final class ComponentBuilder {
        public AppModule appModule;
        public AuthModule authModule;
        public PreferencesModule preferencesModule;
        public AnalyticsModule analyticsModule;
        public ApiServiceModule apiModule;
        public StorageModule storageModule;
        public PushModule firebaseModule;
        public App application;

        public ComponentBuilder(MainActivityBuilderProvider accessTag) {}

        /**
         * No null check here; a null application is caught in the AppComponent constructor.
         */
        public ComponentBuilder application(App application) {
            this.application = application;
            return this;
        }

        /**
         * Every module left null gets a new default, as MainActivityComponentBuilder.b() does.
         */
        public AppComponent build() {
            // Filling the defaults changes this builder. A second build() reuses the same module
            // objects but still creates a new AppComponent, with new factories and new memoised
            // providers.
            if (appModule == null) {
                appModule = new AppModule();
            }
            if (authModule == null) {
                authModule = new AuthModule();
            }
            if (preferencesModule == null) {
                preferencesModule = new PreferencesModule();
            }
            if (analyticsModule == null) {
                analyticsModule = new AnalyticsModule();
            }
            if (apiModule == null) {
                apiModule = new ApiServiceModule();
            }
            if (storageModule == null) {
                storageModule = new StorageModule();
            }
            if (firebaseModule == null) {
                firebaseModule = new PushModule();
            }
            // The null argument fills the access tag, which the AppComponent constructor ignores.
            return new AppComponent(this, null);
        }
    }
}
