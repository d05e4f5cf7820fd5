package app.angi

import app.account.mapResult
import app.network.monitor.Result
import com.dorsavia.lanleren.gear.angi.AngiRegistrationRequest
import io.reactivex.Observable
import io.reactivex.functions.Function

class RegistrationFlow(val repository: AngiRepository) : Function<AngiRegistrationRequest, Observable<Result<Unit>>> {
    /**
     * Wraps the register call in Result, passing Empty, AngiFailure errors and Success(Unit) as
     * the states it can emit.
     */
    override fun apply(angiRegistrationRequest: AngiRegistrationRequest): Observable<Result<Unit>> =

            repository.lanleRenEndPointsApi.claimAngiRegistration(angiRegistrationRequest)
                    .mapResult(repository.automaticUpdateHelper,
                            Result.Empty, ErrorResultFactory, SuccessResultFactory)

}
