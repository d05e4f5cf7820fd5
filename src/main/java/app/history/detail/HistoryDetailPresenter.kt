/*
 * Turns effects into view states for a history detail screen. A DataReceived effect builds the
 * ordered list of label and value rows from a registration item and its retailer. An ItemClicked
 * effect sends a navigation or info-dialog command through viewEventSubject and leaves the state
 * unchanged. Both streams are merged and start from an empty HistoryDetailViewState. The click
 * handler reads itemLoaded, which only DataReceived sets, so data must arrive before any row is
 * clicked.
 */
package app.history.detail

import app.arch.RxViewModel
import app.history.detail.HistoryDetailCommand.NavigateToEmailInput
import app.history.detail.HistoryDetailCommand.PresentInfoDialog
import app.history.detail.HistoryDetailEffect.DataReceived
import app.history.detail.HistoryDetailEffect.ItemClicked
import app.lanleren.store.StorageHelper
import com.dorsavia.lanleren.R
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

class HistoryDetailPresenter(val storageHelper: StorageHelper) : RxViewModel<HistoryDetailViewState, HistoryDetailEffect, HistoryDetailCommand>() {

    /**
     * Replaced on each DataReceived; the click handler reads its id and registrationType from
     * here.
     */
    lateinit var itemLoaded: HistoryDetailItemParcelable

    override fun publishHandler(actionStream: Observable<HistoryDetailEffect>): Observable<HistoryDetailViewState> {
        //DataReceived
        val dataReceivedStream = actionStream.ofType<DataReceived>()
        // Each effect is paired with the latest state, and the result is a new state whose only
        // field is the rebuilt row list.
        val dataReceivedResult = dataReceivedStream.withLatestState()
                .map { (action, state) ->

                    val detailDataList = arrayListOf<HistoryDetailListData>()

                    itemLoaded = action.historyDetailItemParcelable
                    val item = itemLoaded
                    val retailer = action.historyDetailRetailerParcelable
                    // Case-insensitive, so "ANGI" and "Angi" both count, and this flag shapes
                    // which rows follow and is stored on every row.
                    val angi = (item.registrationType as String).toLowerCase().equals("angi")

                    val notProvided = storageHelper.context.getString(R.string.notProvided)

                    // Name and email rows appear together or not at all: if either is present both
                    // are added, and the missing one shows the notProvided text, e.g. empty name
                    // with an email gives (notProvided, email).
                    if(!item.registrantFullName.isNullOrEmpty() || !item.registrantEmail.isNullOrEmpty()) {
                        val fullname = if(item.registrantFullName.isNullOrEmpty()) notProvided else item.registrantFullName

                        detailDataList.add(HistoryDetailListData(storageHelper.context.getString(R.string.customerName), fullname, angi, ItemField.FULLNAME))

                        val email = if(item.registrantEmail.isNullOrEmpty()) notProvided else item.registrantEmail

                        detailDataList.add(HistoryDetailListData(storageHelper.context.getString(R.string.customerEmail), email, angi, ItemField.EMAIL))
                    }

                    //order dependant
                    if(!angi) {
                        // Only non-angi items show model, year and serial rows; a null model falls
                        // back to an error string, and the year row is skipped when empty.
                        detailDataList.add(HistoryDetailListData(storageHelper.context.getString(R.string.model), item.bikeModel?.toUpperCase() ?: storageHelper.context.getString(R.string.no_bike_model_error), angi, ItemField.MODEL))
                        if(!item.year.isNullOrEmpty()) {
                            detailDataList.add(HistoryDetailListData(storageHelper.context.getString(R.string.year), item.year ?: "", angi, ItemField.YEAR))
                        }
                        // Serial numbers longer than 16 characters are cut to their first 16, e.g.
                        // a 20-character number loses its last 4.
                        val trimmedSN = if(item.registrationNumber.length > 16) item.registrationNumber.substring(0, 16) else item.registrationNumber
                        detailDataList.add(HistoryDetailListData(storageHelper.context.getString(R.string.serial_number_title), trimmedSN, angi, ItemField.NUMBER))
                    }

                    if(angi) {
                        // Exact, case-sensitive match, unlike the lowercase angi check above;
                        // other angi items get an activation code row instead.
                        if(item.sku.equals("ANGI")){
                            // An empty number is shown as the literal text "Unavailable".
                            val sn = if(item.registrationNumber.isNullOrEmpty()) "Unavailable" else item.registrationNumber
                            detailDataList.add(HistoryDetailListData(storageHelper.context.getString(R.string.angiItemIdentifier), sn, angi, ItemField.NUMBER))
                        } else {
                            detailDataList.add(HistoryDetailListData(storageHelper.context.getString(R.string.activation_code), item.registrationNumber, angi, ItemField.NUMBER))
                        }
                    }

                    // Store and employee rows are added for every item type.
                    detailDataList.add(HistoryDetailListData(storageHelper.context.getString(R.string.store), retailer.name, angi, ItemField.STORE))
                    detailDataList.add(HistoryDetailListData(storageHelper.context.getString(R.string.employee), item.cachedFullName, angi, ItemField.EMPLOYEE))

                    // Points show "1" unless the status is exactly "pending", in which case they
                    // show "0".
                    val points = HistoryDetailListData(storageHelper.context.getString(R.string.lanleren_redeem_points_label), "1", angi, ItemField.POINTS)
                    if(item.status == "pending") {
                        points.value = "0"
                    }
                    detailDataList.add(points)

                    // capitalize raises only the first character, e.g. "approved" becomes
                    // "Approved".
                    detailDataList.add(HistoryDetailListData(storageHelper.context.getString(R.string.status), item.status.capitalize(), angi, ItemField.STATUS))
                    val scannedString = storageHelper.context.getString(if(angi) R.string.history_submitted else R.string.history_scanned)
                    detailDataList.add(HistoryDetailListData(scannedString, formatHistoryDate(item.createdAt), angi, ItemField.SCANNED))
                    // The updatedAt row is tagged EXPIRED, which is the field the click handler
                    // maps to the registered info dialog.
                    detailDataList.add(HistoryDetailListData(storageHelper.context.getString(R.string.lanleren_earn_registered_card), formatHistoryDate(item.updatedAt), angi, ItemField.EXPIRED))

                    state.copy(detailDataList = detailDataList)
                }

        //ItemClicked
        val itemClickedStream = actionStream.ofType<ItemClicked>()
        val itemClickedResult = itemClickedStream.withLatestState()
                .map { (action, state) ->

                    val item = action.historyDetailListData
                    // Only EMAIL, STATUS, SCANNED and EXPIRED rows emit a command; clicks on other
                    // rows do nothing.
                    when(item.dataType) {
                        ItemField.EMAIL -> {
                            // A row showing the notProvided placeholder passes an empty string, so
                            // the email input opens blank; the item id comes from itemLoaded.
                            viewEventSubject.onNext(NavigateToEmailInput(if(item.value != storageHelper.context.getString(R.string.notProvided)) item.value else "", itemLoaded.id))
                        }
                        ItemField.STATUS -> {
                            var dialogMessage = ""
                            // Only "bike" and "angi" types, in any letter case, get a message; any
                            // other type opens the dialog with an empty message.
                            if((itemLoaded.registrationType as String).toLowerCase().equals("bike")) {
                                dialogMessage = storageHelper.context.getString(R.string.history_info_status_bike)
                            }
                            if((itemLoaded.registrationType as String).toLowerCase().equals("angi")) {
                                dialogMessage = storageHelper.context.getString(R.string.history_info_status_angi)
                            }

                            viewEventSubject.onNext(PresentInfoDialog(storageHelper.context.getString(R.string.status), dialogMessage))
                        }
                        ItemField.SCANNED -> {
                            var dialogMessage = ""
                            if((itemLoaded.registrationType as String).toLowerCase().equals("bike")) {
                                dialogMessage = storageHelper.context.getString(R.string.history_info_scanned_bike)
                            }
                            if((itemLoaded.registrationType as String).toLowerCase().equals("angi")) {
                                dialogMessage = storageHelper.context.getString(R.string.history_info_scanned_angi)
                            }

                            viewEventSubject.onNext(PresentInfoDialog(storageHelper.context.getString(R.string.lanleren_earn_scanned_card), dialogMessage))
                        }
                        ItemField.EXPIRED -> {
                            var dialogMessage = ""
                            if((itemLoaded.registrationType as String).toLowerCase().equals("bike")) {
                                dialogMessage = storageHelper.context.getString(R.string.history_info_registered_bike)
                            }
                            if((itemLoaded.registrationType as String).toLowerCase().equals("angi")) {
                                dialogMessage = storageHelper.context.getString(R.string.history_info_registered_angi)
                            }

                            viewEventSubject.onNext(PresentInfoDialog(storageHelper.context.getString(R.string.lanleren_earn_registered_card), dialogMessage))
                        }
                        else -> {}
                    }

                    // Clicks only emit commands, so the state passes through unchanged.
                    state
                }

        //MERGED
        return Observable.merge(listOf(
                dataReceivedResult,
                itemClickedResult
        ))
                //Initial State
                .startWith(HistoryDetailViewState())
    }

    /**
     * Keeps the first 19 characters, the yyyy-MM-ddTHH:mm:ss part, and parses them as a
     * LocalDateTime, dropping any fraction or zone suffix; null yields "", and a non-null string
     * shorter than 19 characters makes substring throw.
     */
    private fun formatHistoryDate(date : String?) : String{
        var formattedHistoryDate = date?.substring(0, 19)

        formattedHistoryDate = formattedHistoryDate?.let {
            val instant = LocalDateTime.parse(it)
            val instantFormatter = DateTimeFormatter.ofPattern("EE, MMM d  |  h:mm a")
            // The "|" in the pattern is swapped for "at" after formatting, keeping the two spaces
            // on each side of it.
            instantFormatter.format(instant).replace("|", "at")
        } ?: ""

        return formattedHistoryDate
    }
}
