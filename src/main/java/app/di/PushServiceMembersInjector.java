package app.di;

import com.dorsavia.lanleren.notifications.FirebasePushService;

/**
 * Adds no members; it only fixes the type parameter to FirebasePushService.
 */
public abstract class PushServiceMembersInjector extends q.a.a.a_2<FirebasePushService> {
}
