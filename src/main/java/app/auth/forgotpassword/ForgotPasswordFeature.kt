/*
 * Turns forgot-password requests into reset calls and a stream of view effects. publishHandler
 * keeps only RequestForgotPassword actions and reports validity for each one. It drops invalid
 * addresses and switchMaps valid ones onto the repository's unauthenticated resetPassword call,
 * which runs on the IO scheduler and is observed on main. Each result is paired with its email,
 * then mapped to loading, success or failure effects plus a logged event.
 */
package app.auth.forgotpassword

import app.network.monitor.Result
import app.network.rx.toResultStream
import app.security.AuthConfig
import app.util.ext.isEmail
import app.util.ext.toSideEffectObservable
import arch.mvi.MviViewModel
import auth.ui.SchedulersProvider
import com.dorsavia.auth.user.UsersRepository
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import user.profile.update.BooleanResultMapper
import user.profile.update.ForceLogoutError
import user.profile.update.ResetPasswordError
import user.profile.update.ResponseErrorMapper

/**
 * Forgot-password view model: checks the email, asks the server for a reset email and reports the
 * outcome to the view (Reset = offline, Idle = any other failure).
 */
class ForgotPasswordFeature(
    private val usersRepository: UsersRepository,
    private val schedulersProvider: SchedulersProvider,
    authConfig: AuthConfig
) : MviViewModel<Unit, ForgotPasswordAction, ForgotPasswordViewEffect>() {

    /**
     * The logger reference is taken from authConfig once, at construction.
     */
    private val eventLogger = authConfig.eventLogger

    /**
     * isEmail runs twice per request, once for the ValidEmail effect and once in the filter.
     * switchMap disposes the previous reset stream when a newer valid request arrives, so only the
     * latest request's results reach the view.
     */
    override fun publishHandler(actions: Observable<ForgotPasswordAction>): Observable<Unit> =
        actions.ofType<ForgotPasswordAction.RequestForgotPassword>()
            .doOnNext { sendViewEvent(ForgotPasswordViewEffect.ValidEmail(it.email.isEmail())) }
            .filter { it.email.isEmail() }
            .switchMap { request ->
                usersRepository.usersAPIUnauthenticated.resetPassword(request.email)
                    .toResultStream(Result.Empty, ResponseErrorMapper, BooleanResultMapper)
                    .subscribeOn(schedulersProvider.ioScheduler)
                    .observeOn(schedulersProvider.main)
                    .map { result -> request.email to result }
            }
            .doOnNext { (email, result) ->
                when (result) {
                    // An Empty result turns loading on; Success and Failure both turn it off
                    // before doing anything else.
                    Result.Empty -> sendViewEvent(ForgotPasswordViewEffect.ShowLoading(true))
                    is Result.Success -> {
                        sendViewEvent(ForgotPasswordViewEffect.ShowLoading(false))
                        eventLogger.onEvent(ForgotPasswordEvent.ForgotPasswordSuccess)
                        sendViewEvent(ForgotPasswordViewEffect.OnSuccess(email))
                    }
                    is Result.Failure -> {
                        sendViewEvent(ForgotPasswordViewEffect.ShowLoading(false))
                        val error = result.error
                        // Example: a ResetPasswordError logs its own errorCode, ForceLogoutError
                        // logs 998, and any other error logs 999.
                        val code = if (error is ResetPasswordError) error.errorCode else if (error == ForceLogoutError) 998 else 999
                        eventLogger.onEvent(ForgotPasswordEvent.ForgotPasswordFailure(code))
                        // Only ForceLogoutError leads to Reset; every other failure, a
                        // ResetPasswordError included, ends in Idle.
                        sendViewEvent(if (error == ForceLogoutError) ForgotPasswordViewEffect.Reset else ForgotPasswordViewEffect.Idle)
                    }
                }
            }
            .toSideEffectObservable()
}
