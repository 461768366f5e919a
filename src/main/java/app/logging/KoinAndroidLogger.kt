package app.logging

import android.util.Log

import org.koin.core.logger.Level
import org.koin.core.logger.Logger

/**
 * A custom Koin logger that forwards messages to Android's Logcat.
 */
class KoinAndroidLogger(level: Level) : Logger(level) {
    /**
     * Every message uses the "[Koin]" tag. Levels without their own branch go to Log.e.
     */
    private fun logToAndroid(msg: String, level: Level) {
        when (level) {
            Level.DEBUG -> Log.d("[Koin]", msg)
            Level.INFO -> Log.i("[Koin]", msg)
            Level.ERROR -> Log.e("[Koin]", msg)
            // Any other level is logged as an error
            else -> Log.e("[Koin]", msg) 
        }
    }

    /**
     * Levels compare by enum order, so a logger built with INFO drops DEBUG messages.
     */
    override fun log(
        level: Level,
        msg: String
    ) {
        // Only process and forward the message if its level passes the threshold set by Koin.
        if (this.level <= level) {
            // Forward the log message
            logToAndroid(msg, level)
        }
    }
}
