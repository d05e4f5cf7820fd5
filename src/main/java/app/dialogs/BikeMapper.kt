/*
 * Converts parcelled bike data into the Bike model and turns an ISO-style timestamp string into a
 * readable weekday and date label.
 */
package app.dialogs

import app.addbike.Bike
import app.addbike.BikeParcelable
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

class BikeMapper {
    /**
     * Arguments are passed by position, so they must follow the order of Bike's constructor
     * parameters.
     */
    fun toBikeModel(bike: BikeParcelable) = Bike(
            bike.id,
            bike.itemNumber,
            bike.model,
            bike.scene7Id,
            bike.serialNumber,
            bike.year,
            bike.orderNumber
    )

    fun formatDayMonthDate(endDateValue: String?): String {
        val endDateString: String
        if(endDateValue != null) {
            // Keeps only the first 19 characters (yyyy-MM-ddTHH:mm:ss), dropping a trailing zone
            // or fraction. Input shorter than 19 characters throws
            // StringIndexOutOfBoundsException.
            val endDateValueWithoutZ = endDateValue.substring(0, 19)
            val endDate = LocalDateTime.parse(endDateValueWithoutZ, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
            // Produces the full weekday name, the full month name and an unpadded day, using the
            // default locale.
            endDateString= DateTimeFormatter.ofPattern("EEEE, MMMM d").format(endDate)
        } else {
            endDateString = ""
        }
        return endDateString
    }
}
