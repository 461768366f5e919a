/*
 * Opens DialogHelper's bottom-sheet search dialogs in a themed activity and drives them through
 * their views. Queries typed into the SearchView change the count text and the RecyclerView rows.
 * Clicks on a row or on OK return the choice to the callback.
 */
package app.di

import android.widget.SearchView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.Accum
import com.talnelin.waste.model.entity.Location
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The search sheets the forms open to pick a record: typing filters the list, a pick comes back. */
@RunWith(RobolectricTestRunner::class)
class SearchDialogTest {
    /**
     * The Material light theme is set before setup, so the Material bottom sheet is built under a
     * Material theme.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
        .also { it.get().setTheme(R.style.Theme_MaterialComponents_Light) }.setup().get()

    /**
     * Idles the main looper after taking the newest dialog, so posted work has run before views
     * are looked up.
     */
    private fun sheet(): BottomSheetDialog = (ShadowDialog.getLatestDialog() as BottomSheetDialog).also {
        ShadowLooper.idleMainLooper()
    }

    /**
     * Measures and lays out the list in a 1000 by 5000 box, so rows are bound and
     * findViewHolderForAdapterPosition can return them.
     */
    private fun RecyclerView.layOut() {
        measure(0, 0); layout(0, 0, 1000, 5000)
    }

    @Test
    fun oneLineSearchFiltersIgnoringCaseAndHandsBackThePick() {
        var picked: Accum? = null
        DialogHelper.showSearchDialog(activity, "Areas", listOf(Accum("AA-1"), Accum("bb-2"), Accum("aa-3"))) { picked = it }
        val dialog = sheet()
        assertEquals("3 records", dialog.findViewById<TextView>(ViewIds.searchCount)!!.text.toString())

        // "Aa" matches AA-1 and aa-3 regardless of case, so the count drops from 3 to 2.
        dialog.findViewById<SearchView>(ViewIds.searchField)!!.setQuery("Aa", false)
        val list = dialog.findViewById<RecyclerView>(ViewIds.searchList)!!
        assertEquals("2 records", dialog.findViewById<TextView>(ViewIds.searchCount)!!.text.toString())
        list.layOut()
        // Position 1 of the filtered list is aa-3, because the matches keep their input order.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("aa-3", picked!!.id)
        assertEquals(false, dialog.isShowing)
    }

    @Test
    fun twoLineMultiSelectMatchesEitherLineAndKeepsChecksAcrossFilters() {
        var chosen: List<Location>? = null
        val rooms = listOf(Location("Lab 1", "North"), Location("Store", "South"), Location("Lab 2", "South"))
        DialogHelper.showMultiSelectDialog(activity, "Locations", rooms) { chosen = it }
        val dialog = sheet()
        val field = dialog.findViewById<SearchView>(ViewIds.multiSearchField)!!
        val list = dialog.findViewById<RecyclerView>(ViewIds.multiList)!!

        // "south" matches the second line of Store and of Lab 2, so a match on either line counts.
        field.setQuery("south", false)
        assertEquals("2 records", dialog.findViewById<TextView>(ViewIds.multiCount)!!.text.toString())
        list.layOut()
        // Row 0 under this filter is Store, which this click checks.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        field.setQuery("lab", false)
        assertEquals("2 records", dialog.findViewById<TextView>(ViewIds.multiCount)!!.text.toString())
        // "lab" hid Store, yet the OK result below still holds it, so a check outlives a filter
        // that hides its row.
        field.setQuery("", false)
        assertEquals("3 records", dialog.findViewById<TextView>(ViewIds.multiCount)!!.text.toString())

        dialog.findViewById<android.view.View>(ViewIds.multiOk)!!.performClick()
        assertEquals(listOf("Store"), chosen!!.map { it.name })
    }
}
