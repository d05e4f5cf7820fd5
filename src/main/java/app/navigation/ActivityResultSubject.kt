/*
 * Broadcasts ActivityResult values; a subscriber sees only results emitted after it subscribes.
 */
package app.navigation

import io.reactivex.subjects.PublishSubject

class ActivityResultSubject {
    val results = PublishSubject.create<ActivityResult>()
}
