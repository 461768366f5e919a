package app.di

import android.content.Context

/**
 * Whether the device has a connected network, for callers that hold a checker built from a Context.
 */
class InternetChecker(private val context: Context) {
    fun isConnected(): Boolean = ConnectivityChecker.isOnline(context)
    fun isOnline(): Boolean = isConnected()
}

/** The Koin definitions name the checker SecondService. */
typealias SecondService = InternetChecker
