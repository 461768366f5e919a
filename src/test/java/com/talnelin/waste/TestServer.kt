package com.talnelin.waste

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.FileProvider
import app.di.PreferencesStore
import app.res.ViewIds
import com.google.android.gms.common.wrappers.Wrappers
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.WasteServer

/** Test helpers: the replacement server in-process, the start from the launcher, and what the screen shows. */
object TestServer {
    /** Starts the server of stubs/ on a free 127.0.0.1 port and stores its address as the server_url setting. */
    fun start(): WasteServer {
        val server = WasteServer().start()
        // Play services keeps the first Application's package manager and manifest values in statics; each test has a
        // new Application (as a new process would), so those caches are dropped, or the map's version check reads old ones.
        Wrappers::class.java.getDeclaredField("zzhz").apply { isAccessible = true }.set(null, Wrappers())
        Class.forName("com.google.android.gms.common.internal.zzp").getDeclaredField("zzeo").apply { isAccessible = true }.set(null, false)
        // FileProvider keeps the storage folders of the first test in a static map too (the PDF screens' reports).
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        PreferencesStore(RuntimeEnvironment.getApplication()).serverUrl = server.url
        return server
    }

    /** Starts the activity that the manifest declares as launcher, as the home screen does. */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        return open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    /** Logs in on [login] (by default the launcher's) through the corporate login at [server] and returns the screen that follows. */
    fun corporateLogin(server: WasteServer, installation: String, user: String, password: String, login: Activity = follow(launch())): Activity {
        login.findViewById<View>(R.id.login_corporate_button).performClick()
        for ((id, text) in listOf(R.id.login_server_url to server.url, R.id.login_installation_name to installation,
                R.id.login_user_id to user, R.id.login_user_password to password)) login.findViewById<EditText>(id).setText(text)
        login.findViewById<View>(R.id.login_button).performClick()
        return follow(login)
    }

    /** Opens the activity that [from] starts next (waiting for it a while), if any; else returns [from]. */
    fun follow(from: Activity): Activity {
        waitFor { shadowOf(from).peekNextStartedActivity() != null }
        val next = shadowOf(from).nextStartedActivity ?: return from
        return open(next)
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /** Lets the main looper run until [done] holds (the app's calls to the server run on other threads). */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** [root] and the views inside it. */
    fun views(root: View): Sequence<View> = generateSequence(listOf(root)) { views -> views.filterIsInstance<ViewGroup>()
        .flatMap { g -> (0 until g.childCount).map { g.getChildAt(it) } }.ifEmpty { null } }.flatten()

    /** The rows of the list on the screen in [main]'s container, laid out (none while no list is on screen yet). */
    fun rows(main: FragmentActivity): List<View> {
        val root = main.supportFragmentManager.findFragmentById(R.id.main_fragment_container)?.view ?: return listOf()
        val list = views(root).filterIsInstance<RecyclerView>().firstOrNull() ?: return listOf()
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The list of the pick list (search dialog) that is open, once it shows, laid out. */
    fun searchList(): RecyclerView {
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<RecyclerView>(ViewIds.searchList) != null }
        return ShadowDialog.getLatestDialog().findViewById<RecyclerView>(ViewIds.searchList).apply { measure(0, 0); layout(0, 0, 1000, 5000) }
    }

    /** The texts of the visible views, in layout order. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> listOf()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() }
            ?: view.hint?.toString()?.let { "[$it]" })
        else -> listOf()
    }
}
