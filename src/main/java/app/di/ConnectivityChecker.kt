package app.di

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log

object ConnectivityChecker {

    /** The checker itself, for callers that reach it through an instance. */
    val instance: ConnectivityChecker get() = this

    /**
     * Checks if the device has an active network connection.
     *
     * @param context the context to use for the connectivity check
     * @param test not used
     * @return true if the device has an active network connection, false otherwise
     */
    fun isOnline(context: Context, test: Boolean = false): Boolean {
        return hasNetworkConnection(context)
    }

    /**
     * Checks if the device has an active network connection.
     *
     * @param context the context to use for the connectivity check
     * @return true if the device has an active network connection, false otherwise
     */
    @Suppress("DEPRECATION")
    private fun hasNetworkConnection(context: Context): Boolean {
        return try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val networkInfo = connectivityManager?.activeNetworkInfo
            // Online only with a manager and an active network that is both available and
            // connected. A null manager or no active network gives false.
            networkInfo != null && networkInfo.isAvailable && networkInfo.isConnected
        } catch (e: Exception) {
            // Any failure is logged under the connectivity tag, only when it has a message, and
            // reported as offline.
            e.message?.let { Log.d("connectivity", it) }
            false
        }
    }
}
