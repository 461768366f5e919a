package koin.android

import android.app.Application

import org.koin.android.error.MissingAndroidContextException
import org.koin.core.scope.Scope

/**
 * retrieve android application - need to be defined in KoinApplication
 * @return Application or Throw exception
 */
fun Scope.androidApplication(): Application {
    try {
        return get(Application::class, null, null)
    } catch (e: Exception) {
        // Any lookup failure becomes MissingAndroidContextException, naming androidContext() as the needed setup.
        throw MissingAndroidContextException("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.")
    }
}
