package app.di

import android.util.Log

/**
 * Writes a debug message under the MYTEST tag.
 **/
fun log(string: String) {
    // Every call shares the MYTEST tag, so logcat can be filtered by it.
    Log.d("MYTEST", string)
}

object DebugLogger {
    fun log(string: String) = app.di.log(string)
}
