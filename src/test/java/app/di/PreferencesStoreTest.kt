/*
 * Checks that PreferencesStore takes two switch defaults from the stored client number until a
 * value is set, and that ExpiryParser turns a six-character code into expiry text.
 */
package app.di

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The settings that depend on the client type, and the licence expiry text. */
@RunWith(RobolectricTestRunner::class)
class PreferencesStoreTest {
    private val prefs = PreferencesStore(RuntimeEnvironment.getApplication())

    @Test
    fun clientTypeSetsTheDefaultsUntilAValueIsStored() {
        assertTrue(prefs.isTransferDeleteSecondField)
        assertFalse(prefs.isAutoscan)

        prefs.clientNumber = CodeConstants.secondCode
        assertFalse(prefs.isTransferDeleteSecondField)
        assertTrue(prefs.isAutoscan)
        // Under firstCode both switches read true, unlike the fresh store, where autoscan started
        // false.
        prefs.clientNumber = CodeConstants.firstCode
        assertTrue(prefs.isTransferDeleteSecondField)
        assertTrue(prefs.autoscan)

        prefs.setAutoscan(false)
        prefs.setTransferDeleteSecondField(false)
        // A second store over the same application also reads false, so setAutoscan keeps the
        // value beyond this instance.
        assertFalse(PreferencesStore(RuntimeEnvironment.getApplication()).isAutoscan())
        assertFalse(prefs.transferDeleteSecondField)
    }

    @Test
    fun expiryIsReadAsHexYearMonthDay() {
        // The pairs 1A, 0C and 05 read as hex 26, 12 and 5, and the text shows day 5, then month
        // 12, then year 2026.
        assertEquals("Expires: 5/12/2026", ExpiryParser.parseExpiry("1A0C05"))
    }
}
