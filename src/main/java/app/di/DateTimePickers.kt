/*
 * Opens date and time picker dialogs that start at the current moment and write the chosen value
 * into a text field as text, and also formats the current time as timestamp strings. Each show
 * call makes its own Calendar, which the dialog callback hands to onDateSet or onTimeSet to update
 * before the field's text is set.
 */
package app.di

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.widget.DatePicker
import android.widget.TimePicker
import com.google.android.material.textfield.TextInputEditText
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object DateTimePickers {
    private fun onDateSet(
        calendar: Calendar,
        view: TextInputEditText,
        picker: DatePicker,
        year: Int,
        month: Int,
        day: Int
    ) {
        // The calendar is updated, but the text below is built from the raw ints, not read back
        // from it.
        calendar.apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, day)
        }
        // DatePicker months are zero-based, so month 2 becomes 3.
        val displayMonth = month.plus(1)

        // Only the month is zero-padded: month 2, day 5 gives "03-5-" followed by the year.
        val date = if(displayMonth < 10){
            "0$displayMonth-$day-$year"
        }else{
            "$displayMonth-$day-$year"
        }
        view.setText(date)
    }

    private fun onTimeSet(calendar: Calendar, view: TextInputEditText, picker: TimePicker, hour: Int, minute: Int) {
        calendar.apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
        }
        // Formatted from the calendar, so hour 9 and minute 5 give "09:05".
        view.setText(SimpleDateFormat("HH:mm").format(calendar.time))
    }

    /**
     * Local time to the millisecond, e.g. hour 14 gives "14" because HH is 24-hour.
     */
    @SuppressLint("SimpleDateFormat")
    fun currentTimestamp(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(Date())

    fun getCurrentTimestamp(): String = currentTimestamp()

    @SuppressLint("SimpleDateFormat")
    fun currentDate(): String = SimpleDateFormat("yyyyMMdd").format(Date())

    fun showDatePicker(view: TextInputEditText, context: Context) {
        val calendar = Calendar.getInstance()
        // The calendar supplies today's values as the dialog's starting selection.
        val datePickerDialog = DatePickerDialog(context,
            { picker, year, month, dayOfMonth ->
                onDateSet(calendar, view, picker, year, month, dayOfMonth)
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        datePickerDialog.show()
    }

    @SuppressLint("SimpleDateFormat")
    fun showTimePicker(view: TextInputEditText, context: Context) {
        val calendar = Calendar.getInstance()
        // The last argument, true, shows a 24-hour picker, matching the HH:mm text.
        val timePickerDialog = TimePickerDialog(context,
            { picker, hour, minute ->
                onTimeSet(calendar, view, picker, hour, minute)
            },
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE),
            true
        )
        timePickerDialog.show()
    }
}
