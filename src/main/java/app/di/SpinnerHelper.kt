package app.di

import android.widget.Spinner

object SpinnerHelper {

    val instance: SpinnerHelper get() = this

    // Position of the first item matching myString ignoring case, or 0 if none matches
    fun indexOfItem(spinner: Spinner, myString: String): Int {
        val count = spinner.getCount()
        if(count > 0) {
            for (i in 0 until count) {
                // Items are compared by their toString() text, whatever type the adapter holds.
                val value = spinner.getItemAtPosition(i).toString()
                if (value.equals(myString, ignoreCase = true)) {
                    return i
                }
            }
        }
        // Also returned for a match at position 0, so callers cannot tell the two apart.
        return 0
    }
}
