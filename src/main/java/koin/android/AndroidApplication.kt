package koin.android

import android.app.Application

import u7.a_2

/**
 * retrieve android application - need to be defined in KoinApplication
 * @return Application or Throw exception
 */
fun a_2.androidApplication(): Application {
    try {
        return g(Application::class, null, null)
    } catch (e: Exception) {
        // Any lookup failure becomes c7.a_2, naming androidContext() as the needed setup.
        throw c7.a_2("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.")
    }
}
