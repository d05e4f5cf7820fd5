/*
 * Builds the dependency graph once per process, injects itself from it, and hands the injected
 * dispatchers to activities and services that request injection. Startup also registers
 * notification channels, loads ThreeTen time-zone data and fixes the night mode.
 */
package com.dorsavia.lanleren.android

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.app.Service
import androidx.appcompat.app.AppCompatDelegate
import app.di.AppComponent
import app.notifications.NotificationChannelManager
import com.jakewharton.threetenabp.AndroidThreeTen
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import dagger.android.HasServiceInjector
import javax.inject.Inject

open class App : Application(), HasActivityInjector, HasServiceInjector {
    @Inject
    lateinit var dispatchingActivityInjector: DispatchingAndroidInjector<Activity>

    @Inject
    lateinit var dispatchingServiceInjector: DispatchingAndroidInjector<Service>

    @Inject
    lateinit var notificationChannels: NotificationChannelManager

    /**
     * Both dispatchers are lateinit and are set only by inject(this) in onCreate, so these getters
     * throw if called earlier.
     */
    override fun activityInjector(): AndroidInjector<Activity> = dispatchingActivityInjector
    override fun serviceInjector(): AndroidInjector<Service> = dispatchingServiceInjector
    lateinit var appComponent: AppComponent

    @SuppressLint("CheckResult")
    override fun onCreate() {
        super.onCreate()

        appComponent = AppComponent.builder()
                .application(this)
                .build()
        // Must run before the next line, because notificationChannels is lateinit and throws until
        // it is injected.
        appComponent.inject(this)
        notificationChannels.createNotificationChannels()
        AndroidThreeTen.init(this)
        // MODE_NIGHT_NO keeps every activity in the light theme whatever the system setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }
}
