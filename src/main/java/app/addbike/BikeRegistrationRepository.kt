/*
 * Wraps the bike registration endpoints in RxJava observables that emit Result values. Building
 * the repository starts loading the current store. Both registration methods read the store's
 * retailer and location identifiers, so they need that load to have finished. Each request goes
 * through mapResult with its own error and success mapper, then through a status mapper via
 * flatMap. It subscribes on the network scheduler and, except for the location configuration
 * fetch, delivers on the main scheduler.
 */
package app.addbike

import app.account.mapResult
import app.api.ApiService
import app.dialogs.ActivityHelper
import app.lanleren.store.Store
import app.lanleren.store.StorageHelper
import app.lanleren.store.StoreDao
import app.network.monitor.Result
import app.ui.RxSchedulers
import com.dorsavia.lanleren.email_input.EmailInputRequest
import com.dorsavia.lanleren.gear.bikes.BikeRegistrationRequest
import com.dorsavia.lanleren.gear.bikes.SerialNumberValidationResponse
import com.dorsavia.lanleren.gear.bikes.save_bike.GhostBikeImageRegistrationRequest
import com.dorsavia.lanleren.storage.summary.LocationConfiguration
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class BikeRegistrationRepository(
    val bikeRegistrationApi: BikeApi,
    private val lanleRenEndPointsApi: ApiService,
    val schedulersProvider: RxSchedulers,
    private val storeDao: StoreDao,
    private val storageHelper: StorageHelper,
    val automaticUpdateHelper: ActivityHelper
) {
    // Current store, loaded asynchronously; its retailer identifiers go into every registration request
    private var store: Store? = null

    /**
     * The subscription is not kept or disposed, and store stays null until the first emission
     * arrives. A registration call made before then reaches !! on a null store and throws.
     */
    init {
        storeDao.getStore(storageHelper.getStore())
            .toObservable().subscribeOn(schedulersProvider.main)
            .map(StoreMapper(this))
            .subscribeBy(
                onNext = {
                    store = it
                }
            )
    }

    /**
     * Looks up a serial number and returns every bike listed in the response, converted to
     * BikeParcelable, in response order.
     */
    fun validateSerialNumber(serialNumber: String): Observable<Result<ArrayList<BikeParcelable>>> {
        return bikeRegistrationApi.validateSerialNumber(serialNumber)
            .mapResult(
                automaticUpdateHelper,
                Result.Empty,
                SerialErrorMapper,
                { response: SerialNumberValidationResponse? ->
                    val specializedBikes = response?.specializedBikes
                    // A null response and an empty list are treated alike: both become
                    // Failure(UnknownBikeException) rather than an empty Success.
                    if (specializedBikes.isNullOrEmpty()) {
                        Result.Failure(UnknownBikeException)
                    } else {
                        val bikes = arrayListOf<BikeParcelable>()
                        // Each bike must have id and itemNumber. If one is missing, the !! throws
                        // inside the mapping instead of skipping that bike. The year is converted
                        // with toString, so 2021 becomes "2021", and a null year stays null.
                        for (bike in specializedBikes) {
                            bikes.add(
                                BikeParcelable(
                                    bike.id!!,
                                    bike.itemNumber!!,
                                    bike.model,
                                    bike.scene7ID,
                                    bike.serialNumber,
                                    bike.year?.toString(),
                                    bike.orderNumber
                                )
                            )
                        }
                        Result.Success(bikes)
                    }
                }
            )
            .flatMap(SerialStatusMapper)
            .subscribeOn(schedulersProvider.network)
            .observeOn(schedulersProvider.main)
    }

    /**
     * Copies a Bike into the parcelable form without any network call. Only itemNumber is forced
     * non-null, so a Bike with a null itemNumber throws, while every other field passes through as
     * it is.
     */
    fun toBikeModel(bike: Bike): BikeParcelable {
        return BikeParcelable(
            bike.id,
            bike.itemNumber!!,
            bike.model,
            bike.scene7Id,
            bike.serialNumber,
            bike.year,
            bike.orderNumber
        )
    }



    /**
     * Preconditions: the store has loaded, and the bike's serialNumber, itemNumber and model are
     * non-null. Otherwise the !! checks throw before any request is sent.
     */
    fun registerBike(bike:Bike, registrantEmail:String?): Observable<Result<Unit>> {
        // A null registrantEmail is sent as "" with the confirmation flag false. Any non-null
        // email, even "", sets the flag true.
        val body = BikeRegistrationRequest(
            "bike",
            bike.serialNumber!!,
            bike.itemNumber!!,
            bike.model!!,
            store?.retailerIdentifier!!,
            store?.retailerLocationIdentifier!!,
            bike.id,
            bike.orderNumber,
            registrantEmail?:"",
            (registrantEmail!=null),
            bike.year,
            bike.scene7Id
        )
        // Through BikeErrorMapper, every server error code becomes InvalidSerialNumberError.
        return lanleRenEndPointsApi.registerBike(body)
            .mapResult(
                automaticUpdateHelper,
                Result.Empty,
                BikeErrorMapper,
                BikeSuccessMapper
            )
            .flatMap(BikeStatusMapper)
            .subscribeOn(schedulersProvider.network)
            .observeOn(schedulersProvider.main)
    }


    /**
     * Registers a bike together with a photo as multipart form data. Unlike registerBike, missing
     * optional bike fields are sent as empty strings, and only the store identifiers are required.
     */
    fun registerGhostBike(bike: Bike, serialNumber:String, imagePath:String, registrantEmail:String?): Observable<Result<Unit>> {
        // asRequestBody does not read the file here. OkHttp reads it while writing the request, so
        // a missing or unreadable file only shows up when the call runs.
        val file = File(imagePath)
        val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull())
        // The part is named "image" and carries the file's own name, so /tmp/bike.jpg is sent as
        // bike.jpg.
        val photo = MultipartBody.Part.createFormData("image", file.name, requestFile)

        // Every text field is wrapped as a text/plain part, and the ghost flag is always true. The
        // confirmation flag is "false" for a null or empty email and "true" otherwise, so ""
        // counts as no email here but as an email in registerBike.
        val body = GhostBikeImageRegistrationRequest(
            serialNumber.toRequestBody("text/plain".toMediaTypeOrNull()),
            (bike.itemNumber ?: "").toRequestBody("text/plain".toMediaTypeOrNull()),
            (bike.model ?: "").toRequestBody("text/plain".toMediaTypeOrNull()),
            "bike".toRequestBody("text/plain".toMediaTypeOrNull()),
            store?.retailerIdentifier!!.toRequestBody("text/plain".toMediaTypeOrNull()),
            store?.retailerLocationIdentifier!!.toRequestBody("text/plain".toMediaTypeOrNull()),
            true,
            (bike.year ?: "").toRequestBody("text/plain".toMediaTypeOrNull()),
            (bike.scene7Id ?: "").toRequestBody("text/plain".toMediaTypeOrNull()),
            bike.id.toRequestBody("text/plain".toMediaTypeOrNull()),
            (bike.orderNumber ?: "").toRequestBody("text/plain".toMediaTypeOrNull()),
            (registrantEmail?:"").toRequestBody("text/plain".toMediaTypeOrNull()),
            (if (registrantEmail == null || registrantEmail == "") "false" else "true").toRequestBody("text/plain".toMediaTypeOrNull()),
            photo
        )

        // The request object only collects the parts. Its fields are passed one by one as
        // positional arguments, so their order must match the parameters of claimRegistration.
        // RegistrationErrorMapper turns any error code into SerialNumberError.
        return lanleRenEndPointsApi.claimRegistration(
            body.registration_number,
            body.sku,
            body.bike_model,
            body.registration_type,
            body.retailer_identifier,
            body.retailer_location_identifier,
            body.ghost,
            body.year,
            body.photo_url,
            body.bike_identifier,
            body.order_number,
            body.registrant_email,
            body.registrant_confirmation_requested,
            body.image
            )
            .mapResult(
                automaticUpdateHelper,
                Result.Empty,
                RegistrationErrorMapper,
                RegistrationSuccessMapper
                )
            .flatMap(RegistrationStatusMapper)
            .subscribeOn(schedulersProvider.network)
            .observeOn(schedulersProvider.main)
    }


    /**
     * Asks the server to resend the registrant confirmation of claim registrationClaimId to email.
     */
    fun updateBikeWithEmail(email: String, registrationClaimId: String): Observable<Result<Unit>> =
        lanleRenEndPointsApi.resendRegistrantConfirmation(registrationClaimId, EmailInputRequest(email))
            .mapResult(automaticUpdateHelper, Result.Empty, BikeErrorMapper, BikeSuccessMapper)
            .flatMap(BikeStatusMapper)
            .subscribeOn(schedulersProvider.network)
            .observeOn(schedulersProvider.main)

    /**
     * There is no observeOn here, so results arrive on the thread the network call emits on. A
     * caller that touches the UI must switch to the main scheduler itself.
     */
    fun fetchLocationConfiguration(retailerLocationIdentifier: String): Observable<Result<LocationConfiguration>> = lanleRenEndPointsApi
        .fetchLocationConfiguration(retailerLocationIdentifier)
        .mapResult(
            automaticUpdateHelper,
            Result.Empty,
            LocationErrorMapper,
            LocationSuccessMapper
        )
        .flatMap(LocationStatusMapper)
        .subscribeOn(schedulersProvider.network)

}
