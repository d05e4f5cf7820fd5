/*
 * Turns each typed-email change into a view state whose submit button is enabled only when the
 * text is non-empty, and which never shows loading.
 */
package app.emailinput

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class EmailChangeMapper : ObservableTransformer<EmailInputAction.EmailInputChange, EmailInputViewState> {
    override fun apply(it: Observable<EmailInputAction.EmailInputChange>): ObservableSource<EmailInputViewState> = it.map { email ->
        EmailInputViewState(isSubmitEnabled = !email.text.isNullOrEmpty())
    }
}
