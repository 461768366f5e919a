package com.talnelin.waste

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.WasteServer

/**
 * The start command's host (not a test; surefire leaves it out unless named, see README):
 * starts the replacement server on 127.0.0.1 (port from -Dserver.port, 8080 by default), starts the app from the
 * launcher that the manifest declares, follows it to the screen it opens, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val server = WasteServer().start(System.getProperty("server.port", "8080").toInt())
        try {
            val activity = TestServer.follow(TestServer.launch())
            println("Server: " + server.url)
            println("Screen: " + activity.javaClass.simpleName)
            TestServer.texts(activity.window.decorView).forEach { println("  $it") }
        } finally {
            server.stop()
        }
    }
}
