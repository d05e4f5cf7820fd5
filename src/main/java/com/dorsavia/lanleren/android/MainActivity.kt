/*
 * Single host activity. After injection it installs the Navigator on its fragment manager and
 * wires the four bottom tabs. On a fresh start it picks the first screen from auth state, network
 * status and saved setup status. Fragments reach it through the loading-bar, tab-bar and progress
 * interfaces and the fragment injector it exposes. Its logout and landing-done subscriptions are
 * dropped in onPause and renewed in onResume.
 */
package com.dorsavia.lanleren.android

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.dialog.TabBarHost
import app.navigation.BaseTabFragment
import arch.mvi.ProgressView
import arch.mvi.Readiness
import app.ui.RxSchedulers
import app.core.main.FeatureProvider
import app.account.AccountFragment
import app.util.ext.hideKeyboard
import app.location.LocationsFragment
import app.navigation.ActivityResult
import app.navigation.ActivityResultSubject
import app.navigation.ExitDialogListener
import app.navigation.NavFragmentFactory
import app.navigation.Navigator
import app.navigation.Navigator.StackState
import app.navigation.PlaceholderRoute
import app.navigation.LoadingBarHost
import app.news.NewsFragment
import app.notifications.PushRegistrationRepository
import app.redeem.RedeemFragment
import app.profile.MainSection
import app.lanleren.store.StorageHelper
import app.security.AuthComponent
import app.security.AuthState
import app.auth.forgotpassword.LandingNavigator
import com.dorsavia.lanleren.R
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

class MainActivity : AppCompatActivity(), LoadingBarHost, TabBarHost, HasSupportFragmentInjector, ProgressView {
    @Inject
    lateinit var auth: AuthComponent
    @Inject
    lateinit var logoutEmitter: Observable<AuthState.Unauthorized>
    @Inject
    lateinit var storageHelper: StorageHelper
    @Inject
    lateinit var rxSchedulers: RxSchedulers
    @Inject
    lateinit var placeholderRoute: PlaceholderRoute
    @Inject
    lateinit var activityResultReceiver: ActivityResultSubject
    @Inject
    lateinit var fragmentFactory: NavFragmentFactory
    @Inject
    lateinit var dispatchingFragmentInjector: DispatchingAndroidInjector<Fragment>
    /**
     * AuthStateConsumer also navigates through this; install() must bind it before any navigate()
     * call.
     */
    @Inject
    lateinit var fragmentSwapper: Navigator
    @Inject
    lateinit var featureProvider: FeatureProvider
    @Inject
    lateinit var landingNavigator: LandingNavigator
    @Inject
    lateinit var pushRegistrar: PushRegistrationRepository

    /**
     * It is cleared rather than disposed in onPause, so the same container accepts the
     * subscriptions added again in onResume.
     */
    val compositeDisposable = CompositeDisposable()

    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return dispatchingFragmentInjector
    }

    /**
     * Shows or hides the toolbar; nothing happens if no support action bar has been set.
     */
    override fun setLoading(loading: Boolean) {
        if (loading) supportActionBar?.show() else supportActionBar?.hide()

    }

    override fun setTabBarVisibility(visibility: Int) {
        findViewById<View>(R.id.nav_tab).visibility = visibility
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is pushed into the shared subject, so injected code outside this activity
        // can react to it.
        activityResultReceiver.results.onNext(ActivityResult(requestCode, resultCode, data))
    }

    override fun onBackPressed() {
        // The topmost fragment gets the first chance at Back: a Readiness (the sign-in flow) through
        // isReady(), then a BaseTabFragment through onBackPressed(); true from either consumes it.
        if ((supportFragmentManager.fragments.lastOrNull() as? Readiness)?.isReady() == true) return
        val fragment = supportFragmentManager.fragments.lastOrNull() as? BaseTabFragment
        // When no tab fragment is on top, or it declines, a stack of two or more entries pops one;
        // with one or zero entries, finishAffinity() closes this task's activities.
        if (fragment == null || !fragment.onBackPressed()) {
            if (supportFragmentManager.backStackEntryCount > 1) {
                super.onBackPressed()
            } else {
                finishAffinity()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so fields are set before restored fragments attach
        // and request their own injection.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        fragmentSwapper.install(supportFragmentManager)
        setSupportActionBar(findViewById(R.id.action_bar))
        findViewById<Toolbar>(R.id.action_bar).setTitleTextAppearance(this, R.style.TitleText)
        findViewById<View>(R.id.tab_earn_button).setOnClickListener(TabClickListener(0, this))
        findViewById<View>(R.id.tab_redeem_button).setOnClickListener(TabClickListener(1, this))
        findViewById<View>(R.id.tab_profile_button).setOnClickListener(TabClickListener(2, this))
        findViewById<View>(R.id.tab_news_button).setOnClickListener(TabClickListener(3, this))
        // On recreation the fragment manager restores the earlier screens, so choosing a start
        // screen again would stack a second root.
        if (savedInstanceState != null) return
        val authState = auth.authState()
        if (authState is AuthState.Authorized) {
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            // activeNetworkInfo is null when there is no default network. Only a connected or
            // connecting network loads the start screen; otherwise a dialog appears whose OK
            // button goes to ExitDialogListener.
            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting) {
                showStartScreen(true)
            } else {
                AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog).apply {
                    setTitle(getString(R.string.lanleren_no_internet_title))
                    setMessage(getString(R.string.lanleren_no_internet_message))
                    setPositiveButton(R.string.ok, ExitDialogListener(this@MainActivity))
                }.show()
            }

        } else if (authState is AuthState.Unauthorized) {
            // An unauthorized user starts at the auth flow as the root tab; any other state
            // navigates nowhere.
            fragmentSwapper.navigate(fragmentFactory.authFragmentFactory.createFragment(), StackState.SetRootTab, null)
        }
    }

    /**
     * Acts only when called with true. An empty setup status then opens location selection as
     * root, and any saved status opens the News tab.
     */
    fun showStartScreen(fromOnCreate: Boolean) {
        if (fromOnCreate) {
            when {
                storageHelper.isSetupStatusEmpty() -> {
                    fragmentSwapper.navigate(LocationsFragment(), StackState.SetRootTab)
                }
                else -> {
                    navigateToTab(MainSection.NEWS)
                }
            }
        }
    }

    /**
     * Each section replaces the root tab with a new fragment; Earn comes from the injected
     * factory, the others are built directly.
     */
    fun navigateToTab(section: MainSection) {
        when (section) {
            MainSection.EARN -> fragmentSwapper.navigate(fragmentFactory.createEarnFragment(), StackState.SetRootTab)
            MainSection.REDEEM -> fragmentSwapper.navigate(RedeemFragment(), StackState.SetRootTab)
            MainSection.PROFILE -> fragmentSwapper.navigate(AccountFragment(), StackState.SetRootTab)
            MainSection.NEWS -> {
                fragmentSwapper.navigate(NewsFragment(), StackState.SetRootTab)
            }
        }
    }

    /**
     * Toolbar Up is treated exactly as Back, then the keyboard is closed; returning true marks the
     * event handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        hideKeyboard()
        return true
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (auth.authState() != AuthState.Unauthorized) {
            showStartScreen(false)
        }
    }

    override fun onPause() {
        // Clearing before super.onPause ends all three subscriptions, and onResume adds fresh
        // ones, so only one set is active at a time.
        compositeDisposable.clear()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Two subscribers share the logout stream: kind 0 does the UI work on the uiThread
        // scheduler, and kind 1 clears storage on the emitting thread.
        logoutEmitter.observeOn(rxSchedulers.uiThread())
                .subscribe(AuthStateConsumer(0, this)).addTo(compositeDisposable)
        logoutEmitter.subscribe(AuthStateConsumer(1, this)).addTo(compositeDisposable)
        // A finished landing flow sends the user to location selection as the new root; the
        // subscriber runs on the emitting thread.
        landingNavigator.doneEvents.subscribe {
            fragmentSwapper.navigate(LocationsFragment(), StackState.SetRootTab)
        }.addTo(compositeDisposable)
    }

    /**
     * GONE also frees the bar's layout space; AuthStateConsumer calls this on logout.
     */
    override fun hideLoadingBar() {
        val spinnerLabel = findViewById<ConstraintLayout>(R.id.loading_bar)
        spinnerLabel.visibility = View.GONE
    }

    override fun showLoadingBar(reason: String) {
        val spinnerLabel = findViewById<ConstraintLayout>(R.id.loading_bar)
        spinnerLabel.visibility = View.VISIBLE
        findViewById<TextView>(R.id.spinner_label).text = reason
    }
}
