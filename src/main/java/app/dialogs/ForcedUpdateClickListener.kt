/*
 * Handles the two buttons of the non-cancelable forced update alert. Id 0 clears the alert flag,
 * opens the store page, then finishes the activity. Id 1 starts a logout chain: it reads push
 * tokens, maps them to unregister results, drops empty ones, and runs LogoutMapper's completable
 * for each remaining value.
 */
package app.dialogs

import android.content.DialogInterface
import app.navigation.LogoutMapper
import app.navigation.NonEmptyFilter
import app.notifications.TokenToUnregisterMapper
import com.dorsavia.lanleren.android.MainActivity

class ForcedUpdateClickListener(val id: Int, val owner: ForcedUpdateDialog) : DialogInterface.OnClickListener {

    override
    fun onClick(di: DialogInterface, i: Int) {
        when (id) {
            0 -> {
                owner.host.storageHelper.setAlertPresented(false)
                owner.host.openStorePage()
                di.dismiss()
                owner.host.activity.intent
                // Finishing the activity leaves the app behind the store page.
                owner.host.activity.finish()
            }
            1 -> {
                // This is a precondition: the host activity must be a MainActivity, or the cast
                // throws ClassCastException.
                val mainActivity = owner.host.activity as MainActivity

                val pushRegistrar = mainActivity.pushRegistrar
                val unregisterDisposable = pushRegistrar.pushTokenSource.tokenStream
                        .flatMap(TokenToUnregisterMapper(pushRegistrar))
                        .filter(NonEmptyFilter)
                        .switchMapCompletable(LogoutMapper(mainActivity))
                        .subscribe()
                // Adding the subscription to the activity's CompositeDisposable means disposing or
                // clearing that container stops the chain.
                mainActivity.compositeDisposable.add(unregisterDisposable)

                owner.host.storageHelper.setAlertPresented(false)
                di.dismiss()
            }
        }
    }
}
