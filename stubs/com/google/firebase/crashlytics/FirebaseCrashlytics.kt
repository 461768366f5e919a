// Stand-in, written for this project: crash reporting is a remote service that is not rebuilt here. Not the Firebase
// library; it sends nothing and only writes what it is given to the device log.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {

    /** Names the installation in later reports. */
    fun setUserId(identifier: String) {
        Log.i("Crashlytics", "user id: $identifier")
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance() = instance
    }
}
