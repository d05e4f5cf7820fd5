package app.angi

import app.network.monitor.Result
import com.dorsavia.lanleren.gear.angi.AngiRegistrationRequest
import io.reactivex.Observable
import io.reactivex.functions.Function

class RegistrationFlow(val repository: AngiRepository) : Function<AngiRegistrationRequest, Observable<Result<Unit>>> {
    /**
     * Wraps the register call in Result, passing Loading, AngiFailure errors and Success(Unit) as
     * the states it can emit.
     */
    override fun apply(angiRegistrationRequest: AngiRegistrationRequest): Observable<Result<Unit>> =

            repository.lanleRenEndPointsApi.register(angiRegistrationRequest)
                    .observableResult(repository.automaticUpdateHelper,
                            Result.Loading, ErrorResultFactory, SuccessResultFactory)

}
