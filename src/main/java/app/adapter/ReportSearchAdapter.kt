/*
 * Shows Report names as single-line rows inflated from item_custom_search_one_line, and calls
 * onClick with the tapped Report. Unlike the card adapters, the holder finds its views once when
 * it is created, and the adapter inflates rows with a LayoutInflater built from the given context.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talnelin.waste.R
import com.talnelin.waste.model.entity.Report

class ReportSearchAdapter (
    private val context: Context,
    private val reports: List<Report>,
    private val onClick: (Report) -> Unit
) : RecyclerView.Adapter<ReportSearchAdapter.ReportHolder>() {

    // LayoutInflater to create view for each item. get a layout inflater instance
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * The holder is nested rather than inner, so it cannot reach onClick; the adapter sets the
     * listener in onBindViewHolder instead.
     */
    class ReportHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mainLayout: LinearLayout = itemView.findViewById(R.id.oneLineLayout)
        val nameText: TextView = itemView.findViewById(R.id.oneLineText)
    }

    override fun onBindViewHolder(holder: ReportHolder, position: Int) {
        val currentReport = reports[position]
        holder.nameText.text = currentReport.name

        // The lambda captures currentReport, so a recycled row reports the Report bound last, not
        // an earlier one.
        holder.mainLayout.setOnClickListener {
            onClick(currentReport)
        }
    }

    /**
     * The row is inflated with the adapter's own inflater, passing parent so layout params apply
     * but without attaching it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportHolder {
        val drumView: View = inflater.inflate(R.layout.item_custom_search_one_line, parent, false)
        return ReportHolder(drumView)
    }

    override fun getItemCount(): Int {
        return reports.size
    }

}
