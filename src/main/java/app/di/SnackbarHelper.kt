/*
 * Shows Material snackbars on a given view. showLoading keeps its indefinite bar in a field so
 * dismiss can close it later, while showMessage builds a local long bar that dismiss never
 * reaches.
 */
package app.di

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.talnelin.waste.R
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

class SnackbarHelper(private val context: Context) {

    private var snackbar: Snackbar? = null

    fun dismiss(){
        snackbar?.dismiss()
    }

    // Indefinite snackbar with a progress bar added next to its text
    fun showLoading(mainLayout: View, text: String){
        // Overwrites the field, so an earlier loading bar still showing can no longer be dismissed
        // here.
        snackbar = Snackbar.make(mainLayout, text, BaseTransientBottomBar.LENGTH_INDEFINITE)
        // The spinner joins the text view's parent, so it sits beside the text.
        val snackbarLayout = snackbar?.view?.findViewById<TextView>(R.id.snackbar_text)?.parent as ViewGroup
        val progressBar = ProgressBar(context)
        snackbarLayout.addView(progressBar)
        snackbar?.show()
    }

    fun showMessage(mainLayout: View, text: String, showError: Boolean = false, showSuccess: Boolean = false){
        val snackbar = Snackbar.make(mainLayout, text, BaseTransientBottomBar.LENGTH_LONG)

        if (showError) {
            val sbView = snackbar.view
            sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.wrong))
        }
        // With both flags true, this success color wins because it is applied last.
        if (showSuccess) {
            val sbView = snackbar.view
            sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.correct))
        }

        snackbar.show()
    }
}
