/*
 * Handles Firebase push events: on creation it injects its own dependencies through the
 * application's service injector and then creates notification channels. When Firebase issues a
 * new token, it registers push tokens through the injected registration repository. Both lateinit
 * fields stay unset until onCreate injects them, so nothing may read them earlier.
 */
package com.dorsavia.lanleren.notifications

import app.notifications.NotificationChannelManager
import app.notifications.PushRegistrationRepository
import app.notifications.TokenToRegisterMapper
import com.google.firebase.messaging.FirebaseMessagingService
import dagger.android.HasServiceInjector
import dagger.internal.Preconditions as Checks
import javax.inject.Inject

class FirebasePushService : FirebaseMessagingService() {

    @Inject
    lateinit var pushRegistrar: PushRegistrationRepository

    @Inject
    lateinit var notificationChannelCreator: NotificationChannelManager

    override fun onNewToken(token: String) {
        // The token argument is not used; tokens come from the repository's token stream, each
        // mapped by TokenToRegisterMapper, and the subscription is not kept.
        pushRegistrar.pushTokenSource.tokenStream.flatMap(TokenToRegisterMapper(pushRegistrar)).subscribe()
    }

    override fun onCreate() {
        // Injects this service through the application's service injector
        val application = getApplication()
        // Fails fast here, because otherwise both lateinit fields would stay unset and throw on
        // first access.
        if (application !is HasServiceInjector) {
            throw RuntimeException(String.format("%s does not implement %s",
                    application.javaClass.canonicalName, HasServiceInjector::class.java.canonicalName))
        }
        val serviceInjector = application.serviceInjector()
        Checks.checkNotNull(serviceInjector, "%s.serviceInjector() returned null", application.javaClass)
        serviceInjector.inject(this)
        super.onCreate()
        notificationChannelCreator.createNotificationChannels()
    }
}
