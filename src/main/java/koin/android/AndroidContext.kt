package koin.android

import android.app.Application
import android.content.Context

import l7.b_2

import di.core.e_2

import w7.b

/**
 * Inject Android context in Koin container instance
 * @param androidContext : Android context
 *
 */
fun b_2.androidContext(androidContext: Context): b_2 {
    // Logs only when the INFO level is enabled.
    if (c().d().g(p7.b_2.INFO)) c().d().f("[init] declare Android Context")
    // Application is registered only for an Application context; androidApplication() cannot
    // resolve one otherwise.
    if (androidContext is Application) {
        c().f(
            listOf(
                b {
                    // single definition of the Application
                    val scope = this.b()
                    val options = this.d(false, false)
                    // The factory ignores both arguments and returns the captured instance.
                    scope.g(
                        n7.a_2(
                            scope, Application::class, null,
                            { _: u7.a_2, _: r7.a_2 -> androidContext },
                            e_2.Single, emptyList(), options
                        )
                    )
                }
            )
        )
    }
    // Context is registered every time, whether or not it is an Application.
    c().f(
        listOf(
            b {
                // single definition of the Context
                val scope = this.b()
                val options = this.d(false, false)
                scope.g(
                    n7.a_2(
                        scope, Context::class, null,
                        { _: u7.a_2, _: r7.a_2 -> androidContext },
                        e_2.Single, emptyList(), options
                    )
                )
            }
        )
    )

    return this;
}

/**
 * Select Android Log level
 */
fun b_2.androidLogger(level: p7.b_2): b_2 {
    // Replaces the container's logger with one at this level.
    c().g(f7.b_2(level));
    return this
}
