/*
 * Runs the app's login and session screens under Robolectric against an in-process WasteServer,
 * moving on only through activities the previous screen started. TestServer.follow turns each
 * started intent into a live activity, and TestServer.waitFor idles the main looper while the
 * app's server calls run on other threads. The private helpers chain: loginScreen opens the first
 * screen, corporate fills the fields, and logIn clicks the button and follows the result. The
 * field initializer starts a new server for each test and stop ends it; J06 swaps in another
 * server on the same port.
 */
package com.talnelin.waste

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.webkit.WebView
import android.widget.EditText
import app.di.PreferencesStore
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.test.platform.app.InstrumentationRegistry
import app.res.ViewIds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import server.WasteServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date

/** The session jobs (J01-J10), each driven from the launcher as a user does, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class SessionJobsTest {
    /**
     * This is a var because J06 replaces it mid-test; JUnit builds a new instance per test, so
     * each test gets a fresh server and a server_url setting naming this server's address.
     */
    private var server: WasteServer = TestServer.start()

    /**
     * Runs after every test and stops whichever server the field holds at that point, including
     * the one J06 restarts.
     */
    @After
    fun stop() { server.stop() }

    /**
     * Sets the text of the EditText with this id on the activity, as typing into it would.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /** Starts from the launcher, which must open the login screen (no user is stored). */
    private fun loginScreen(): Activity {
        // Follows the launcher activity one hop; the assertion requires that hop to be the login
        // screen, which J01 shows holds only while no user is stored.
        val login = TestServer.follow(TestServer.launch())
        assertEquals("com.talnelin.waste.LoginActivity", login.javaClass.name)
        return login
    }

    /** Clicks the login button and follows the screen it opens (or stays, once [shown] is on the screen). */
    private fun logIn(login: Activity, shown: String = "\u0000"): Activity {
        login.findViewById<android.view.View>(R.id.login_button).performClick()
        // The wait ends once the click has started an activity or any shown text contains [shown],
        // ignoring case; if neither happens, waitFor returns after its 10 second limit.
        TestServer.waitFor { shadowOf(login).peekNextStartedActivity() != null || shows(login, shown) }
        // Peeks again rather than trusting the wait, since waitFor returns silently on timeout;
        // follow then consumes the started intent, and otherwise the same login instance comes
        // back, which lets J02 assert it stayed.
        return if (shadowOf(login).peekNextStartedActivity() != null) TestServer.follow(login) else login
    }

    /**
     * Searches only the texts of shown views, where an empty TextView contributes its hint in
     * brackets, so a hint can match too.
     */
    private fun shows(activity: Activity, text: String) = TestServer.texts(activity.window.decorView).any { it.contains(text, true) }

    /**
     * Clicks the corporate button before the four fields are filled; the address is always the
     * current test server, and the name and installation defaults give the general account of
     * installation plant.
     */
    private fun corporate(login: Activity, password: String, shown: String = "\u0000", name: String = "general", installation: String = "plant"): Activity {
        login.findViewById<android.view.View>(R.id.login_corporate_button).performClick()
        login.type(R.id.login_server_url, server.url)
        login.type(R.id.login_installation_name, installation)
        login.type(R.id.login_user_id, name)
        login.type(R.id.login_user_password, password)
        return logIn(login, shown)
    }

    @Test
    fun startRoutesToLoginWithoutUserAndToMainWithOne() { // J01
        // The first corporate login stores the user, so the second launch below is routed past
        // login straight to MainActivity.
        assertEquals("com.talnelin.waste.MainActivity", corporate(loginScreen(), "general1").javaClass.name)
        assertEquals("com.talnelin.waste.MainActivity", TestServer.follow(TestServer.launch()).javaClass.name)
    }

    @Test
    fun corporateLoginShowsTheServersMessageOnAWrongPassword() { // J02
        val login = loginScreen()
        // A wrong password starts no activity, so logIn stops on the server's message containing
        // "password" and returns the same login instance.
        assertEquals(login, corporate(login, "wrong", "password"))
        assertTrue(TestServer.texts(login.window.decorView).toString(), shows(login, "password"))
        // The same login screen then accepts a second attempt, so the failed one left it usable.
        assertEquals("com.talnelin.waste.MainActivity", corporate(login, "general1").javaClass.name)
    }

    @Test
    fun individualLoginGoesToTheStoredServerSetting() { // J03
        val login = loginScreen()
        // Here no corporate button is pressed, so the login has no typed address and relies on the
        // server_url that TestServer.start stored.
        login.type(R.id.login_user_id, "sandia")
        login.type(R.id.login_user_password, "lab1")
        assertEquals("com.talnelin.waste.MainActivity", logIn(login).javaClass.name)
    }

    @Test
    fun scannedQrFillsTheLoginFields() { // J04
        val login = loginScreen()
        // Granted before the click, because the next line expects the QR button to have started
        // the scanner for a result.
        shadowOf(login.application).grantPermissions(Manifest.permission.CAMERA)
        login.findViewById<android.view.View>(R.id.login_qr_button).performClick()
        val camera = shadowOf(login).nextStartedActivityForResult
        // The scan result carries the installation name on its first line and the server address
        // on its second; the assertions check that each lands in its own field.
        shadowOf(login).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", "plant\n" + server.url))
        assertEquals(server.url, login.findViewById<EditText>(R.id.login_server_url).text.toString())
        assertEquals("plant", login.findViewById<EditText>(R.id.login_installation_name).text.toString())
    }

    @Test
    fun newDayRefreshesTheLoginAndALogoutAnswerEndsTheSession() { // J06
        corporate(loginScreen(), "general1")
        val prefs = PreferencesStore(RuntimeEnvironment.getApplication())
        // The test expects refreshDate in this yyyy-MM-dd form; setting it to an older date makes
        // the next launch look like the first on a new day.
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        prefs.refreshDate = "2020-01-01"
        TestServer.follow(TestServer.launch())
        // The refresh runs asynchronously, so the test waits until the stored date becomes today.
        TestServer.waitFor { prefs.refreshDate == today }
        assertEquals(today, prefs.refreshDate)

        // The server no longer knows the session: its answer is "logout", and the start screen follows.
        val port = URL(server.url).port
        // The port is read before stopping so the new server can reuse it; the stored server_url
        // still names that port, so the app reaches the new server without logging in again.
        server.stop()
        val data = File.createTempFile("server", ".xml").apply { writeText(File("stubs/server-data.xml").readText().replace("tok-general", "tok-gone")) }
        server = WasteServer(data).start(port)
        // Reset again so this launch also refreshes, and this time it receives the logout answer.
        prefs.refreshDate = "2020-01-01"
        val main = TestServer.follow(TestServer.launch())
        // Two hops after main: if the first hop already lands on login, the second follow waits
        // out its limit and returns that same screen, so the assertion holds either way.
        assertEquals("com.talnelin.waste.LoginActivity", TestServer.follow(TestServer.follow(main)).javaClass.name)
    }

    @Test
    fun ssoLoginTakesTheCredentialsTheSignInPageCarries() { // J05
        val login = loginScreen()
        login.findViewById<android.view.View>(R.id.login_saml_button).performClick()
        // The latest dialog is the one the SAML button opened; its URL field takes the test
        // server's address.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.saml_url).setText(server.url)
        dialog.findViewById<android.view.View>(R.id.saml_login_button).performClick()
        // Idling runs the click's posted work so the web view exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val web = login.findViewById<WebView>(R.id.saml_webview)

        // What the sign-in page does: the user signs in, the answer carries the userCredentials field,
        // the page finishes and its script hands that value to the bridge.
        val sso = server.url + "saml2/sso"
        // Plays the browser's part by posting the sign-in form to the server's saml2/sso endpoint
        // and reading the page it returns.
        val page = (URL(sso).openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true
            setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            outputStream.use { it.write("username=general&password=general1".toByteArray()) }
            inputStream.bufferedReader().readText()
        }
        // Takes the value attribute of the userCredentials element; the !! fails the test if the
        // page lacks it.
        val credentials = Regex("id=\"userCredentials\" value=\"([^\"]*)\"").find(page)!!.groupValues[1]
        // Robolectric's WebView loads no page, so the client's start and finish callbacks are
        // called by hand, in the order a real load makes them.
        shadowOf(web).webViewClient.onPageStarted(web, sso, null)
        shadowOf(web).webViewClient.onPageFinished(web, sso)
        val bridge = shadowOf(web).getJavascriptInterface("HtmlViewer")
        // Gets the bridge by the name HtmlViewer and calls it by reflection, handing it the
        // credentials as the page script would.
        bridge.javaClass.getMethod("showHTML", String::class.java).invoke(bridge, credentials)
        assertEquals("com.talnelin.waste.MainActivity", TestServer.follow(login).javaClass.name)
    }

    @Test
    fun logoutFromTheSettingsScreenEndsAtTheLoginScreen() { // J07
        val main = corporate(loginScreen(), "general1")
        shadowOf(main).clickMenuItem(R.id.app_bar_settings)
        // The settings screen builds asynchronously, so the test waits until its logout button
        // exists.
        TestServer.waitFor { main.findViewById<android.view.View>(ViewIds.logoutButton) != null }
        main.findViewById<android.view.View>(ViewIds.logoutButton).performClick()
        // Idling shows the confirmation dialog, whose positive button is pressed next.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // As in J06, two follows reach the login screen; the relaunch after that also lands there,
        // so the logout cleared the stored user.
        assertEquals("com.talnelin.waste.LoginActivity", TestServer.follow(TestServer.follow(main)).javaClass.name)
        assertEquals("com.talnelin.waste.LoginActivity", TestServer.follow(TestServer.launch()).javaClass.name)
    }

    /**
     * Returns the class name of the fragment in the main container, or null when none is attached;
     * tests compare it with fully qualified names.
     */
    private fun shownScreen(main: Activity) =
        (main as AppCompatActivity).supportFragmentManager.findFragmentById(R.id.main_fragment_container)?.javaClass?.name

    @Test
    fun eachClientTypeGetsItsHomeAndItsTransferDialogFromTheMenu() { // J08
        // Each entry pairs name:password:installation of a client type with the class names of its
        // home fragment and of the fragment its item to drum option opens.
        for ((user, screens) in listOf(
            "general:general1:plant" to listOf("app.ui.HomeFragment", "app.ui.ItemToDrumFragment"),
            "worldoil:oil1:field" to listOf("app.belridor.WasteHomeFragment", "app.ui.ItemToDrumFragment"),
            "sandia:lab1:lab" to listOf("app.sandia.HomeFragment", "app.sandia.ItemToDrumFragment2"))) {
            val (name, password, installation) = user.split(":")
            // The login screen, as a user of another client type sees it after a logout.
            val main = corporate(Robolectric.buildActivity(LoginActivity::class.java).setup().get(), password, name = name, installation = installation)
            TestServer.waitFor { shownScreen(main) == screens[0] }
            assertEquals(screens[0], shownScreen(main))
            // The menu sheet's transfer item opens the client type's transfer dialog; its first option, item to drum.
            shadowOf(main).clickMenuItem(android.R.id.home)
            shadowOf(Looper.getMainLooper()).idle()
            val sheet = (main as AppCompatActivity).supportFragmentManager.fragments.first { it is app.ui.NavigationSheetFragment }
            sheet.requireView().findViewById<com.google.android.material.navigation.NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.nav_transfer, 0)
            // Waits for a showing dialog that has the first option, since the transfer dialog
            // appears only after asynchronous work.
            TestServer.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<android.view.View>(ViewIds.option1) != null }
            ShadowDialog.getLatestDialog().findViewById<android.view.View>(ViewIds.option1).performClick()
            assertEquals(screens[1], shownScreen(main))

            // Ends this main screen before the next client type logs in.
            main.finish()
        }
    }

    /** Logs the general user in and waits for the home screen. */
    private fun generalHome(): Activity {
        val main = corporate(loginScreen(), "general1")
        TestServer.waitFor { shownScreen(main) == "app.ui.HomeFragment" }
        return main
    }

    @Test
    fun aHomeCardOpensItsScreenAndBackReturnsHome() { // J08
        val main = generalHome()
        main.findViewById<android.view.View>(ViewIds.wasteItemCard).performClick()
        assertEquals("app.ui.WasteItemFragment", shownScreen(main))
        // Back pops the waste item screen off the container's stack.
        main.onBackPressed()
        assertEquals("app.ui.HomeFragment", shownScreen(main))
    }

    @Test
    fun aScanReachesTheFieldTheFormAskedFor() { // J09
        val main = generalHome()
        main.findViewById<android.view.View>(ViewIds.wasteItemCard).performClick()
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA)
        // The item code help icon starts the camera scanner for a result, whose SCAN_RESULT extra
        // must land in the item id field.
        main.findViewById<android.view.View>(ViewIds.ivItemCodeHelp).performClick()
        val camera = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", "ITEM-1"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("ITEM-1", main.findViewById<EditText>(ViewIds.tieItemId).text.toString())

        // Reaches the same field by another path: a broadcast with the app's scan action and the
        // DataWedge data string extra, delivered once the looper idles.
        main.sendBroadcast(Intent("com.talnelin.waste.ACTION_SCAN").addCategory(Intent.CATEGORY_DEFAULT)
            .putExtra("com.symbol.datawedge.data_string", "ITEM-2"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("ITEM-2", main.findViewById<EditText>(ViewIds.tieItemId).text.toString())

        // The screen turns while the camera is open: the form stays on screen once the client type is read again (the
        // transfer menu waits for it), and the scan still reaches its field.
        main.findViewById<android.view.View>(ViewIds.ivItemCodeHelp).performClick()
        // Keeps the started scanner intent so its result can later be delivered to the recreated
        // activity.
        val scanning = shadowOf(main).nextStartedActivityForResult
        // Saving the state and building a new MainActivity from the same intent with it repeats
        // what a rotation does.
        val state = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(main, it) }
        val turned = Robolectric.buildActivity(MainActivity::class.java, main.intent).setup(state).get()
        // Repeats the navigation call on each pass, since it shows the transfer dialog only once
        // the client type has been read again.
        TestServer.waitFor {
            turned.onNavigationItemSelected(R.id.nav_transfer)
            shadowOf(Looper.getMainLooper()).idle()
            ShadowDialog.getLatestDialog()?.isShowing == true
        }
        ShadowDialog.getLatestDialog().dismiss()
        assertEquals("app.ui.WasteItemFragment", shownScreen(turned))
        // The result reaches turned even though main started the scanner, as a camera result
        // arrives after recreation.
        shadowOf(turned).receiveResult(scanning.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", "ITEM-3"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("ITEM-3", turned.findViewById<EditText>(ViewIds.tieItemId).text.toString())
    }

    @Test
    fun theMenuIconsAndTheSettingsSwitchChangeTheMode() { // J10
        val main = generalHome()
        val prefs = PreferencesStore(RuntimeEnvironment.getApplication())
        val menu = main.findViewById<androidx.appcompat.widget.Toolbar>(ViewIds.bottomAppBar).menu
        // Starting online, tapping the online icon switches to offline and swaps which icon is
        // visible.
        shadowOf(main).clickMenuItem(R.id.app_bar_online_mode)
        assertEquals(false, prefs.isOperationModeOnline)
        assertEquals(true, menu.findItem(R.id.app_bar_offline_mode).isVisible)
        assertEquals(false, menu.findItem(R.id.app_bar_online_mode).isVisible)

        shadowOf(main).clickMenuItem(R.id.app_bar_settings)
        TestServer.waitFor { main.findViewById<android.view.View>(ViewIds.listenerCheckBox) != null }
        // The settings listener checkbox switches back to online, and the bottom bar shows the
        // online icon again.
        main.findViewById<android.view.View>(ViewIds.listenerCheckBox).performClick()
        assertEquals(true, prefs.isOperationModeOnline)
        assertEquals(true, menu.findItem(R.id.app_bar_online_mode).isVisible)
    }
}
