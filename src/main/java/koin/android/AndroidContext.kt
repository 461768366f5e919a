package koin.android

import android.app.Application
import android.content.Context

import org.koin.android.logger.AndroidLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.dsl.module

/**
 * Inject Android context in Koin container instance
 * @param androidContext : Android context
 *
 */
fun KoinApplication.androidContext(androidContext: Context): KoinApplication {
    // Logs only when the INFO level is enabled.
    if (koin._logger.isAt(Level.INFO)) koin._logger.info("[init] declare Android Context")
    // Application is registered only for an Application context; androidApplication() cannot
    // resolve one otherwise.
    if (androidContext is Application) {
        koin.loadModules(
            listOf(
                module {
                    // single definition of the Application
                    // The factory ignores its parameters and returns the captured instance.
                    single<Application>(null, false, false) { androidContext }
                }
            )
        )
    }
    // Context is registered every time, whether or not it is an Application.
    koin.loadModules(
        listOf(
            module {
                // single definition of the Context
                single<Context>(null, false, false) { androidContext }
            }
        )
    )

    return this;
}

/**
 * Select Android Log level
 */
fun KoinApplication.androidLogger(level: Level): KoinApplication {
    // Replaces the container's logger with one at this level.
    koin._logger = AndroidLogger(level);
    return this
}
