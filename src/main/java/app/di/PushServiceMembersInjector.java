/*
 * Abstract AndroidInjector.Builder bound to FirebasePushService; it declares nothing beyond what
 * it inherits.
 */
package app.di;

import com.dorsavia.lanleren.notifications.FirebasePushService;

import dagger.android.AndroidInjector;

public abstract class PushServiceMembersInjector extends AndroidInjector.Builder<FirebasePushService> {
}
