/*
 * A dialog fragment that builds a DatePickerDialog. Its initial date, earliest date and latest
 * date come from the "date", "min_date" and "max_date" arguments, given as epoch days. Missing
 * arguments default to today, today and today plus 10 days.
 */
package app.timezone

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import app.timezone2.TimeZoneWrapper
import com.dorsavia.lanleren.R
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

class DatePickerFragment : dagger.android.support.DaggerDialogFragment() {
    /**
     * This field and currentTimeProvider must be assigned before onCreateDialog runs. Otherwise
     * accessing them throws UninitializedPropertyAccessException.
     */
    lateinit var zoneHolder: ZoneHolder
    lateinit var currentTimeProvider: TimeZoneWrapper

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Use the current date as the default date in the picker
        val profileTimeZone = zoneHolder.timeZone
        // Today's date is taken in currentTimeProvider's zone, while the bounds below use
        // zoneHolder's zone.
        val defaultDate = LocalDateTime.now(
            currentTimeProvider.zoneHolder.timeZone
        ).toLocalDate().toEpochDay()
        val defaultDateArgument = arguments?.getLong("date", defaultDate) ?: defaultDate
        val defaultDateValueDate = LocalDate.ofEpochDay(defaultDateArgument)
        val defaultMinDateValue = arguments?.getLong("min_date", defaultDate) ?: defaultDate
        val defaultMinDateValueDate = LocalDate.ofEpochDay(defaultMinDateValue)
        // Converts an epoch day to the start of that day in the profile zone, in epoch
        // milliseconds, because DatePicker bounds are in milliseconds. For example, epoch day 1 in
        // UTC becomes 86,400,000.
        val minDateValue = (defaultMinDateValueDate.atStartOfDay(profileTimeZone).toEpochSecond()) * 1000
        // If no argument is given, the latest selectable day is 10 days after today.
        val defaultMaxDateValue = arguments?.getLong("max_date", defaultDate + 10) ?: defaultDate + 10
        val defaultMaxDateValueDate = LocalDate.ofEpochDay(defaultMaxDateValue)
        val maxDateValue = (defaultMaxDateValueDate.atStartOfDay(profileTimeZone).toEpochSecond()) * 1000

        // A target fragment must be set and must implement OnDateSetListener, or the cast throws.
        val listener = targetFragment as DatePickerDialog.OnDateSetListener

        // Create a new instance of DatePickerDialog and return it
        val datePickerDialog = DatePickerDialog(
                requireActivity(), R.style.RideDialog, listener,
                defaultDateValueDate.year, defaultDateValueDate.month.ordinal,
                defaultDateValueDate.dayOfMonth
        )

        datePickerDialog.datePicker.maxDate = maxDateValue
        datePickerDialog.datePicker.minDate = minDateValue

        return datePickerDialog
    }

    override fun onStart() {
        super.onStart()
    }
}
