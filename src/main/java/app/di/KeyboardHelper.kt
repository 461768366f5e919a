/*
 * Hides the soft keyboard for a fragment or for a given activity view. The top-level function and
 * the Fragment extension both delegate to the object, and the fragment path picks a view whose
 * window token it can use.
 */
package app.di

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * Hides the soft keyboard.
 */
object KeyboardHelper {
    fun hideKeyboard(fragment: Fragment) {
        // A fragment not attached to an activity has no window, so the call returns without doing
        // anything.
        val activity = fragment.activity ?: return
        // The token comes from the focused view, or else the fragment's root view, or else a new
        // detached View whose window token is null.
        hideKeyboard(activity, activity.currentFocus ?: fragment.view ?: View(activity))
    }

    fun hide(fragment: Fragment) = hideKeyboard(fragment)

    fun hideKeyboard(activity: Activity, view: View) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

fun hideKeyboard(fragment: Fragment) = KeyboardHelper.hideKeyboard(fragment)

/**
 * Without the JvmName, this extension and the top-level hideKeyboard(Fragment) would compile to
 * the same JVM signature in one file class.
 */
@JvmName("hideFragmentKeyboard")
fun Fragment.hideKeyboard() = KeyboardHelper.hideKeyboard(this)
